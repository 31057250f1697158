/*
 * Shows a web page inside the app, with a back button and a title bar above a CustomWebView. start
 * builds the Intent, and onCreate reads it into IntentParams, wires the views, loads the data URI
 * and sets the title. The lifecycle callbacks pass pause, resume and destroy on to the web view.
 * As the WebViewCallback, the activity shows the page's own title only when the Intent gave none,
 * and a back press first steps back through the web history.
 */
package ticl.c.c.c.c.infostream.browser;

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

import com.smart.system.commonlib.o_2;

import java.net.URLDecoder;

import ticl.c.c.c.c.infostream.R$id;
import ticl.c.c.c.c.infostream.R$layout;
import ticl.c.c.c.c.infostream.activity.BaseActivity;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    /**
     * Values read from the launching Intent; url stays null when there is no data URI or reading
     * it fails.
     */
    public static class IntentParams {
        /**
         * Read from the "showWhenLocked" extra and false when the extra is absent.
         */
        boolean showWhenLocked;
        /**
         * Null when the "title" extra is absent; a non-empty value stops page titles from
         * replacing it.
         */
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

    private static final String TAG = "ActivityBrowser";

    private IntentParams mIntentParams;

    private View mBackButton;
    private TextView mTitleView;
    private CustomWebView mWebView;

    /**
     * The URL travels as the Intent's data URI and the title as the "title" extra, which are the
     * two places parseIntent reads.
     */
    public static void start(Context context, String url, String title) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);

        // Starting an activity from a context that is not an Activity, such as an application or
        // service context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }

    public BrowserActivity() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // True means the web view went back one page in its history. Only when there is no history
        // left does the back press close the activity.
        if (mWebView.onBackPressed()){
           return;
        }
        super.onBackPressed();
    }

    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        o_2.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        Intent intent = getIntent();
        // Returns before setContentView, so no view fields are set on this path.
        if(intent == null){
            finish();
            return;
        }

        mIntentParams = parseIntent(intent);

        // Lets the page show over the lock screen only when the launcher asked for it.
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

        mTitleView = findViewById(R$id.title_view);

        // The callback is set before onCreate and loadUrl so that title, progress and download
        // events from the first load reach this activity.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();

        DebugLogUtil.d(TAG , "mIntentParams：" + mIntentParams);
        String url = mIntentParams.url;
        // When there was no data URI the url is null, nothing loads and the page stays blank.
        if (url != null) {
            mWebView.loadUrl(url);
        }

        // A title from the Intent is fixed here; onWebViewReceivedTitle will not replace it.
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

    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");

        // Without a data URI the url stays null.
        Uri uri = intent.getData();
        if (uri != null) {
            try {
                // The data URI is loaded as given, keeping its percent-escapes. On an error the
                // exception is only logged and the page does not load.
                intentParams.url = intent.getData().toString();
                } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }

        return intentParams;
    }

    @Override
    public boolean onWebViewActivityStart(String url, String id) {
        return false;
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Page titles fill the bar only when the Intent gave no title, so a caller's title always
        // wins.
        if(TextUtils.isEmpty(mIntentParams.title)){
            mTitleView.setText(title);
        }
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
        return false;
    }

    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress){

    }
}
