/*
 * Decides what the WebView does with each link it is about to follow. Web-style schemes load in
 * place, and phone, SMS, mail and map links open the matching app. Any other link is offered to
 * the host callback and otherwise launched as an Intent. Load errors are logged and passed to the
 * callback, and SSL errors cancel the load.
 */
package tibl.sdk.core.news.feed.infostream.browser;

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

import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;

public class MyWebViewClient extends WebViewClient {
	static final String TAG = "MyWebViewClient";
	private static final String SCHEME_SMS = "sms:";

	/**
	 * Used by both handleCommonLink and startActivity. CustomWebView passes its own view context.
	 */
	private Context context = null;
	private WebViewClientCallback callback;

    public MyWebViewClient(Context context, WebViewClientCallback callback) {
        this.context = context;
        this.callback = callback;
    }

	private boolean handleCommonLink(String url) {
		boolean handled = false;
        // Only map links that start exactly with "geo:0,0?q=" count: "geo:0,0?q=cafe" opens a map
        // app, while "geo:12,34" falls through to startActivity.
        if (url.startsWith("tel:") || url.startsWith(SCHEME_SMS) || url.startsWith("mailto:") || url.startsWith("geo:0,0?q=")) {
			try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
				context.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				DebugLogUtil.e(TAG, "handleCommonLink", e);
			}
            // The link counts as handled even when no app could open it, so the WebView never
            // tries to load a tel: or mailto: URL itself.
            handled = true;
		}
        return handled;
	}

    private boolean startActivity(Context context, String url) {
        try {
            // URI_INTENT_SCHEME also parses "intent:" URIs, including their target component and
            // extras.
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // The intent is limited to browsable activities. Its explicit component and selector
            // are dropped and its URI grant flags are cleared, so the intent resolves only to
            // activities that accept browser links and grants no access to URIs.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            return CommonUtils2.startActivity(context, intent);
        } catch (Throwable e) {
            DebugLogUtil.e(TAG, "startActivity", e);
            return false;
        }
    }

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		DebugLogUtil.d(TAG, "onReceivedError errorCode[%d] description[%s] failingUrl[%s]",
                errorCode, description, failingUrl
		);
		if (callback != null) {
			callback.onReceivedError(view, errorCode, description, failingUrl);
		}
	}

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        DebugLogUtil.d(TAG, "onReceivedSslError failingUrl[%s]", error.getUrl());
        // The load stops without telling the callback, so CustomWebView shows no error page for an
        // SSL failure.
        handler.cancel();
    }

    private static final Pattern ACCEPTED_URI_SCHEMA = Pattern.compile(
            "(?i)((?:http|https|file):\\/\\/|(?:data|about|javascript):)(.*)"
    );

    @Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

        boolean handled = ACCEPTED_URI_SCHEMA.matcher(url).matches();
        if (handled) {
            // Returning false lets the WebView load the URL itself.
            return false;
        }
		handled = handleCommonLink(url);
        if (handled) {
            return handled;
        }
		// The host gets the first chance at any other scheme, with a null target.
		if (callback != null && callback.onActivityStart(url,null)) {
			return true;
		} else {
            handled = startActivity(context, url);
        }
		// The result is true even when no activity was started, so the WebView never loads a URL
		// whose scheme did not match.
		return true;
	}

	/**
	 * Implemented by CustomWebView, which passes both events on to the host's WebViewCallback.
	 */
	public interface WebViewClientCallback {
		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
		boolean onActivityStart(String url, String parameter);
	}
}
