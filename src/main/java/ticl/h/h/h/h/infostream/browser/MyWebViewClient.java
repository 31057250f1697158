/*
 * Decides what happens when a page navigates. Web, file, data, about and javascript URLs stay in
 * the WebView, while phone, SMS, mail and map links open a viewing activity. Any other scheme is
 * offered first to the WebViewClientCallback and then parsed as an intent URI and launched. Load
 * errors are logged and passed on to the callback, and SSL errors cancel the load.
 */
package ticl.h.h.h.h.infostream.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.system.commonlib.CommonUtils2;

import java.util.regex.Pattern;

import ticl.sdk.lib.base.feed.infostream.common.debug.DebugLogUtil;

public class MyWebViewClient extends WebViewClient {
    static final String TAG = "MyWebViewClient";
    private static final String SCHEME_SMS = "sms:";
    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");
    private Context context = null;
    private WebViewClientCallback callback;

    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Any of these prefixes returns true even when no app can open the link, so the WebView never
     * tries to load it.
     */
    private boolean handleCommonLink(String url) {
        if (url.startsWith("tel:") || url.startsWith(SCHEME_SMS) || url.startsWith("mailto:")
                || url.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DebugLogUtil.e(TAG, "handleCommonLink", e);
            }
            return true;
        }
        return false;
    }

    /**
     * Clearing the component and selector and adding CATEGORY_BROWSABLE limits a URI from a page
     * to activities that declare themselves browsable. A parse or launch failure is logged and
     * gives false.
     */
    private boolean startActivity(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            return CommonUtils2.startActivity(context, intent);
        } catch (Throwable e) {
            DebugLogUtil.e(TAG, "startActivity", e);
        }

        return false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl);
        if (null != callback) {
            callback.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        DebugLogUtil.d(TAG, "onReceivedSslError failingUrl[%s]", error.getUrl());

        // Do not load pages whose certificate failed validation
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false;
        }

        if (handleCommonLink(url)) {
            return true;
        }

        boolean handled = false;

        if (null != callback) {
            handled = callback.onActivityStart(url, null);
        }

        // Whether or not an activity was found, the method returns true, so the WebView never
        // loads a non-web scheme.
        if (!handled) {
            startActivity(context, url);
        }

        return true;

    }

    public static interface WebViewClientCallback {
        boolean onActivityStart(String url, String type);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }
}
