package com.smart.system.infostream.ui.imgTxtDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.standin.server.StandInServer;
import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.PrireRaConfig;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.R;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.ui.InfoNewsUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tap on an image-text news opens its detail page, which shows the article body from
 * feed/detail.do and, below it, related news from feed/2025/relation.do (the stand-in's data).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class CustomImgTextDetailActivityTest {

    @BeforeClass
    public static void startServer() {
        // Starts the server before any test so the page's requests reach it. The proxy system
        // properties set here are cleared in stopServer.
        StandInServer.start();
        StandInServer.applyProxySettings();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        // Proxy properties are JVM-wide. Left set, they would route the requests of later test
        // classes to a stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    private static void texts(View v, List<String> out) {
        // Hidden subtrees are skipped, so text inside a GONE or INVISIBLE view does not count as
        // shown.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private static boolean shows(View root, String text) {
        List<String> all = new ArrayList<>();
        texts(root, all);
        for (String t : all) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    /**
     * Polls up to 300 rounds of 50 ms, about 15 s, for the network answer. A RecyclerView only
     * binds rows near the screen, so the list is scrolled to bring lower rows into being.
     */
    private static boolean scrollUntilShown(Activity page, String text) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            if (shows(page.getWindow().getDecorView(), text)) return true;
            RecyclerView list = page.findViewById(R.id.recyclerView);
            // Direction 1 is downward. Scrolling stops once the end of the list is reached.
            if (list.canScrollVertically(1)) list.scrollBy(0, 200); // below the header
        }
        return false;
    }

    /**
     * The timeout bounds the two waits of about 15 s each, plus server start-up.
     */
    @Test(timeout = 90000)
    public void theTappedArticlesBodyAndItsRelatedNewsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrireRaStream.getInstance().init(app, PrireRaConfig.obtain());
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"hot\",\"pid\":\"p1\"}", ChannelBean.class);
        InfoNewsApiBean api = JsonUtils.GSON.fromJson("{\"i\":\"n1001\",\"t\":\"城市公园新增二十处健身步道，方便老年人晨练\",\"d\":2,"
                + "\"it\":\"smartapp://prirera/imgtxtdetail?id=n1001\"}", InfoNewsApiBean.class);
        assertEquals("imgtxt_detail", InfoNewsUtils.handleNewsClick(app, null,
                InfoNewsUtils.newInfoStreamNewsBean(api, ch, 1, null, null), null, null, null, null));
        // The intent the click started is reused to build the page, as the system would do.
        Intent intent = shadowOf(app).getNextStartedActivity();

        // setup drives the activity through create, start, resume and visible, so the page starts
        // its requests.
        Activity page = Robolectric.buildActivity(CustomImgTextDetailActivity.class, intent).setup().get();
        assertTrue("article body on the detail page", scrollUntilShown(page, "本月起，市区公园陆续完成健身步道改造"));
        // the most related article (shares the keyword 老年人 and the channel local) heads the related list
        assertTrue("related news", scrollUntilShown(page, "社区食堂开业一个月，老人吃饭有了好去处"));
        // the app leaves collecting off (PrireRaConfig), so the detail page shows no collect button
        assertEquals(View.GONE, page.findViewById(R.id.btnCollect).getVisibility());
    }
}
