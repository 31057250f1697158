/*
 * Opens one web page in an embedded browser screen with a back button and a title bar. start()
 * puts the URL in the intent data and the title in an extra. onCreate() reads these into an
 * IntentParams, loads the URL into a CustomWebView and shows the title. The activity registers
 * itself as the view's WebViewCallback and passes its pause, resume and destroy calls on to the
 * view. The Back key first steps back through the page's own history.
 */
package tibl.sdk.lib.feed.core.app.infostream.browser;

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

import tibl.f.f.f.f.a.infostream.activity.BaseActivity;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.R;

public class BrowserActivity extends BaseActivity implements WebViewCallback{

    private static final String TAG = "ActivityBrowser";

    private IntentParams mIntentParams;

    private CustomWebView mWebView;

    private View mBackButton;

    private TextView mTitleView;

    /**
     * Builds an explicit intent limited to this app's package. Any context works: when it is not
     * an Activity, FLAG_ACTIVITY_NEW_TASK is added, because Android requires it to start an
     * activity from outside a task.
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
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // CustomWebView returns true only when it could go back in its history, so the screen
        // closes only when there is no earlier page.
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

        Intent intent = getIntent();
        // Returning after finish() matters: parseIntent() below would otherwise be given a null
        // intent.
        if (intent == null) {
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);
        // start() never sets this extra, so the flag stays false for pages opened through start().
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.smart_info_activity_browser);

        // The layout must hold a CustomWebView under this id, or the cast fails here.
        mWebView = (CustomWebView) this.findViewById(R.id.webview);

        mBackButton = findViewById(R.id.btn_back);
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               finish();
            }
        });
        mTitleView = (TextView) findViewById(R.id.title_view);
        // The callback is registered before the view's onCreate(). That way the download listener
        // installed there can report to this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        String url = mIntentParams.url;
        // url stays null when the intent had no data or reading it failed; then nothing loads.
        if (url != null) {
            mWebView.loadUrl(url);
        }

        // A title passed by the caller takes priority. onWebViewReceivedTitle() only shows the
        // page's own title when this one was empty.
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the activity itself is torn down. Nothing may use mWebView
        // after this.
        mWebView.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new intent sent to an existing instance is not parsed, so the page already shown
        // stays.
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
     * Always returns a non-null IntentParams. A missing extra leaves title null and showWhenLocked
     * false, and missing data leaves url null.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                // The data URI is loaded as given, keeping its escaped characters. An error is only
                // logged and leaves url null.
                intentParams.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return intentParams;
    }

    /**
     * Always answers false to CustomWebView.onActivityStart(), which hands that value on to the
     * web view client.
     */
    @Override
    public boolean onWebViewActivityStart(String url, String target) {
       return false;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Uses the same test as onCreate(), so the page's title never replaces one the caller
        // supplied.
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public void onWebViewProgressChanged(WebView webView, int i) {

    }

    /**
     * Holds the values read from the launch intent. Only parseIntent() fills it, and toString()
     * feeds the debug log in onCreate().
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
