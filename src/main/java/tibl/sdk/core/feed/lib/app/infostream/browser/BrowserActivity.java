/*
 * Shows a web page full screen inside the app. start builds an intent that carries the URL as its
 * data and the title as an extra. onCreate reads that intent into IntentParams, inflates the
 * layout, registers this activity as the CustomWebView's callback and loads the URL. Pause, resume
 * and destroy are passed on to the web view, and back presses walk back through web history before
 * the screen closes. A title read from the page fills the title bar only when the intent brought
 * none.
 */
package tibl.sdk.core.feed.lib.app.infostream.browser;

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

import com.smart.system.commonlib.StatusBarHelper;

import java.net.URLDecoder;

import tibl.sdk.core.feed.lib.app.infostream.activity.BaseActivity;
import tibl.sdk.core.feed.lib.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.feed.lib.infostream.R;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    private CustomWebView mWebView;
    private View mBackButton;
    private TextView mTitleView;
    private IntentParams mIntentParams;

    // start

    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        // Limits the intent to this app's own package.
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        // parseIntent reads the title under the same "title" key; start never sets
        // "showWhenLocked", so that flag stays false here.
        intent.putExtra("title", title);
        // Starting an activity from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // override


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
        // CustomWebView returns true when it stepped back in web history, so the activity closes
        // only once that history is used up.
        if(mWebView.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setStatusBarColor(this, 0xFFFFFFFF, 0xFFFFFFFF, true);
        Intent intent = getIntent();
        // Without an intent nothing can be loaded, so the activity closes before any view is set
        // up.
        if (intent == null) {
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);
        // The window flag is added before setContentView, which lets this screen appear above the
        // lock screen.
        if(mIntentParams.showWhenLocked){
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
        // The callback is registered before onCreate installs the download listener and before any
        // load starts, so events from the first page reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        // url stays null if the intent has no data or reading it failed, and then nothing loads.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }

        // A title from the intent takes precedence, and onWebViewReceivedTitle leaves it in place.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity's own teardown runs first, then the WebView is destroyed.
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
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Takes no action on a download and returns false.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(String url, String title) {
        // Returns false for every request and leaves the decision to the caller.
        return false;
    }

    @Override
    public void onWebViewProgressChanged(WebView webView, int newProgress) {
    }

    @Override
    public void onWebViewReceivedTitle(WebView webView, String title) {
        // The page title is shown only when the intent's title was null or empty.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    // method

    protected IntentParams parseIntent(Intent intent) {
        // showWhenLocked defaults to false and title stays null when the extras are missing.
        IntentParams intentParams = new IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked",false);
        intentParams.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                // The data URI is loaded as given, keeping its escaped characters; a failure is
                // logged and leaves url null.
                intentParams.url = intent.getData().toString();
            } catch (Exception ex) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", ex);
            }
        }
        return intentParams;
    }

    // inner class
    public static class IntentParams {
        /**
         * Filled once by parseIntent and printed by toString in the debug log in onCreate.
         */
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
