/*
 * Shows one web page in its own screen, with a back button and a title bar. start() puts the page
 * URL into the intent data and the title into a "title" extra. onCreate reads these into
 * IntentParams, can show the window over the lock screen, and wires a CustomWebView with this
 * activity as its callback before loading the URL. A title passed in stays fixed, and the page's
 * own title is used only when none was given. Resume, pause, back and destroy are passed on to the
 * web view, and back walks the page history before closing the screen.
 */
package gg.gg.gg.lflw.gg.a.infostream.browser;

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

import com.smart.system.commonlib.ViewUtils;

import gg.gg.gg.lflw.gg.a.infostream.activity.BaseActivity;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.R;

import java.net.URLDecoder;

public class BrowserActivity extends BaseActivity implements WebViewCallback {

    private static final String TAG = "ActivityBrowser";
    private View mBackButton;
    private TextView mTitleView;
    private CustomWebView mWebView;
    private IntentParams mIntentParams;


    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Status bar colours are set to white, matching the page background.
        final int backgroundColor = Color.WHITE;
        ViewUtils.setStatusBarColor(this, backgroundColor, backgroundColor, true);

        Intent intent = getIntent();
        // With no intent the activity closes before any layout is set or any view is found.
        if (intent == null) {
            finish();
            return;
        }
        mIntentParams = parseIntent(intent);

        // start() never sets "showWhenLocked", so this flag is only on when another caller adds
        // the extra.
        if(mIntentParams.showWhenLocked) {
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

        // The callback and the download listener are installed before loadUrl, so events from the
        // first load reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();
        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        // The URL is null when the intent had no data or reading it failed. The page then stays
        // blank with no error shown.
        if(mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }

        // With no title given, the bar is filled later by onWebViewReceivedTitle.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Returns false for every download start.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(String url, String packageName) {
        // Returns false for every activity start; CustomWebView.onActivityStart passes this value
        // back to its client.
        return false;
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // The page title replaces the bar text only when no title came in the intent.
        if(TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {

    }

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // setPackage keeps the intent inside this app. Android needs FLAG_ACTIVITY_NEW_TASK when
        // an activity is started from a context that is not itself an activity.
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        if(!(context instanceof Activity)) {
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
        // The web view goes back in its history first; the screen closes only when there is no
        // page to go back to.
        if (mWebView.onBackPressed()) return;
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after the activity's own teardown and must not be used after
        // this call.
        mWebView.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A missing "title" extra leaves title null, and a missing "showWhenLocked" extra reads as
     * false. The method is protected, so a subclass can read other extras.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams p = new IntentParams();

        p.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);

        p.title = intent.getStringExtra("title");

        if (intent.getData() != null) {
            try {
                // The data URI is loaded as given, keeping its escaped characters. An error is
                // logged, and url is left null.
                p.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }

        return p;
    }

    /**
     * Fields are package-private and read by the activity; toString feeds the debug log in
     * onCreate.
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
}
