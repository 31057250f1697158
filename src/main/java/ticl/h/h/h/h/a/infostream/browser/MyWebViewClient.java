/*
 * Decides where each navigation goes. Web-type schemes stay in the WebView, and phone, sms, mail
 * and map links open through an ACTION_VIEW Intent. Anything else is first offered to the
 * WebViewClientCallback, then parsed as an intent URI and launched. Load errors are logged and
 * passed on to the callback, and certificate errors stop the load.
 */
package ticl.h.h.h.h.a.infostream.browser;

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

import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;

public class MyWebViewClient extends WebViewClient {
    static final String TAG = "MyWebViewClient";
    private static final String SCHEME_SMS = "sms:";
    private static final Pattern ACCEPTED_URI_SCHEMA =
            Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");
    private Context context = null;
    private WebViewClientCallback callback;

    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Returns true for these prefixes even when no app handles the Intent, so the WebView never
     * tries to load them; the ActivityNotFoundException is only logged. Unlike the pattern, the
     * prefix check is case-sensitive, and geo links match only with "0,0?q=".
     */
    private boolean handleCommonLink(String url) {
        if (url.startsWith("tel:") || url.startsWith(SCHEME_SMS) || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)));
            } catch (ActivityNotFoundException ex) {
                DebugLogUtil.e(TAG, "handleCommonLink", ex);
            }
            return true;
        }
        return false;
    }

    /**
     * Parses an intent-scheme URI into an Intent. The browsable category limits matches to
     * activities that declare it. Clearing the component, and the selector's component, makes
     * resolution go by intent filter instead of a named class. The URI grant flags are removed, so
     * the launched app gets no URI permissions from this app. Any parse or launch failure returns
     * false.
     */
    private boolean startActivity(Context context, String url) {
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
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
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        String url = error.getUrl();
        DebugLogUtil.d(TAG, "onReceivedSslError failingUrl[%s]", url);
        // 证书校验失败时不继续加载
        handler.cancel();
    }

    /**
     * Order matters: web schemes return false first, so ordinary links never reach the callback.
     * Every other URL returns true, which keeps the WebView from loading it even when the launch
     * fails, because the result of startActivity is ignored.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 标准网页协议交给WebView自己加载，不做拦截
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            return false;
        }
        //处理拨打电话等
        if (handleCommonLink(url)) {
            return true;
        }
        if (callback != null && callback.onActivityStart(url, null)) {
            return true;
        }
        startActivity(context, url);
        return true;
    }

    /**
     * CustomWebView implements this. When onActivityStart returns true the host has taken the link
     * and no Intent is launched here; this class always passes null for pkgName.
     */
    public interface WebViewClientCallback {
        boolean onActivityStart(String url, String pkgName);

        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }
}
