/*
 * Decides how each link opened inside the WebView is handled and reports load errors to a
 * callback. Web schemes stay in the WebView, and phone, SMS, mail and map links go to a system
 * ACTION_VIEW. Any other scheme is offered to the callback first; otherwise it is parsed as an
 * intent URI and launched. SSL errors cancel the load.
 */
package tibl.news.sdk.feed.core.app.infostream.browser;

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

import tibl.news.sdk.feed.core.app.infostream.common.debug.DebugLogUtil;

public class MyWebViewClient extends WebViewClient {
     static final String TAG = "MyWebViewClient";

    private static final String SCHEME_SMS = "sms:";
    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");

    private WebViewClientCallback callback;
    private Context context = null;

    public interface WebViewClientCallback {
        boolean onActivityStart(String uri, String mimetype);

        /**
         * 加载出错时回调
         */
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }

    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * 依据打开的不同scheme页面，做不同处理
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 判断当前url的scheme
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            // 对于http https等进行放行，使用webview进行加载
            return false;
        } else {
            // 对于特殊意图的scheme，使用系统组件去尝试加载
            if (handleCommonLink(url)) {
                // Reached only for schemes outside the accepted list. Returning true means the
                // WebView does not load the URL itself.
                return true;
            }
        }

        // 其余Scheme先交给回调处理，否则尝试使用系统方式打开
        if (null != callback && callback.onActivityStart(url, null)) {
            return true;
        }

        // Reached when neither a common link nor the callback claimed the URL. true is returned
        // whatever this launch reports, so the WebView never tries to load such a scheme, for
        // example an intent: URI.
        startActivity(context, url);
        return true;
    }

    /**
     * 尝试打开拨号、短信、邮件、地图
     */
    private boolean handleCommonLink(String url) {
        // The map prefix must be exactly geo:0,0?q=, so another geo: link such as geo:12,34 falls
        // through to the callback.
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                DebugLogUtil.e(TAG, "handleCommonLink", e);
            }
            // true is returned even when no activity could handle the link; that failure is only
            // logged.
            return true;
        } else {
            return false;
        }
    }

    private boolean startActivity(Context context, String url)
    {
        boolean handleIt = false;
        try {
            Intent i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            i.addCategory(Intent.CATEGORY_BROWSABLE);
            // Clearing the component and selector and adding BROWSABLE means only activities
            // declared browsable can resolve, never a specific component named inside the URI.
            i.setComponent(null);
            i.setSelector(null);
            // Strips every URI-permission grant flag, so the launched intent carries no read or
            // write grants from this app.
            i.setFlags(i.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            handleIt = CommonUtils2.startActivity(context, i);
        } catch (Throwable t) {
            // Any parse or launch failure is caught and logged, leaving the result false.
            DebugLogUtil.e(TAG, "startActivity", t);
        }

        return handleIt;
    }

    /**
     * 加载过程中出错的回调
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode[%d] description[%s] failingUrl[%s]",
                errorCode, description, failingUrl);
        if (null != callback) {
            // Every reported error is passed on; CustomWebView then keeps only those whose
            // failingUrl matches the page being shown.
            callback.onReceivedError(view, errorCode, description, failingUrl);
        }

    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DebugLogUtil.d(TAG, "onReceivedSslError failingUrl[%s]", error.getUrl());
        // cancel aborts the load for any SSL error, with no prompt to proceed.
        handler.cancel();
    }

}
