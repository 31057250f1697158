package app.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The savings line of a product found from a pasted link (amounts in fen). */
@RunWith(RobolectricTestRunner.class)
public class ProductDialogsTest {

    @Test
    public void savingsLineNamesEachKindInYuan() {
        // Arguments are rebate, coupon and gift in fen. All zero gives null, not an empty line.
        assertNull(ProductDialogs.buildCouponText(0, 0, 0));
        // With both coupon and gift, the rebate moves to its own line, and 199 fen reads 1.99.
        assertEquals("券￥5 + 礼金￥2.5\n返￥1.99", ProductDialogs.buildCouponText(199, 500, 250));
        assertEquals("券￥5 + 返￥0.1", ProductDialogs.buildCouponText(10, 500, 0));
        assertEquals("礼金￥2.5 + 返￥0.1", ProductDialogs.buildCouponText(10, 0, 250));
        // 1200 fen prints as 12, with no trailing zeros.
        assertEquals("返￥12", ProductDialogs.buildCouponText(1200, 0, 0));
    }
}
