/*
 * Shows a web page in a full-screen activity. start packs the URL as intent data and a title
 * extra. onCreate reads them back through parseIntent, wires the CustomWebView with this activity
 * as its callback, loads the URL and shows the title. Lifecycle and back-key events are forwarded
 * to the web view, so back first walks the page history. A title passed in the intent always wins
 * over titles reported by the loaded page.
 */
package ticl.app.sdk.feed.core.main.infostream.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.smart.system.commonlib.StatusBarUtils;

import java.net.URLDecoder;

import ticl.c.c.c.c.a.infostream.activity.BaseActivity;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;

/**
 * 浏览器
 */
public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private final static String TAG = "ActivityBrowser";

    /**
     * Starts this activity for the given URL and title. setPackage keeps the intent inside this
     * app's package.
     */
    public static void start(Context mContext, String url, String title) {
        Intent intent = new Intent(mContext, BrowserActivity.class);
        intent.setPackage(mContext.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        // startActivity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws at launch.
        if (!(mContext instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Values read from the launch intent by parseIntent. A missing extra leaves its field at false
     * or null.
     */
    public static class IntentParams {
        boolean showWhenLocked;// 支持锁屏访问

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

    private CustomWebView mWebView;
    private View mBackButton;
    private TextView mTitleView;
    private IntentParams mIntentParams;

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
        // The web view returns true when it stepped back in its own history. Only when it has no
        // history does the activity close.
        if (mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, -1, -1, true);
        final Intent intent = getIntent();
        // Finishes early, before any view is inflated, when there is no launch intent.
        if (intent == null) {
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);
        // FLAG_SHOW_WHEN_LOCKED is added only when the caller passed showWhenLocked=true, and it
        // lets this window appear over the lock screen.
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R$layout.smart_info_activity_browser);

        mWebView = findViewById(R$id.webview);
        mBackButton = findViewById(R$id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView = findViewById(R$id.title_view);
        // The callback is set before mWebView.onCreate and loadUrl, so the download listener and
        // the first page's progress and title events already reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        // url stays null when the intent had no data or reading it failed; then nothing is loaded.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }

        // A non-empty intent title is set once here; onWebViewReceivedTitle then leaves it alone.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroys the WebView after the activity's own teardown; the view must not be used
        // afterwards.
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

    /**
     * Progress is already drawn by CustomWebView's own progress bar, so nothing is done here.
     */
    @Override
    public void onWebViewProgressChanged(WebView view, int progress) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Page titles replace the header text only when the intent gave no title, for example a
        // null or "" extra.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public boolean onWebViewActivityStart(String url, String activityIntentUri) {
        // Returns false, which reports that this activity does not handle the request itself.
        return false;
    }

    /**
     * Protected, so subclasses can read more extras. showWhenLocked defaults to false, and title
     * stays null when absent.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                // The data URI is loaded as given, keeping its escaped characters.
                intentParams.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }

        return intentParams;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }
}
