/*
 * Shows one web page inside a CustomWebView, with a title bar and a back button. start() launches
 * it with the page URL as the intent data and an optional title extra. onCreate reads the intent
 * into IntentParams, builds the layout, registers this activity as the view's WebViewCallback and
 * loads the URL. The pause, resume and destroy lifecycle calls are then passed on to the view. A
 * title passed in the intent wins, and the page's own title appears only when none was given.
 */
package tibl.sdk.core.news.feed.infostream.browser;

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

import com.smart.system.commonlib.ViewUtils3;

import java.net.URLDecoder;

import tibl.sdk.core.news.feed.infostream.R;
import tibl.app.sdk.news.feed.infostream.activity.BaseActivity;
import tibl.sdk.core.news.feed.infostream.common.debug.DebugLogUtil;

/**
 * 浏览器Activity
 */
public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    /**
     * Set once in onCreate and read again by onWebViewReceivedTitle, so it has to exist before any
     * page event arrives.
     */
    private IntentParams mIntentParams;
    private CustomWebView mWebView;
    private TextView mTitleView;
    private View mBackButton;

    /**
     * The URL goes in the intent data, which is where parseIntent reads it. setPackage limits
     * resolution to this app's own package. A null or empty title lets the page's title be shown
     * instead.
     */
    public static void start(Context context, String url, String title) {
        Intent i = new Intent(context, BrowserActivity.class);
        i.setPackage(context.getPackageName());
        i.setData(Uri.parse(url));
        i.putExtra("title", title);
        // Starting an activity from a context that is not an Activity, such as an Application or
        // Service, needs FLAG_ACTIVITY_NEW_TASK because there is no task to join.
        if (!(context instanceof Activity)) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(i);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The web view takes the back press while its history can go back, so the activity closes
        // only from the first page.
        boolean handle = mWebView.onBackPressed();
        if (handle){
            return;
        }else{
            super.onBackPressed();
        }
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils3.setStatusBarColor(this,Color.WHITE,Color.WHITE,true);
        Intent intent = getIntent();
        // With no intent there is no URL to show, so the activity closes before any layout is set.
        if (intent == null) {
            finish();
            return;
        }
        mIntentParams = parseIntent(intent);
        // Only the "showWhenLocked" extra sets this flag, and start() never puts that extra.
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.smart_info_activity_browser);
        mWebView = (CustomWebView)findViewById(R.id.webview);
        mBackButton = findViewById(R.id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mTitleView = (TextView)findViewById(R.id.title_view);
        // The callback is registered before loadUrl so that title and progress events from the
        // first load reach this activity.
        mWebView.setWebViewCallback(this);
        // Installs the download listener, which the view does not set up on its own.
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);

        // url is null when the intent had no data or reading it failed; then the page stays blank.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }
        // An empty title counts as missing here, and onWebViewReceivedTitle then fills it from the
        // page.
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

    /**
     * Returning false tells MyWebViewClient (through CustomWebView) that nothing here took the
     * link, so the client tries to launch it as an intent itself.
     */
    @Override
    public boolean onWebViewActivityStart(String url, String target) {
        return false;
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Uses the same emptiness test as onCreate. For example, start(ctx, url, "News") keeps
        // "News" on every page, while a null title shows whatever each page reports.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent,
                                              String contentDisposition, String mimetype,
                                              long contentLength
    ) {
        // CustomWebView's download listener ignores this return value, so a download is only
        // logged and passed here.
        return false;
    }

    /**
     * The data URI is loaded as given, so "a%20b+c" stays "a%20b+c". If reading it throws, url
     * stays null.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        // Defaults to false when the extra is absent.
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                intentParams.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return intentParams;
    }

    /**
     * Plain holder filled by parseIntent, in which title and url may be null.
     */
    public static class IntentParams {
        boolean showWhenLocked;
        String title;
        String url;

        @Override
        public String toString() {
            // Used only for the debug log in onCreate.
            return "IntentParams{" +
                    "showWhenLocked=" + showWhenLocked +
                    ", title='" + title + '\'' +
                    ", url='" + url + '\'' +
                    '}';
        }
    }
}
