/*
 * Routes each navigation by URL. Web-style schemes stay in the WebView, and tel, sms, mailto and
 * geo links open through a system ACTION_VIEW intent. Anything else is offered to the callback
 * first and otherwise launched as an intent URI. Load errors are forwarded to the callback, and
 * SSL errors cancel the load.
 */
package tibl.app.sdk.news.feed.core.infostream.browser;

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

import tibl.app.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;

/**
 * My Web Client
 **/
public class MyWebViewClient extends WebViewClient {
    private static final String SCHEME_SMS = "sms:";
    static final String TAG = "MyWebViewClient";
    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");
    private Context context = null;
    private WebViewClientCallback callback;

    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 处理调用系统应用的链接
     */
    private boolean handleCommonLink(String url) {
        // These prefix checks are case-sensitive, unlike the scheme pattern, so "TEL:1" is not
        // handled here. Geo links are taken only in the exact "geo:0,0?q=" form.
        if (url.startsWith("tel:") || url.startsWith(SCHEME_SMS) || url.startsWith("mailto:")
                || url.startsWith("geo:0,0?q=")) {
            try {
                Context context = this.context;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                DebugLogUtil.e(TAG, "handleCommonLink", e);
            }
            // Returns true even when no app accepted the link, so the WebView never tries to load
            // these schemes itself.
            return true;
        }
        return false;
    }

    private boolean startActivity(Context context, String uri) {
        try {
            // URI_INTENT_SCHEME parses "intent:" links fully. Any other scheme becomes an
            // ACTION_VIEW intent with the URI as its data.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component and selector means only activities that
            // declare themselves browsable can match, not a component named in the link.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Any parse or launch failure is caught and returns false. The caller in
            // shouldOverrideUrlLoading ignores the result.
            return CommonUtils2.startActivity(context, intent);
        } catch (Throwable e) {
            DebugLogUtil.e(TAG, "startActivity", e);
            return false;
        }
    }


    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl);
        if (callback != null) {
            callback.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    /**
     * 网页链接交给WebView加载，其他链接交给系统或调用方处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself.
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false;
        } else if (handleCommonLink(url)) {
            return true;
        } else if (callback != null && callback.onActivityStart(url, null)) {
            //首先通过callback给发起方返回，供发起方自行处理
            return true;
        } else {
            // This fallback always consumes the navigation, whether or not an activity was found.
            startActivity(context, url);
            return true;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DebugLogUtil.d(TAG,"onReceivedSslError failingUrl[%s]", error.getUrl());
        // cancel() stops loading the page that raised the certificate error.
        handler.cancel();
    }

    /**
     * Implemented by CustomWebView, which forwards both calls to its WebViewCallback.
     */
    public interface WebViewClientCallback {
        boolean onActivityStart(String uri, String content);
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }
}
