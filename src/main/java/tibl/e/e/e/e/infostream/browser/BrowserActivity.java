/*
 * Shows a web page in an activity with a back button and a title bar. start packs the URL into the
 * intent's data and the title into an extra. onCreate reads them through parseIntent, makes this
 * activity the CustomWebView's callback and loads the URL. Lifecycle calls are passed on to the
 * web view, and back presses step through page history before the activity closes. A title from
 * the intent takes precedence; a page's own title is shown only when none was passed.
 */
package tibl.e.e.e.e.infostream.browser;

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

import com.smart.system.commonlib.o_2;

import java.net.URLDecoder;

import tibl.e.e.e.e.infostream.R$id;
import tibl.e.e.e.e.infostream.R$layout;
import tibl.e.e.e.e.infostream.activity.BaseActivity;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;

public class BrowserActivity extends BaseActivity implements WebViewCallback {

    private static final String TAG = "ActivityBrowser";

    /**
     * Holds the values read once from the launching intent. start never puts the "showWhenLocked"
     * extra, so that field stays false unless the intent carries the extra some other way.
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

    private CustomWebView mWebView;
    private View mBackButton;
    private TextView mTitleView;


    /**
     * Set in onCreate before the web view is wired up; onWebViewReceivedTitle reads its title
     * later.
     */
    private IntentParams mIntentParams;

    /**
     * The URL travels as the intent data and is loaded as given by parseIntent. The intent is
     * pinned to this package.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        Uri data = Uri.parse(url);
        intent.setData(data);
        intent.putExtra("title", title);
        // The platform requires NEW_TASK when an activity is started from a context that is not an
        // activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The web view consumes back while it has history and also hides its error page; only when
        // there is no history left does the activity close.
        if (mWebView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o_2.setStatusBarColor(this, -1, -1, true);
        Intent intent = getIntent();
        // Ends here, before the layout is inflated, so the code below never runs without an
        // intent.
        if (intent == null) {
            finish();
            return;
        }
        mIntentParams = parseIntent(intent);
        // Added to the window only on request, so that the page can appear over the lock screen.
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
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
        // The callback is set before onCreate and loadUrl so that download, progress and title
        // events from the first load reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();
        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        String url = mIntentParams.url;
        if (url != null) {
            mWebView.loadUrl(url);
        }
        // With no intent title, the view keeps its layout text until onWebViewReceivedTitle
        // supplies the page's title.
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
     * Missing extras give false and null. Without a data URI, url stays null and onCreate loads
     * nothing.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        Uri newsUri = intent.getData();
        if (newsUri != null) {
            try {
                // The data URI is loaded as given, keeping its escaped characters. If reading it
                // fails, the error is logged and url stays null, so nothing is loaded.
                intentParams.url = newsUri.toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return intentParams;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // CustomWebView's download listener discards this result, so on this screen a download
        // start is only logged.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(String url, String intentUrl) {
        // Returned unchanged through CustomWebView.onActivityStart.
        return false;
    }

    /**
     * Left empty because CustomWebView already drives its own progress bar before forwarding.
     */
    @Override
    public void onWebViewProgressChanged(WebView view, int progress) {
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Titles can arrive more than once per load; they fill the bar only when the intent gave
        // no title, so an explicit title is never replaced.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }
}
