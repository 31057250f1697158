package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;

import com.smart.system.infostream.R;
import com.smart.system.infostream.module.appwidget.HotList4x2WidgetProvider;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.time.Duration;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The 4x2 hot-list desktop widget after the app's start against the stand-in: the app's server
 * config (api/app/cfg.do, searchCfg) switches search and the hot list on, and the widget shows the
 * server's hot words (api/nav/2/search/top: the stand-in's articles by clicks).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class HotListWidgetTest {

    /** The most read article of stubs/standin-data/articles.json, and the next one. */
    private static final String TOP1 = "防范电信诈骗：接到这几类电话要警惕";
    private static final String TOP2 = "今冬首场大范围降雪将至，出行请注意安全";

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @After
    public void reset() { // the singleton outlives the test
        // Turns search off again and drops the hot words, so the next test's wait for
        // isSearchEnabled starts from off.
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void hotListWidgetShowsTheServersHotWordsOnceTheConfigTurnsSearchOn() throws Exception {
        AppStart.launch();
        assertTrue("consent dialog with its agree button", AppStart.agreeToConsent());
        // The widget is created only after the config has switched search on. The 60 s bound
        // covers the config request.
        assertTrue("server config handed to the search SDK",
                AppStart.idleUntil(() -> SearchSdkManager.getInstance().isSearchEnabled(), Duration.ofSeconds(60)));

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int id = widgets.createWidget(HotList4x2WidgetProvider.class, R.layout.smart_info_widget_hotlist_4x2);
        View widget = widgets.getViewFor(id);
        // Both words must show. On a timeout, the message lists the texts the widget does show.
        assertTrue("widget shows " + AppStart.texts(widget), AppStart.idleUntil(
                () -> AppStart.findText(widget, TOP1) != null && AppStart.findText(widget, TOP2) != null,
                Duration.ofSeconds(60)));
    }
}
