/*
 * Decides where each navigation in a WebView goes and reports page lifecycle events to an optional
 * WebViewClientCallback. shouldOverrideUrlLoading lets web-style URLs load in place and sends
 * phone, SMS, mail and map links to the system. Other schemes go first to the callback's
 * onActivityStart, then to an intent launch. Page start and finish, legacy errors and main-frame
 * HTTP errors are forwarded, the errors after being logged, while SSL errors cancel the load. The
 * Context given to the constructor is used for every external activity launch.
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

import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.util.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyWebViewClient extends WebViewClient {

    /**
     * Used for every external activity launch in handleSpecialScheme and startActivity.
     */
    private Context context = null;
    /**
     * May be null; each forwarding point checks it before calling.
     */
    private WebViewClientCallback mWebViewClientCallback;

    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        mWebViewClientCallback = callback;
    }

    private static final Pattern urlPattern = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");

    /**
     * 对一些特殊的Scheme进行处理
     *
     * @return 是否已经被拦截
     */
    private boolean handleSpecialScheme(String url) {
        // The prefix checks are case-sensitive, so TEL:123 is not caught here and falls through to
        // the intent launch path. The geo prefix only covers the 0,0?q= query form.
        if (url.startsWith("tel:") ||
                url.startsWith("sms:") ||
                url.startsWith("mailto:") ||
                url.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                // If no handler exists, the exception is swallowed and the URL is still reported
                // as handled, so the WebView does not try to load it.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No application can handle this request.
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * 启动活动，用于处理DeepLink
     *
     * @return 是否启动成功
     */
    private boolean startActivity(Context context, String url) {
        try {
            // URI_INTENT_SCHEME parses intent: URIs, including their extras, as well as plain
            // scheme URIs. Any parse or launch failure is caught as Throwable and yields false.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // Together with the BROWSABLE category, clearing the component and selector means the
            // target is chosen by intent filters rather than by a class named in the URI.
            intent.setComponent(null);
            intent.setSelector(null);
            return CommonUtils.startActivity(context, intent);
        } catch (Throwable throwable) {
            // no-op.
        }

        return false;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);

        if (mWebViewClientCallback != null) {
            mWebViewClientCallback.onPageFinished(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);

        if (mWebViewClientCallback != null) {
            mWebViewClientCallback.onPageStarted(webView, url, bitmap);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // This older overload is the one forwarded to the callback; the request-based overload
        // below only calls super.
        Logger.logFormat("MyWebViewClient", "onReceivedError errorCode[%d] description[%s] failingUrl[%s]",
                errorCode, description, failingUrl);

        if (mWebViewClientCallback != null) {
            mWebViewClientCallback.onReceivedError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);

        //非主document的页面错误不处理，比如js, html, css资源
        if (webResourceRequest.isForMainFrame()) {
            boolean isRedirect = false;
            // isRedirect exists only from API 24 (N); on older versions it is logged as false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isRedirect = webResourceRequest.isRedirect();
            }
            // The data slot of the format string is always filled with null.
            Logger.logFormat("MyWebViewClient", "onReceivedHttpError request{method[%s], url[%s], hasGesture[%s]," +
                            " isForMainFrame[%s], isRedirect[%s]}, errorResponse{StatusCode[%d], getReasonPhrase[%s], data[%s]}",
                    webResourceRequest.getMethod(), webResourceRequest.getUrl(),
                    webResourceRequest.hasGesture(), webResourceRequest.isForMainFrame(),
                    isRedirect, webResourceResponse.getStatusCode(), webResourceResponse.getReasonPhrase(),
                    null);

            if (mWebViewClientCallback != null) {
                mWebViewClientCallback.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
            }
        }
    }

    // SSL Error.
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The handler is cancelled on every SSL error, so the page stops loading and the callback
        // is not notified.
        Logger.logFormat("MyWebViewClient", "onReceivedSslError failingUrl[%s]", error.getUrl());
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        Logger.logFormat("MyWebViewClient", "shouldOverrideUrlLoading %s", url);
        boolean bInterrupt = false;
        //对于Http和Https的内容，交给WebView处理
        Matcher m = urlPattern.matcher(url);
        // Matching URLs return false, which lets the WebView load them in place.
        if (m.matches()) {
            bInterrupt = false;
        } else {
            //对于一些特殊的Scheme的链接，进行过滤操作，交给外部程序去处理
            if (handleSpecialScheme(url)) {
                return true;
            }

            // The callback is asked first, with a null mimetype; returning true means it took the
            // URL and no intent is started.
            if (null != mWebViewClientCallback && mWebViewClientCallback.onActivityStart(url, null)) {
                bInterrupt = true;
            }

            if (!bInterrupt) {
                // Its result is not checked, so the URL counts as consumed whether or not an
                // activity starts.
                startActivity(context, url);
            }
            return true;
        }
        return bInterrupt;
    }

    /**
     * onActivityStart reports whether the implementer handled a non-web URL; the other methods
     * mirror the WebViewClient events forwarded above.
     */
    public interface WebViewClientCallback {
        void onPageFinished(WebView webView, String url);

        void onPageStarted(WebView webView, String url, Bitmap bitmap);

        void onReceivedError(WebView webView, int errorCode, String description, String failingUrl);

        boolean onActivityStart(String url, String mimetype);

        void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse);
    }

}
