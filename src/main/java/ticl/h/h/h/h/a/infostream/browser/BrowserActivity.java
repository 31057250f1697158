/*
 * Hosts an in-app page viewer. start builds an explicit Intent that carries the page address as
 * data and a title as an extra. onCreate reads them back through parseIntent into an IntentParams,
 * wires the CustomWebView with this activity as its callback, and loads the address. The lifecycle
 * methods forward pause, resume and destroy to the CustomWebView, and the back key walks the page
 * history before it closes the screen. The title bar shows the caller's title when one was passed,
 * and otherwise the page's own title as it arrives.
 */
package ticl.h.h.h.h.a.infostream.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.smart.system.commonlib.ViewUtils3;

import java.net.URLDecoder;

import ticl.h.h.h.h.a.infostream.activity.BaseActivity;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.R;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";
    private View mBackButton;
    private IntentParams mIntentParams;
    private TextView mTitleView;
    private CustomWebView mWebView;

    /**
     * setPackage keeps the Intent inside this application. A context that is not an Activity, such
     * as a service or the application context, needs the new-task flag, or startActivity throws.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == 1);
        return super.dispatchTouchEvent(event);
    }

    public void finish() {
        super.finish();
    }

    /**
     * Returns early when the web view used the key to go back one page; the activity closes only
     * when no history is left.
     */
    public void onBackPressed() {
        if (this.mWebView.onBackPressed())
            return;
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils3.setStatusBarColor(this, -1, -1, true);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // start never sets the showWhenLocked extra, so it is false unless some other caller adds
        // it.
        this.mIntentParams = parseIntent(intent);
        if (this.mIntentParams.showWhenLocked) {
            // The window flag is added before setContentView, and only when the extra asked for
            // it.
            getWindow().addFlags(524288);
        }
        setContentView(R.layout.smart_info_activity_browser);
        this.mWebView = (CustomWebView) findViewById(R.id.webview);
        this.mBackButton = findViewById(R.id.btn_back);
        this.mBackButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                BrowserActivity.this.finish();
            }
        });
        this.mTitleView = (TextView) findViewById(R.id.title_view);
        this.mWebView.setWebViewCallback(this);
        // This installs the download listener, which reports downloads back to
        // handleWebViewDownloadStart in this class.
        this.mWebView.onCreate();
        DebugLogUtil.d("ActivityBrowser", "mIntentParams：" + this.mIntentParams);
        String url = this.mIntentParams.url;
        // A launch without data leaves url null, so nothing is loaded and the page stays blank.
        if (url != null) {
            this.mWebView.loadUrl(url);
        }
        // A missing or empty title leaves the bar for onWebViewReceivedTitle to fill.
        if (!TextUtils.isEmpty(this.mIntentParams.title))
            this.mTitleView.setText(this.mIntentParams.title);
    }

    protected void onDestroy() {
        super.onDestroy();
        this.mWebView.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    protected void onPause() {
        super.onPause();
        this.mWebView.onPause();
    }

    protected void onResume() {
        super.onResume();
        this.mWebView.onResume();
    }

    public void onWebViewProgressChanged(WebView view, int progress) {
    }

    /**
     * Page titles fill the bar only when the launching Intent gave no title, so a later page never
     * overwrites a title set by the caller.
     */
    public void onWebViewReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(this.mIntentParams.title))
            this.mTitleView.setText(title);
    }

    /**
     * A missing title gives null and a missing showWhenLocked gives false. The url is the Intent
     * data turned back into a string as is, with no decoding.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams params = new IntentParams();
        params.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        params.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                params.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e("ActivityBrowser", "URLDecoder.decode", e);
            }
        }
        return params;
    }

    /**
     * CustomWebView ignores this return value, so a download link here ends up only logged.
     */
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        return false;
    }

    /**
     * Returning false makes MyWebViewClient go on and launch its own Intent for non-web schemes.
     */
    public boolean onWebViewActivityStart(String url, String pkgName) {
        return false;
    }

    /**
     * Holds the launch values that onCreate and onWebViewReceivedTitle read.
     */
    public static class IntentParams {
        boolean showWhenLocked;
        String title;
        String url;

        public String toString() {
            return "IntentParams{showWhenLocked=" + this.showWhenLocked + ", title='" + this.title + '\'' + ", url='" + this.url + '\'' + '}';
        }
    }
}
