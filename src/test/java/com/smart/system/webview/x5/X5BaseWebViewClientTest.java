package com.smart.system.webview.x5;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.smart.system.webview.AdWebViewSdk;
import com.smart.system.webview.WebPlusPrefs;
import com.smart.system.webview.bean.JsAdDataBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A web page's js ad: its daily load count, against which the ad's maximum is checked. */
@RunWith(RobolectricTestRunner.class)
public class X5BaseWebViewClientTest {

    @Test
    public void onePageCountsOneLoadThoughTheScriptIsTriedOnEveryProgressStep() {
        Application app = RuntimeEnvironment.getApplication();
        AdWebViewSdk.setApplicationContext(app);
        X5BaseWebViewClient client = new X5BaseWebViewClient(app);
        // The position id ends the key of the count pref: sp_js_ad_loaded_count_pos1.
        client.setAdPositionId("pos1");
        JsAdDataBean ad = new JsAdDataBean();

        // progress steps: no body yet, then injected, then already present
        new X5BaseWebViewClient.JsInjectCallback(client, ad, "1", "https://js.example/a.js").onReceiveValue("-1");
        new X5BaseWebViewClient.JsInjectCallback(client, ad, "1", "https://js.example/a.js").onReceiveValue("1");
        new X5BaseWebViewClient.JsInjectCallback(client, ad, "1", "https://js.example/a.js").onReceiveValue("0");

        // The count is 1 after three results for one page: repeated tries do not add loads.
        assertEquals(1, WebPlusPrefs.getIntPrefs("sp_js_ad_loaded_count_pos1", 0));
    }
}
