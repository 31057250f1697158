package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.bean.ProductFavoriteBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CPS product favourites in the greenDAO database, per signed-in user and without a user. */
@RunWith(RobolectricTestRunner.class)
public class DbProductFavoriteUtilsTest {

    private static ProductBean product(String uniqueId) {
        ProductBean p = new ProductBean();
        p.setUniqueId(uniqueId);
        return p;
    }

    private static List<String> ids(String userId) {
        List<String> out = new ArrayList<>();
        for (ProductFavoriteBean f : DbProductFavoriteUtils.getFavorites(userId)) {
            // Each favourite row carries its product, with the same unique id.
            assertEquals(f.getProductUniqueId(), f.getProduct().getUniqueId());
            out.add(f.getProductUniqueId());
        }
        return out;
    }

    /**
     * The 3 ms pause keeps two saves from sharing a creation time, so newest-first order is fixed.
     */
    private static void fav(String uniqueId, boolean on, String userId) throws InterruptedException {
        DbProductFavoriteUtils.updateFavStatus(product(uniqueId), on, userId);
        Thread.sleep(3); // distinct creation times
    }

    @Test
    public void favouritesBelongToTheirUserAndSharedOnesToAll() throws Exception {
        SmartCPS.getInstance().mApplication = RuntimeEnvironment.getApplication();
        // Start from an empty table so the lists below hold only this test's rows.
        DbProductFavoriteUtils.clearAllFavorites();
        fav("A", true, null);     // saved before signing in
        fav("B", true, "u1");
        fav("C", true, "u2");
        fav(null, true, "u1");    // no unique id: ignored

        assertTrue(DbProductFavoriteUtils.isFavorite("A", null));
        // A user-less favourite appears in u1's list, yet isFavorite for u1 alone is false.
        assertFalse(DbProductFavoriteUtils.isFavorite("A", "u1"));
        assertTrue(DbProductFavoriteUtils.isFavorite("B", "u1"));
        assertFalse(DbProductFavoriteUtils.isFavorite("B", null));
        // a user sees own and user-less favourites, newest first; no user sees only user-less ones
        assertEquals(Arrays.asList("B", "A"), ids("u1"));
        assertEquals(Arrays.asList("A"), ids(null));

        // Saved again: no duplicate row, and its newer time puts it above B.
        fav("A", true, null);     // again: one row, moved to the top
        assertEquals(Arrays.asList("A", "B"), ids("u1"));
        // Removing B for u1 leaves the user-less A.
        fav("B", false, "u1");
        assertEquals(Arrays.asList("A"), ids("u1"));
        // u2 sees A before C, because A was saved again after C.
        assertEquals(Arrays.asList("A", "C"), ids("u2"));
    }
}
