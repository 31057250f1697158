/*
 * An in-app browser. start puts a URL in the intent data and a title in an extra, and onCreate
 * reads both back through parseIntent, sets up the layout's CustomWebView and loads the URL. The
 * activity then serves as the view's WebViewCallback: it shows the page title when none was
 * passed, and it returns false for downloads and activity starts. Back presses walk the page
 * history first, and pause, resume and destroy are passed down to the web view.
 */
package ticl.smart.sdk.news.lib.infostream.browser;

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

import com.smart.system.commonlib.StatusBarUtils;

import java.net.URLDecoder;

import ticl.smart.sdk.news.lib.infostream.R;
import ticl.smart.sdk.news.lib.infostream.activity.BaseActivity;
import ticl.smart.sdk.news.lib.infostream.common.debug.DebugLogUtil;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    /**
     * Holds the values read from the launching intent. url stays null when there is no data, title
     * is null when the extra is absent, and showWhenLocked defaults to false.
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

    private IntentParams mIntentParams;
    private CustomWebView mWebView;
    private View mBackButton;
    private TextView mTitleView;


    /**
     * The URL goes in as the intent data and is loaded as given by parseIntent.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Restricts the intent to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as an application
        // context, requires FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in its own task
        // without the flag.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int actionMasked = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // When the web view has history, it goes back one page and the press is consumed. The
        // activity closes only from the first page.
        if (mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        final Intent intent = getIntent();
        // With no intent there is nothing to load, so the activity closes before any layout is
        // set.
        if (intent == null) {
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);
        // The lock-screen flag is added to the window before setContentView. It is set only when
        // the launcher passed showWhenLocked, and start never passes it.
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.smart_info_activity_browser);
        mWebView = findViewById(R.id.webview);
        mBackButton = findViewById(R.id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleView = findViewById(R.id.title_view);
        // The callback is registered before any load starts, so title and progress events from the
        // first page already reach this activity. onCreate then installs the download listener.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);

        // url is null when the intent had no data or when reading it failed.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }
        // A passed title is shown at once, and onWebViewReceivedTitle then keeps it in place of
        // the page's own titles.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is released after the activity's own teardown.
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
    public boolean onWebViewActivityStart(String url, String class_name) {
        return false;
    }

    @Override
    public void onWebViewProgressChanged(WebView webView, int newProgress) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
        // Page titles are used only when the launcher passed no title, and each new page title
        // replaces the one before it.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        // Missing extras leave the Java defaults, false and null, which onCreate tests.
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                // The data string is loaded as given, keeping its escaped characters; if reading
                // it throws, url stays null and no page is loaded.
                intentParams.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return intentParams;
    }
}
