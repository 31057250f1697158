/*
 * Runs an in-app browser screen. start puts the URL in the intent's data URI and the title in an
 * extra. onCreate reads both through parseIntent into an IntentParams, inflates the layout, wires
 * up the CustomWebView and loads the URL. The activity passes its pause, resume and destroy steps
 * and back presses on to the web view. Page events arrive through WebViewCallback, and only the
 * page title is acted on. A title given in the intent always wins over the title the page reports.
 */
package tibl.sdk.lib.news.feed.core.infostream.browser;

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

import com.smart.system.commonlib.StatusBarUtil;

import java.net.URLDecoder;

import tibl.d.d.d.d.a.infostream.activity.BaseActivity;
import tibl.sdk.lib.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.news.feed.infostream.R;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    private IntentParams mIntentParams;

    private CustomWebView mWebView;

    private View mBackButton;

    private TextView mTitleView;

    /**
     * setPackage keeps the intent inside this app. A context that is not an Activity, such as an
     * Application or Service, has no task to start into, so Android requires
     * FLAG_ACTIVITY_NEW_TASK there.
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
        final int action = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back first walks the web view's history. The activity closes only when CustomWebView
        // reports there was no page to go back to.
        if (mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, 0xFFFFFFFF, 0xFFFFFFFF, true);
        Intent intent = getIntent();
        // Without an intent there is no URL or title to show, so the screen closes before any view
        // is set up.
        if (intent == null) {
            finish();
            return;
        }
        mIntentParams = parseIntent(intent);
        // The lock-screen flag is added before setContentView so the window shows over the
        // keyguard from the first frame.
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
        // The callback is registered before loadUrl so that title events from the first load
        // already reach this activity. onCreate on the web view installs the download listener.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();
        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);

        // url is null when the intent had no data URI or reading it threw, and then nothing is
        // loaded.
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
        // An intent title blocks page titles. For example, start(ctx, url, "") leaves the title
        // empty, so each page title received is shown.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    /**
     * Returns false for every target. CustomWebView.onActivityStart hands this value back
     * unchanged.
     */
    @Override
    public boolean onWebViewActivityStart(String targetUrl, String referUrl) {
        return false;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // CustomWebView's download listener ignores this result, so downloads are neither handled
        // nor blocked here.
        return false;
    }

    @Override
    public void onWebViewProgressChanged(WebView webViewFrom, int progress) {

    }

    /**
     * Extras that are missing come back as false for showWhenLocked and null for title.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        Uri data = intent.getData();
        if (data != null) {
            try {
                // The data URI is loaded as given, keeping its escaped characters; if reading it
                // fails, url stays null and nothing is loaded.
                intentParams.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return intentParams;
    }

    /**
     * The fields are package-private and read directly by the activity. toString exists for the
     * debug log in onCreate.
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
