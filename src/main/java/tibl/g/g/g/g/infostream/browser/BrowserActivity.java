/*
 * An in-app browser screen. start builds an explicit intent with the URL as the intent's data and
 * the title as an extra. onCreate reads these into IntentParams, can show the window over the lock
 * screen, and hooks up the CustomWebView with this activity as its WebViewCallback. It then loads
 * the URL and shows the title. Pause, resume and destroy are passed on to the web view, and back
 * moves through the page history before it closes the screen. A title from the intent always wins
 * over the title the page reports.
 */
package tibl.g.g.g.g.infostream.browser;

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

import tibl.news.feed.sdk.core.infostream.R;
import tibl.g.g.g.g.infostream.activity.BaseActivity;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;

public class BrowserActivity extends BaseActivity implements WebViewCallback {
    private static final String TAG = "ActivityBrowser";

    /**
     * Set once in onCreate, and read again when the page reports its title.
     */
    private IntentParams mIntentParams;

    private CustomWebView mWebView;

    private View mBackButton;

    private TextView mTitleView;

    /**
     * Holds the parsed intent values. Its toString text is what onCreate logs.
     */
    public static class IntentParams{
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

    /**
     * The intent is limited to this app's package. The URL travels as intent data and is
     * loaded as given.
     */
    public static void start(Context context,String url, String title) {
        // Naming both the class and the package keeps the intent inside this app.
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(url));
        intent.putExtra("title", title);
        // A context that is not an Activity has no task to join, and Android refuses startActivity
        // from it without NEW_TASK. start never sets "showWhenLocked", so screens opened this way
        // read it as false.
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
    public void finish(){
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The web view takes the back press while it has history. Only on the first page does the
        // default finish run.
        if(mWebView.onBackPressed()){
            return;
        }
        super.onBackPressed();
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE,Color.WHITE,true);
        Intent data = getIntent();
        // With no intent the screen closes before any layout is set.
        if(data == null){
            finish();
            return;
        }
        mIntentParams = parseIntent(data);
        // The lock-screen flag is added before the content is inflated.
        if (mIntentParams.showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        setContentView(R.layout.smart_info_activity_browser);

        mWebView = findViewById(R.id.webview);
        mBackButton = findViewById(R.id.btn_back);

        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BrowserActivity.this.finish();
            }
        });

        mTitleView = findViewById(R.id.title_view);
        // The callback is set before any URL loads, so progress, title and download events reach
        // this activity from the first page on.
        mWebView.setWebViewCallback(this);
        mWebView.onCreate();
        DebugLogUtil.d(TAG,"mIntentParams："+mIntentParams);
        // A URL that could not be read stays null, leaving the page blank rather than loading
        // anything.
        if(mIntentParams.url != null){
            mWebView.loadUrl(mIntentParams.url);
        }
        // With no title in the intent, the title bar stays empty until onWebViewReceivedTitle
        // fills it from the page.
        if(!TextUtils.isEmpty(mIntentParams.title)){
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
        // Pausing the web view stops the page's timers and media while the screen is hidden.
        mWebView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // Downloads are not handled here. CustomWebView ignores the value returned.
        return false;
    }


    @Override
    public void onWebViewProgressChanged(WebView view, int newProgress) {
    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // The page's title is used only when the intent gave none.
        if(TextUtils.isEmpty(mIntentParams.title)){
            mTitleView.setText(title);
        }
    }

    @Override
    public boolean onWebViewActivityStart(String scheme, String url) {
        // false goes back to MyWebViewClient through CustomWebView.onActivityStart.
        return false;
    }

    protected IntentParams parseIntent(Intent intent) {
        IntentParams intentParams = new IntentParams();
        // A missing "showWhenLocked" extra reads as false, and a missing title stays null.
        intentParams.showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        intentParams.title = intent.getStringExtra("title");
        // An intent with no data leaves url null, so onCreate skips loading.
        if (intent.getData() != null) {
            String dataString = null;
            try {
                // The data URI is loaded as given, keeping escapes inside query values.
                dataString = intent.getData().toString();
                intentParams.url = dataString;
            } catch (Exception e) {
                DebugLogUtil.e(TAG, "URLDecoder.decode", e);
            }
        }
        return intentParams;
    }
}
