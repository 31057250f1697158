/*
 * Shows a single web page inside the app, with a back button, a title bar and the CustomWebView
 * below it. start packs the URL and title into an intent, and onCreate reads them back through
 * parseIntent into an IntentParams that lives as long as the activity. The activity registers
 * itself as the view's WebViewCallback, so the page title and load events come back to it. Each
 * lifecycle step is passed on to the view, and the back key walks the page history before the
 * activity closes.
 */
package tibl.d.d.d.d.infostream.browser;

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

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.activity.BaseActivity;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    private CustomWebView mWebView;
    private IntentParams mIntentParams;
    private View mBackButton;
    private TextView mTitleView;

    /**
     * Callers outside an activity, such as a service or the application context, need
     * FLAG_ACTIVITY_NEW_TASK, or startActivity fails. Setting the package keeps the intent inside
     * this app.
     */
    public static void start(Context context,String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        // The URL travels as the intent data, and parseIntent loads it as given.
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

    /**
     * Back first goes back through the web history. The activity closes only when the view reports
     * that it has no earlier page.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.onBackPressed()) return;
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        mIntentParams = parseIntent(intent);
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

        mWebView.setWebViewCallback(this);
        mWebView.onCreate();
        DebugLogUtil.d(TAG, "mIntentParams：" + mIntentParams);
        // A missing or unreadable URL leaves the page blank rather than loading anything.
        if (mIntentParams.url != null) {
            mWebView.loadUrl(mIntentParams.url);
        }
        if (!TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(mIntentParams.title);
        }
    }

    /**
     * The superclass is torn down first, and then the WebView is destroyed. After that the view
     * must not be used.
     */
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
     * The title is null when the extra is missing. showWhenLocked defaults to false.
     */
    protected IntentParams parseIntent(Intent intent) {
        IntentParams params = new IntentParams();
        params.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        params.title = intent.getStringExtra("title");
        if (intent.getData() != null) {
            try {
                // A failure is only logged and leaves url null.
                params.url = intent.getData().toString();
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return params;
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        return false;
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        if (TextUtils.isEmpty(mIntentParams.title)) {
            mTitleView.setText(title);
        }
    }

    @Override
    public boolean onWebViewActivityStart(String url, String title) {
        return false;
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int progress) {
    }

    /**
     * A plain holder that parseIntent fills once. onCreate and onWebViewReceivedTitle read it
     * afterwards.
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
