package com.smart.app.zhangzhong.todayInfoBiggerCharacter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.smart.system.infostream.R;
import com.smart.system.infostream.ui.launchWidget.NewsWidget4x3Provider;
import com.smart.system.infostream.ui.launchWidget.NewsWidget4x4Provider;
import com.smart.system.infostream.ui.launchWidget.NewsWidgetProvider;
import com.smart.system.infostream.search.data.SearchConfigBean;
import com.smart.system.infostream.search.data.SearchSdkManager;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;

/**
 * The three desktop news widgets, added after the app's start, show the stand-in's news (the home
 * feed's channels, InfoGlobalSettings' widget posId), and a tap on a news item opens a page of the
 * app through its "internal" link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = AppStart.PHONE)
public class NewsWidgetTest {

    @BeforeClass
    public static void standIn() throws Exception {
        AppStart.pointAppAtStandIn();
    }

    @After
    public void reset() { // the singleton outlives the test
        SearchSdkManager.getInstance().setSearchConfigBean(new SearchConfigBean());
        SearchSdkManager.getInstance().getHotInfos().clear();
    }

    @Test
    public void widgetsShowTheServersNewsAndOpenIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.launch();
        assertTrue("consent", AppStart.agreeToConsent());
        List<String> titles = AppStartTest.feedTitles();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        Object[][] kinds = {{NewsWidgetProvider.class, R.layout.smart_info_widget_news_4x2},
                {NewsWidget4x3Provider.class, R.layout.smart_info_widget_news_4x3},
                {NewsWidget4x4Provider.class, R.layout.smart_info_widget_news_4x4}};
        for (Object[] kind : kinds) {
            @SuppressWarnings("unchecked")
            int id = widgets.createWidget((Class<? extends AppWidgetProvider>) kind[0], (Integer) kind[1]);
            View widget = widgets.getViewFor(id);
            String[] shown = new String[1];
            assertTrue(kind[0] + " shows " + AppStart.texts(widget), AppStart.idleUntil(() -> {
                View w = widgets.getViewFor(id);
                shown[0] = AppStart.texts(w).stream().filter(titles::contains).findFirst().orElse(null);
                return shown[0] != null;
            }, Duration.ofSeconds(60)));

            View item = AppStart.findText(widgets.getViewFor(id), shown[0]);
            while (!item.hasOnClickListeners()) {
                item = (View) item.getParent();
            }
            item.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertNotNull(kind[0] + ": nothing opened", opened);
            assertEquals("todayinfobigger", opened.getData().getScheme());
            assertEquals("internal", opened.getData().getHost());
            ResolveInfo page = app.getPackageManager().resolveActivity(opened, 0);
            assertNotNull(kind[0] + ": no page for " + opened, page);
            assertTrue(page.activityInfo.name, page.activityInfo.name.endsWith("DetailActivity"));
        }
    }
}
