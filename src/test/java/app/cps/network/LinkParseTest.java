package app.cps.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.network.CommonParams;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.network.BodyLinkParse;
import com.smart.system.cps.network.JsonResult;

import app.bean.LinkParseBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The link-parse call of LinkParseActivity and ClipWatcher, as they make it, against the stand-in
 * server: a pasted share text or link gives the product it names and its promotion link.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkParseTest {

    /**
     * Saved so tearDown can restore the static base URL for other tests.
     */
    private String oldNavBaseUrl;

    @Before
    public void setUp() {
        SmartCPS.getInstance().mApplication = RuntimeEnvironment.getApplication();
        StandInServer.start();
        oldNavBaseUrl = CommonParams.navBaseUrl;
        // Set before ServiceGenerator builds its next client, so that client targets
        // StandInServer.
        CommonParams.navBaseUrl = StandInServer.getBaseUrl(); // the CPS base url setting
        ServiceGenerator.setBaseUrl(null); // drops a client an earlier test built
    }

    @After
    public void tearDown() {
        CommonParams.navBaseUrl = oldNavBaseUrl;
        // Dropped again so a later test does not reuse a client bound to a server that is stopped
        // next.
        ServiceGenerator.setBaseUrl(null);
        StandInServer.stop();
    }

    private static JsonResult<LinkParseBean> parse(String text) throws Exception {
        // Runs the call synchronously on the test thread. Retrofit's body() is null for a non-2xx
        // response, which would fail at the first field read.
        return ServiceGenerator.getApi().parseLink(new BodyLinkParse(text), CpsRequestUtil.buildDefaultParams()).execute().body();
    }

    @Test
    public void shareTextOrLinkNamesItsProduct() throws Exception {
        JsonResult<LinkParseBean> shared = parse("【淘宝】有机黑芝麻丸无蔗糖 到手价39.9元，快来抢 https://m.tb.cn/h.5xYz");
        assertEquals(0, shared.code);
        assertEquals("有机黑芝麻丸 无蔗糖 270g", shared.data.getProduct().getTitle());
        // The price is in fen: 39.9 yuan = 3990.
        assertEquals(3990, shared.data.getProduct().getCouponPrice());
        String command = shared.data.getLink().getCommand();
        // The command is word characters between two ￥ marks.
        assertTrue(command, command.matches("￥\\w+￥"));

        assertEquals("智能药盒 定时提醒 大字显示", parse("https://item.jd.com/p9.html?from=share").data.getProduct().getTitle());
        // the command of a link handed out names its product again
        assertEquals("有机黑芝麻丸 无蔗糖 270g", parse("复制这段 " + command + " 打开淘宝").data.getProduct().getTitle());

        // Text naming no product gives a nonzero code instead of data.
        assertNotEquals(0, parse("今天天气不错 https://example.com/x").code);
    }
}
