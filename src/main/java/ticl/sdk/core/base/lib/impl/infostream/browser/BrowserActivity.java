/*
 * Opens a URL in a full-screen page with a back button and a title bar. start packs the URL as
 * intent data and the title as an extra. onCreate reads them through parseIntent into an
 * IntentParams, inflates the layout, registers itself as the CustomWebView callback and loads the
 * URL. Lifecycle calls are passed on to the web view, back presses walk the page history before
 * closing, and a title from the intent wins over the title the page reports.
 */
package ticl.sdk.core.base.lib.impl.infostream.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.smart.system.commonlib.StatusBarUtil;

import java.net.URLDecoder;

import ticl.sdk.core.base.lib.impl.infostream.activity.BaseActivity;
import ticl.sdk.core.base.lib.impl.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.base.lib.infostream.R$id;
import ticl.sdk.core.base.lib.infostream.R$layout;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    private View mBackButton;
    private IntentParams mIntentParams;
    private CustomWebView mWebView;
    private TextView mTitleView;

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // setPackage limits the intent to this app's own package.
        intent.setPackage(context.getPackageName());
        // The url travels as the intent data. parseIntent loads it as given.
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK, otherwise Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // CustomWebView.onBackPressed returns true after stepping back in page history, so the
        // activity closes only when there is no history left.
        if(mWebView.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, android.graphics.Color.WHITE, true);
        final Intent intent = getIntent();
        // A null intent finishes the activity before setContentView, so mWebView and mTitleView
        // stay unset on that path.
        if (intent == null) {
            finish();
            return;
        } else {
            mIntentParams = parseIntent(intent);
            // showWhenLocked lets the page appear over the lock screen. start never puts this
            // extra, so only other callers can turn it on.
            if (mIntentParams.showWhenLocked) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            }
        }

        setContentView(R$layout.smart_info_activity_browser);
        mWebView = (CustomWebView) findViewById(R$id.webview);
        mBackButton = findViewById(R$id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView = (TextView) findViewById(R$id.title_view);
        // The callback is registered before the first load so that progress, title and download
        // events from that load reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG,"mIntentParams：" + mIntentParams );
        // A null url comes from missing data or a failed read. In that case nothing is loaded.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }
        // A title from the intent is shown at once, and onWebViewReceivedTitle then leaves it in
        // place.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // The page's own title is used only when the intent gave none; with an empty title extra,
        // each newly reported page title replaces the last.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    /**
     * Reads every field with a default: showWhenLocked is false when the extra is absent, title is
     * null when absent, and url is null when the intent has no data.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams params = new IntentParams();
        params.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        params.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                // Percent escapes are kept as given. On failure the exception is logged and url
                // stays null.
                params.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return params;
    }

    /**
     * Plain holder for the parsed intent, with package-private fields; toString feeds the debug
     * log line in onCreate.
     */
    public static class IntentParams {
        boolean showWhenLocked;
        String title;
        String url;

        @Override
        public String toString() {
            return "IntentParams{" +
                    "showWhenLocked=" + showWhenLocked +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

        // CustomWebView's download listener ignores this return value and does nothing more, so a
        // download request ends here.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(String url, String mimeType) {

        // This value becomes the result of CustomWebView.onActivityStart.
        return false;
    }
}
