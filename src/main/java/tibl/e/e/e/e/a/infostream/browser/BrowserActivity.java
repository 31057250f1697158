/*
 * Screen that shows one web page inside CustomWebView. start builds an explicit intent carrying
 * the URL as its data and the title as an extra. onCreate parses that intent into IntentParams,
 * can show the window over the lock screen, wires up the back button and the web view callback,
 * and loads the URL. The pause, resume and destroy calls are passed on to the web view. The page's
 * own title is shown only when the caller supplied none.
 */
package tibl.e.e.e.e.a.infostream.browser;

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

import tibl.e.e.e.e.a.infostream.activity.BaseActivity;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.R;

public class BrowserActivity extends BaseActivity implements WebViewCallback {

    private static final String TAG = "ActivityBrowser";

    private View mBackButton;
    private CustomWebView mWebView;
    private TextView mTitleView;

    private IntentParams mIntentParams;

    /**
     * setPackage keeps the intent inside this app. FLAG_ACTIVITY_NEW_TASK is added because a
     * non-Activity context has no task to start the activity in.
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
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the web view's history and closes the screen only when there is
        // nothing to go back to.
        if (mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, -1, true);

        Intent intent = getIntent();
        // Returns early so that nothing below runs without parameters.
        if (intent == null) {
            finish();
            return;
        }
        mIntentParams = parseIntent(intent);
        if(mIntentParams.showWhenLocked) {
            // The lock-screen flag is set before the content view is inflated.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.smart_info_activity_browser);
        mWebView = findViewById(R.id.webview);
        mBackButton = findViewById(R.id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTitleView = findViewById(R.id.title_view);

        // The callback is registered before the load starts, so title and progress events from the
        // first page reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        // With no data URI the web view loads nothing.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }

        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed here, so it must not be used after this point.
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
    public void onWebViewReceivedTitle(WebView view, String title) {
        // A title passed by the caller takes priority, and the page title fills in only when that
        // title is null or empty.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public boolean onWebViewActivityStart(String intentAction, String url) {
        // Returns false in every case. CustomWebView.onActivityStart passes this value back
        // unchanged.
        return false;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // CustomWebView's download listener calls this but ignores the result, so downloads
        // trigger nothing here.
        return false;
    }

    /**
     * Missing extras leave showWhenLocked false and title null, and url stays null when the intent
     * has no data.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams params = new IntentParams();
        params.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        params.title = intent.getStringExtra("title");
        if(intent.getData() != null) {
            try {
                params.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return params;
    }

    /**
     * Package-private fields that the activity reads directly once parseIntent has filled them.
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
