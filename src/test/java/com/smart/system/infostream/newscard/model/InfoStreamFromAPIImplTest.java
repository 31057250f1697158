package com.smart.system.infostream.newscard.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.presenter.InfoStreamResult;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A list fetch from the feed server (the stand-in): parsed, checked and stamped for its channel. */
@RunWith(RobolectricTestRunner.class)
public class InfoStreamFromAPIImplTest {

    @BeforeClass
    public static void startServer() {
        StandInServer.start();
        StandInServer.applyProxySettings();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Stopping the server leaves these properties set, and later test classes would send
        // requests to a dead proxy.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * This is a real round trip, and the timeout keeps a hung server from stalling the run.
     */
    @Test(timeout = 60000)
    public void aListFetchGivesCheckedCardsOfTheChannel() {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        // "cp" is the value every returned item's cp key must carry.
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"hot\",\"n\":\"hot\",\"pid\":\"p1\",\"cp\":\"jj\"}", ChannelBean.class);

        // The last argument, 5, is the use scene each item is asserted to carry.
        InfoStreamResult r = new InfoStreamFromAPIImpl().getAllNews(RuntimeEnvironment.getApplication(), "p1", ch, "top_refresh", 0, 5);

        assertSame(Result.Success, r.getResult());
        assertFalse(r.getNewsList().isEmpty());
        for (NewsCardItem item : r.getNewsList()) {
            InfoStreamNewsBean b = (InfoStreamNewsBean) item;
            // The items hold the very channel object passed in, not an equal copy.
            assertSame(ch, b.getChannelBean());
            assertEquals(5, b.getUseScene()); // the check stamps the use scene
            assertEquals("jj", b.getCpKey());
        }
    }
}
