package com.smart.system.infostream.browser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.smart.system.infostream.R;

/** The feed's in-app browser, as an ad's privacy or permission link opens it. */
@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {

    @Test
    public void aLinkWithEncodedQueryValuesLoadsAsGiven() {
        // Percent escapes and a plus in the query: any decoding or re-encoding on the way would
        // change the string, so the loaded URL must equal the input exactly.
        String url = "https://app.example/privacy?name=a%2Bb%26c&q=x+y";
        BrowserActivity.start(RuntimeEnvironment.getApplication(), url, "隐私政策");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        // setup() drives the activity through its start-up callbacks before the web view is looked
        // up.
        Activity browser = Robolectric.buildActivity(BrowserActivity.class, started).setup().get();

        CustomWebView webView = browser.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView.getWebView()).getLastLoadedUrl());
    }
}
