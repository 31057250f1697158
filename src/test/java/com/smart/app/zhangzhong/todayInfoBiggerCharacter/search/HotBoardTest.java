package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.ArgRunnable;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.search.data.SearchSdkManager;
import com.smart.system.webview.utils.FnRunnable;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hot words from the server (the stand-in): the app search page's hot board (so.toutiao.com
 * m_hotboard, over the JVM proxy) and the SDK hot list (api/nav/2/search/top) that the SDK search
 * page and the 4x2 hot-list widget show. Both rank the stand-in's articles by clicks.
 */
@RunWith(RobolectricTestRunner.class)
public class HotBoardTest {

    /** The most read article of stubs/standin-data/articles.json, and the next one. */
    private static final String TOP1 = "防范电信诈骗：接到这几类电话要警惕";
    private static final String TOP2 = "今冬首场大范围降雪将至，出行请注意安全";

    @Before
    public void startServer() {
        StandInServer.start();
        StandInServer.applyProxySettings();
    }

    @After
    public void stopServer() {
        SearchSdkManager.getInstance().getHotInfos().clear(); // the singleton outlives the test
        StandInServer.stop();
        // The proxy properties are cleared so later tests do not route through a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Polls up to 1000 times at 10 ms, about 10 s, and idles the main looper each round so
     * callbacks posted there run; fails with "no answer" if nothing arrived.
     */
    private static <T> T waitFor(Object[] box) throws InterruptedException {
        for (int i = 0; i < 1000 && box[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", box[0]);
        return (T) box[0];
    }

    @Test(timeout = 60000)
    public void appHotBoardRanksArticlesByClicks() throws Exception {
        final Object[] box = new Object[1];
        assertTrue(SearchModel.getInstance().getHotInfos(new FnRunnable<List<HotInfo>>() {
            @Override
            public void call(List<HotInfo> infos) {
                // A copy, so the asserted list is the one delivered at callback time.
                box[0] = new ArrayList<>(infos);
            }
        }));
        List<HotInfo> board = waitFor(box);
        assertEquals(TOP1, board.get(0).getTitle());
        assertEquals(TOP2, board.get(1).getTitle());
        assertEquals(52300, board.get(0).getClickCnt());
        assertEquals("hot", board.get(0).getLabel());
        assertTrue(board.get(0).getLink().contains("keyword="));
    }

    @Test(timeout = 60000)
    public void sdkHotListComesFromTheServer() throws Exception {
        PrireRaStream.getInstance().init(RuntimeEnvironment.getApplication(), PrireRaConfig.obtain());
        SearchSdkManager manager = SearchSdkManager.getInstance();
        manager.getHotInfos().clear(); // nothing cached: the list is asked for
        final Object[] box = new Object[1];
        // The returned true is asserted before waiting, so a request that is not started fails
        // here instead of in waitFor.
        assertTrue(manager.getHotInfosAsync(new ArgRunnable<List<com.smart.system.infostream.search.data.HotInfo>>() {
            @Override
            public void call(List<com.smart.system.infostream.search.data.HotInfo> infos) {
                box[0] = new ArrayList<>(infos);
            }
        }));
        List<com.smart.system.infostream.search.data.HotInfo> list = waitFor(box);
        assertEquals(TOP1, list.get(0).getTitle());
        assertEquals(TOP2, list.get(1).getTitle());
    }
}
