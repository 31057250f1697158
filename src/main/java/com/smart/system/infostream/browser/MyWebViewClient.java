/*
 * Decides, for each navigation, whether the WebView loads it itself or it is handed to another
 * app. http, https, file, data, about and javascript URLs stay in the WebView. tel, sms, mailto
 * and "geo:0,0?q=" links open through an ACTION_VIEW intent. Any other URL is first offered to the
 * callback's onActivityStart, and if that returns false it is parsed as an intent URI and started.
 * Load errors are forwarded to the callback, and SSL errors cancel the load.
 */
package com.smart.system.infostream.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;

import java.util.regex.Pattern;

public class MyWebViewClient extends WebViewClient {
    static final String TAG = "MyWebViewClient";

    /**
     * 由 WebView 自身加载的URL类型
     */
    private static final Pattern ACCEPTED_URI_SCHEMA =
            Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");

    private static final String SCHEME_SMS = "sms:";

    private Context context = null;
    private WebViewClientCallback callback;


    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    public interface WebViewClientCallback {
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

        /**
         * @param activityName activity名字：一般为包名+类名，也可以是任意字符串
         * @param activityParams activity参数：URI类型
         * @return true:已处理， false:未处理（会走下一层需要处理一般为{@link MyWebViewClient#startActivity(Context, String)}
         * */
        public boolean onActivityStart(String activityName, String activityParams);
    }

    /**
     * 处理 tel/sms/mailto/geo 链接
     *
     * @param url 链接URI
     */
    private boolean handleCommonLink(String url) {

        // geo links are recognised only with the exact "geo:0,0?q=" prefix; for example
        // "geo:12,34" falls through to onActivityStart.
        if (!(url.startsWith("tel:")
                || url.startsWith(SCHEME_SMS)
                || url.startsWith("mailto:")
                || url.startsWith("geo:0,0?q=")
        )) {
            return false;
        }
        // When no app handles the link the error is only logged, but the method still returns
        // true, so the WebView never tries to load these schemes.
        try {

            Context context = this.context;
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
        } catch (ActivityNotFoundException e) {
            DebugLogUtil.e(TAG, "handleCommonLink", e);
        }

        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        DebugLogUtil.d(TAG, "onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl);
        if (callback != null) {
            callback.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DebugLogUtil.d(TAG, "onReceivedSslError failingUrl[%s]", error.getUrl());
        // Cancelling aborts the load on every certificate error, with no way to proceed.
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (ACCEPTED_URI_SCHEMA.matcher(url).matches()) {
            // http/https/file/data/about/javascript 由 WebView 自己加载
            return false;
        } else {
            if (handleCommonLink(url)) {
                return true;
            }

            // 尝试其他所有类型的URL，让相关应用程序处理
            if (callback == null || !callback.onActivityStart(url, null)) {
                startActivity(context, url);
            }
            return true;
        }
    }

    private boolean startActivity(Context context, String url) {
        boolean handled = false;
        try {
            // URI_INTENT_SCHEME also parses "intent:" URIs. Clearing the component and the
            // selector, and adding the BROWSABLE category, leaves the link to implicit matching
            // only. Any failure, such as a URISyntaxException, is caught, and the method returns
            // false; its caller does not read the result.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            handled = CommonUtils.startActivity(context, intent);
        } catch (Throwable e) {
            DebugLogUtil.e(TAG, "startActivity", e);
        }
        return handled;
    }
}
