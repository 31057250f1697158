package a.a.a.a.i.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

/** Link handling of the CPS shop pages' web view. */
@RunWith(RobolectricTestRunner.class)
public class MyWebViewClientTest {

    // the page's activity hosts the web view
    private final Activity page = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * pageTakesIt is what the listener's shouldOverrideUrl answers. True means the page handles
     * the link itself, and the client starts no activity.
     */
    private MyWebViewClient client(boolean pageTakesIt) {
        return new MyWebViewClient(page, new MyWebViewClient.Listener() {
            public void onPageStarted2(WebView v, String s, Bitmap b) { }
            public boolean shouldOverrideUrl(String urlStr, String originUrl) { return pageTakesIt; }
            public void onPageFinished2(WebView v, String url) { }
            public void onError(WebView v, int c, String d, String u) { }
            public void onHttpError(WebView v, WebResourceRequest r, WebResourceResponse e) { }
        });
    }

    /**
     * Takes the next intent the activity started, or null when there is none. Each call consumes
     * one.
     */
    private Intent nextStarted() {
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void webPagesLoadInPlaceAndPhoneLinksGoOut() {
        MyWebViewClient c = client(false);
        // A null WebView shows these paths never touch the view.
        assertFalse(c.shouldOverrideUrlLoading(null, "https://item.shop.example/1"));
        assertFalse(c.shouldOverrideUrlLoading(null, "about:blank"));
        assertNull(nextStarted());
        assertTrue(c.shouldOverrideUrlLoading(null, "mailto:kf@shop.example"));
        assertEquals("mailto:kf@shop.example", nextStarted().getDataString());
    }

    @Test
    public void appLinksOpenStrippedUnlessThePageTakesThem() {
        // The link asks for its own scheme, an explicit component and grant flags. Only the scheme
        // and the path may survive.
        String link = "intent://item/1#Intent;scheme=tbopen;component=com.shop/.Internal;launchFlags=0x3;end";
        assertTrue(client(true).shouldOverrideUrlLoading(null, link));
        assertNull(nextStarted());

        assertTrue(client(false).shouldOverrideUrlLoading(null, link));
        Intent out = nextStarted();
        assertEquals("tbopen://item/1", out.getDataString());
        // With no explicit component, only apps that accept browsable links of this scheme can
        // take it.
        assertNull(out.getComponent());
        assertTrue(out.hasCategory(Intent.CATEGORY_BROWSABLE));
        // the read/write grants the page asked for (0x3) are dropped
        assertEquals(0, out.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
    }
}
