/*
 * Routes WebView navigation and passes page events to a Listener. shouldOverrideUrlLoading lets
 * the WebView load http, https, file, data, about and javascript URLs itself. tel, sms, mailto and
 * geo links open as external VIEW intents. Any other URL goes to the listener and, if the listener
 * does not handle it, is parsed as an intent and started. Page start, page finish, four-argument
 * load errors and main-frame HTTP errors reach the listener when one is set, and SSL errors cancel
 * the load.
 */
package a.a.a.a.i.web;

import android.annotation.TargetApi;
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

import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import java.util.regex.Pattern;

public class MyWebViewClient extends WebViewClient {
    public static final Pattern URL_PATTERN = Pattern.compile("(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)");

    public Context context = null;
    public Listener listener;

    public MyWebViewClient(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 处理tel, sms等
     */
    public final boolean handleCommonLink(String url) {
        // The prefixes are compared case-sensitively, and a geo link must begin exactly with
        // "geo:0,0?q=". Returns true even when no activity can open the intent, so the WebView
        // still does not load the link.
        if (url.startsWith("tel:") || url.startsWith("sms:")
                || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.error("MyWebViewClient", "handleCommonLink", e);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (listener != null) {
            listener.onPageFinished2(webView, url);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (listener != null) {
            listener.onPageStarted2(webView, url, bitmap);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        Logger.info("MyWebViewClient", "onReceivedError errorCode[%d] description[%s] failingUrl[%s]",
                errorCode, description, failingUrl);
        if (listener != null) {
            listener.onError(webView, errorCode, description, failingUrl);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError webResourceError) {
        // The framework's default implementation passes main-frame errors on to the four-argument
        // overload above.
        super.onReceivedError(webView, request, webResourceError);
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse webResourceResponse) {
        super.onReceivedHttpError(webView, request, webResourceResponse);
        // Only main-frame failures are reported; errors for subresources such as images are
        // ignored.
        if (request.isForMainFrame()) {
            boolean isRedirect = false;
            // isRedirect exists only from API 24, so on API 23 it is logged as false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                isRedirect = request.isRedirect();
            }
            Logger.info("MyWebViewClient",
                    "onReceivedHttpError request{method[%s], url[%s], hasGesture[%s], isForMainFrame[%s], isRedirect[%s]}, " +
                            "errorResponse{StatusCode[%d], getReasonPhrase[%s], data[%s]}",
                    request.getMethod(),
                    request.getUrl(),
                    request.hasGesture(),
                    request.isForMainFrame(),
                    isRedirect,
                    webResourceResponse.getStatusCode(),
                    webResourceResponse.getReasonPhrase(),
                    null
            );
            if (listener != null) {
                listener.onHttpError(webView, request, webResourceResponse);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        Logger.info("MyWebViewClient", "onReceivedSslError failingUrl[%s]", sslError.getUrl());
        // Any certificate error stops the page load, and the listener is not told.
        sslErrorHandler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String urlStr) {
        Logger.info("MyWebViewClient", "shouldOverrideUrlLoading %s", urlStr);
        // Returning false lets the WebView load the URL itself.
        if (URL_PATTERN.matcher(urlStr).matches()) {
            return false;
        }
        if (handleCommonLink(urlStr)) {
            return true;
        }


        // The listener receives null as the origin URL. If the listener returns false or is
        // absent, the URL goes to the system as an intent. true is returned either way, so the
        // WebView never loads such a URL.
        boolean handle = false;
        if (listener != null) {
            handle = listener.shouldOverrideUrl(urlStr, null);
        }

        if (!handle) {
            startActivityForUrl(context, urlStr);
        }

        return true;
    }

    public final boolean startActivityForUrl(Context context, String uri) {
        try {
            // URI_INTENT_SCHEME accepts both "intent:" URIs and plain ones. An unparsable string
            // throws, is caught below, and the method returns false.
            Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
            // Adding BROWSABLE and clearing the component, the selector and the URI grant flags
            // means the page's URI cannot name a specific target activity or pass URI permissions.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            return ListUtil.startActivity(context, intent);
        } catch (Throwable e) {
            Logger.error("MyWebViewClient", "startActivity", e);
        }
        return false;
    }

    /**
     * Receives the events this client forwards. onPageStarted2 and onPageFinished2 are called from
     * onPageStarted and onPageFinished.
     */
    public interface Listener {
        void onPageStarted2(WebView webView, String url, Bitmap bitmap);

        boolean shouldOverrideUrl(String urlStr, String originUrl);

        void onPageFinished2(WebView webView, String url);

        void onError(WebView webView, int errorCode, String description, String failingUrl);

        void onHttpError(WebView webView, WebResourceRequest request, WebResourceResponse webResourceResponse);
    }
}
