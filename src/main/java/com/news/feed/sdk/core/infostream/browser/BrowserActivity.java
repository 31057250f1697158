/*
 * An in-app browser page that shows one web address under a title bar with a back button. start
 * builds the launching intent, and onCreate reads it through parseIntent into IntentParams.
 * onCreate then wires the layout to a CustomWebView and registers itself as that view's
 * WebViewCallback, so title, progress, download and activity-launch events come back here.
 * Lifecycle calls are passed on to the web view, and the back key walks the page history before
 * the activity closes.
 */
package com.news.feed.sdk.core.infostream.browser;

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
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.infostream.R;
import com.news.feed.sdk.core.infostream.activity.BaseActivity;
import com.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;

import java.net.URLDecoder;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    private CustomWebView mWebView;
    private View mBackButton;
    private TextView mTitleView;

    private IntentParams mIntentParams;

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewUtils.setStatusBarColor(BrowserActivity.this, Color.WHITE, Color.WHITE, true);

        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the page closes at once.
        if (intent == null) {
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);
        // Lets the page appear over the lock screen when the caller asked for it.
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.smart_info_activity_browser);

        mWebView = (CustomWebView) findViewById(R.id.webview);
        mBackButton = findViewById(R.id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView = (TextView) findViewById(R.id.title_view);
        // Registered before the first load, so title and progress events from that load reach this
        // activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        // url stays null when reading fails or the scheme is not http or https, and then nothing
        // loads.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }
        // Set once here; when the title is empty, the page's own title fills the view later.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // CustomWebView ignores this return value, so the result has no effect there.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(String url, String packageName) {
        // CustomWebView.onActivityStart passes this value back unchanged to its web view client.
        return false;
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // The page's title is shown only when the intent carried none.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {

    }


    /**
     * 启动网页
     *
     * @param url     网页地址
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Restricting the intent to this app's package keeps it from resolving to another app's
        // activity.
        intent.setPackage(context.getPackageName());
        // The URL travels as the intent data, and parseIntent later rejects anything that is not
        // http or https.
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);

        // Starting an activity from a context that is not an activity requires a new task; without
        // this flag Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onBackPressed() {
        // The web view steps back in its history and consumes the key when it can; only otherwise
        // does the activity close.
        if (mWebView.onBackPressed())
            return;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the web view here releases its resources once the activity is gone.
        mWebView.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * The data URI is taken as given, keeping its escaped characters; only network URLs are
     * accepted.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams params = new IntentParams();
        // Absent extras default to false and null.
        params.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        params.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                String url = intent.getData().toString();
                if (URLUtil.isNetworkUrl(url)) {
                    params.url = url;
                } else {
                    DebugLogUtil.d(TAG, "unsupported url scheme: " + url);
                }
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return params;
    }

    /**
     * Holder for the values read from the launching intent; url stays null unless it passed the
     * network check.
     */
    public static class IntentParams {
        boolean showWhenLocked;
        String url;
        String title;

        @Override
        public String toString() {
            return "IntentParams{" +
                    "showWhenLocked=" + showWhenLocked +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
