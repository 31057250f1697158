/*
 * A WebViewClient that lets web-style URLs load inside the WebView and sends any other scheme out
 * to an activity. It also forwards page lifecycle, error and request-interception callbacks to an
 * optional listener. Navigation goes through shouldOverrideUrlLoading in a fixed order: the scheme
 * regex, then a set of phone, message, mail and map prefixes, then the listener, and last a
 * generic URL-to-activity launch. The Context given to the constructor is used for every launch.
 * SSL errors always cancel the load.
 */
package com.smart.system.commonlib.browser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.smart.system.commonlib.util.IntentUtil;
import com.smart.system.commonlib.util.LogUtils;

import java.util.regex.Pattern;

public class CustomWebViewClient extends WebViewClient {

    private static final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");
    private Context context = null;
    private WebViewEventListener listener;

    /**
     * The host implements this; a null listener is allowed, and every call site checks for it.
     */
    public interface WebViewEventListener{
        void onPageStarted(WebView view, String url, Bitmap favicon);
        void onPageFinished(WebView view, String url);
        void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
        void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse);

        /**
         * 拦截某些请求
         * @return 非null时使用该响应
         */
        @Nullable
        WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request);

        /**
         * 当点击非网页url时
         * @param url 当前url
         * @return true表示已处理
         */
        boolean onActivityStart(String url, String topPageUrl);
    }

    public CustomWebViewClient(Context context, WebViewEventListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     *  限制跳转
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load the URL itself. Every URL that fails the regex
        // returns true, even when no activity was started.
        LogUtils.logFormat("MyWebViewClient", "shouldOverrideUrlLoading %s", url);

        // 允许 http/https/file/data/about/javascript的url
        if (urlPattern.matcher(url).matches()) {
            return false; // 不拦截
        }

        // Known phone, SMS, mail and map URLs are consumed here and never reach the listener.
        boolean launched = launchSpecialScheme(url);
        if (launched) {
            return true;
        }

        boolean result = false;
        if(listener != null){
            // topPageUrl is always passed as null from here.
            if(listener.onActivityStart(url, null)){
                result = true;
            }
        }
        // 默认采用这种方式
        if(!result){
            // The launch result is ignored. The URL is still reported as handled, so the WebView
            // never tries to load an unknown scheme.
            startActivity(context, url);
        }
        return true;
    }

    private boolean launchSpecialScheme(String url) {
        // The prefixes are case-sensitive, and geo is caught only in the "geo:0,0?q=" form.
        // "TEL:123" or "geo:1,2" fall through to the listener.
        if (url.startsWith("tel:") || url.startsWith("sms:") || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                // If no app handles the intent, the exception is swallowed and true is still
                // returned, so the generic fallback is not tried.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException ignore) {}
            return true;
        }
        return false;
    }

    /**
     * Returns IntentUtil's result; the only caller ignores it.
     */
    private boolean startActivity(Context context, String url){
        return IntentUtil.startActivityByUrl(context, url);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // A non-null listener response replaces the network load; null falls back to the default.
        // WebView calls this method off the UI thread, so the listener must not touch views here.
        if(listener != null){
            WebResourceResponse response = listener.shouldInterceptRequest(view, request);
            if(response != null){
                return response;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Super runs first and the listener second, in this callback and in onPageStarted.
        super.onPageFinished(view, url);
        if(listener != null){
            listener.onPageFinished(view, url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if(listener != null){
            listener.onPageStarted(view, url, favicon);
        }
    }

    /**
     * Android 6.0以下通过此方法捕获网页加载的错误
     * 网页请求失败
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // This legacy overload is the one that notifies the listener. On newer platforms it is
        // reached through the default implementation of the request-based overload below.
        LogUtils.logFormat("MyWebViewClient", "onReceivedError errorCode[%d] description[%s] failingUrl[%s]", errorCode, description, failingUrl);
        if(listener != null){
            listener.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * 通知主机应用程序服务器在加载资源时收到的错误。
     *
     * @param request 返回响应的请求
     * @param errorResponse 描述服务器错误的响应数据
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        // Only main-frame HTTP errors are logged and forwarded; errors on subresources such as
        // images or scripts are dropped.
        if (request.isForMainFrame()) {
            boolean isRedirect = false;
            // WebResourceRequest.isRedirect exists only from API 24, so older devices log false.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                isRedirect = request.isRedirect();
            }
            String data = null;
            LogUtils.logFormat("MyWebViewClient", "onReceivedHttpError request{method[%s], url[%s], hasGesture[%s], isForMainFrame[%s], isRedirect[%s]}, errorResponse{StatusCode[%d], getReasonPhrase[%s], data[%s]}",
                    request.getMethod(),
                    request.getUrl(),
                    request.hasGesture(),
                    request.isForMainFrame(),
                    isRedirect,
                    errorResponse.getStatusCode(),
                    errorResponse.getReasonPhrase(),
                    data
            );
            if(listener != null){
                listener.onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    /**
     * SSL 证书错误时取消加载。
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        LogUtils.logFormat("MyWebViewClient", "onReceivedSslError failingUrl[%s]", error.getUrl());
        // Cancelling stops the load of the failing page; the listener is not told about SSL
        // errors.
        handler.cancel();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // The framework default forwards main-frame errors to the four-argument onReceivedError
        // above, which is how the listener hears of them on newer APIs.
        super.onReceivedError(view, request, error);
    }
}
