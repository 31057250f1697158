/*
 * Hosts a screen that loads one web address in a CustomWebView, under a back button and a title
 * bar. start() puts the address in the intent data and the title in an extra, and onCreate reads
 * both back through parseIntent before it wires up the views and loads the page. The activity
 * registers itself as the view's WebViewCallback, so page titles come back to it, and it shows
 * them only when no title was passed in. Pause, resume and destroy are forwarded to the view, and
 * a back press first steps back through the page history.
 */
package com.smart.system.infostream.browser;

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
import com.smart.system.infostream.R;
import com.smart.system.infostream.activity.BaseActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    /**
     * Values read from the launch intent by parseIntent; url stays null when the intent has no
     * data URI, and title stays null when there is no "title" extra.
     */
    public static class IntentParams {
        boolean showWhenLocked; // 是否在锁屏界面显示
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

    private View mBackButton;
    private IntentParams mIntentParams;
    private CustomWebView mWebView;
    private TextView mTitleView;


    /**
     * The intent is limited to this app's package. FLAG_ACTIVITY_NEW_TASK is added only for
     * non-Activity contexts, such as the application context, which cannot start an activity into
     * an existing task. start() never sets "showWhenLocked", so these launches do not show over
     * the lock screen.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // CustomWebView.onBackPressed returns true when it went back one page, so the activity
        // closes only once the page history is empty.
        if (mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 设置状态栏颜色
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);
        // Only set when the caller put a true "showWhenLocked" extra on the intent.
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
        // Registered before the first load so that title and progress reports from that page reach
        // this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        String url = mIntentParams.url;
        // Null when the intent carried no data URI; the view then stays blank and only the title
        // can be set.
        if (url != null) {
            mWebView.loadUrl(url);
        }
        // A passed title wins over page titles; see onWebViewReceivedTitle.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view destroys its inner WebView, so no view method may run after this.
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
        // Example: started with title "News", every page title is ignored; started with a null or
        // "" title, each received page title replaces the header text.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    /**
     * showWhenLocked defaults to false when the extra is absent.
     */
    protected BrowserActivity.IntentParams parseIntent(Intent intent) {
        BrowserActivity.IntentParams intentParams = new BrowserActivity.IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            // The data URI is the address to load, as start() callers pass it.
            intentParams.url = intent.getData().toString();
        }
        return intentParams;
    }

    @Override
    public boolean onWebViewActivityStart(String activityName, String bundle) {
        return false;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }
}
