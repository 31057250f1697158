package com.smart.system.infostream.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.smart.system.commonlib.JsonUtils;
import com.smart.system.infostream.entity.ChannelBean;
import com.smart.system.infostream.entity.InfoNewsApiBean;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.ui.imgTxtDetail.CustomImgTextDetailActivity;
import com.smart.system.infostream.ui.videoDetail.CustomDetailActivity;
import com.smart.system.infostream.ui.webNativeDetail.WebNativeDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Which page a tap on a news item of the list.do answer opens (InfoNewsUtils.handleNewsClick). */
@RunWith(RobolectricTestRunner.class)
public class InfoNewsClickTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private InfoStreamNewsBean news(String fields) {
        // The channel's pid p1 is what the web detail intent later carries as intent_pos_id.
        ChannelBean ch = JsonUtils.GSON.fromJson("{\"i\":\"c1\",\"pid\":\"p1\"}", ChannelBean.class);
        // Every card shares id n1 and title T. Only the fields passed in differ between cases.
        InfoNewsApiBean api = JsonUtils.GSON.fromJson("{\"i\":\"n1\",\"t\":\"T\",\"d\":1," + fields + "}", InfoNewsApiBean.class);
        return InfoNewsUtils.newInfoStreamNewsBean(api, ch, 1, null, null);
    }

    private String click(InfoStreamNewsBean news) {
        // Returns the name of the page that was opened, or null when none was.
        return InfoNewsUtils.handleNewsClick(app, null, news, null, null, null, null);
    }

    private Intent opened() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void customIntentPicksTheDetailPage() {
        assertEquals("web_native_detail", click(news("\"it\":\"smartapp://prirera/webnativedetail?id=n1\"")));
        assertEquals(WebNativeDetailActivity.class.getName(), opened().getComponent().getClassName());

        assertEquals("custom_detail", click(news("\"it\":\"smartapp://prirera/customdetail?id=n1\",\"v\":\"https://example.com/n1.mp4\"")));
        assertEquals(CustomDetailActivity.class.getName(), opened().getComponent().getClassName());

        assertEquals("imgtxt_detail", click(news("\"it\":\"smartapp://prirera/imgtxtdetail?id=n1\"")));
        assertEquals(CustomImgTextDetailActivity.class.getName(), opened().getComponent().getClassName());
    }

    @Test
    public void withoutCustomIntentTheClickUrlOpensInTheAppsWebDetail() {
        assertEquals("web_detail", click(news("\"cu\":\"https://example.com/n1.html\"")));
        Intent intent = opened();
        // An implicit action limited to the app's own package, so only an activity of this app can
        // receive it.
        assertEquals("com.smart.system.infostream.ACTION_NEWS_DETAIL", intent.getAction());
        assertEquals(app.getPackageName(), intent.getPackage());
        assertEquals("p1", intent.getStringExtra("intent_pos_id"));

        // An empty click URL opens nothing. The click returns null and no activity is started.
        assertNull(click(news("\"cu\":\"\"")));
        assertNull(opened());
    }
}
