/*
 * Shows a web page full screen with its own action bar and back button. start sends a
 * BrowserActivityParams as a serialized extra. onCreate reads it back through createParams, styles
 * the system bars, then sets up CustomWebView and loads the URL. The activity is the view's
 * WebViewCallback, and of its events only title updates change the screen.
 */
package com.smart.system.commonlib.browser;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.base.BaseActivity;
import com.smart.system.commonlib.databinding.CommonlibActivityBrowserBinding;

public class BrowserActivity extends BaseActivity implements WebViewCallback {

    private CommonlibActivityBrowserBinding binding;

    private BrowserActivityParams params;

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Does nothing when params or its URL is missing; the explicit package keeps the intent inside
     * this app.
     */
    public static void start(Context context, BrowserActivityParams params) {
        if (params == null || TextUtils.isEmpty(params.getUrl())) {
            return;
        }
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setPackage(context.getPackageName());
        intent.setData(Uri.parse(params.getUrl()));
        intent.putExtra("params", params);
        CommonUtils2.startActivity(context, intent);
    }

    /**
     * Protected so a subclass can supply its own holder; onCreate takes params from it.
     */
    protected IntentParamsHolder createParams(Intent intent) {
        return new IntentParamsHolder(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        event.getAction();
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // goBack returns true after stepping back in page history, so the activity closes only
        // when no earlier page exists.
        if (binding.webview.goBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent there are no params, so the screen closes.
        if (intent == null) {
            finish();
            return;
        }
        IntentParamsHolder intentParamsHolder = createParams(intent);
        params = intentParamsHolder.params;

        // Bars are styled before setContentView: the status bar takes the params colour, white by
        // default, and the navigation bar is white whenever shown.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColorInt(params.getStatusBarColor());
        immersionBar.navigationBarEnable(params.getShowNavBar());
        immersionBar.navigationBarColorInt(Color.WHITE);
        immersionBar.init();
        binding = CommonlibActivityBrowserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnBack.setOnClickListener((view)->{onBackClicked(view);});

        binding.webview.setWebViewCallback(this);
        WebViewConfig userAgentConfig = WebViewConfig.create();
        userAgentConfig.setUserAgent(params.getUserAgent());
        // init must run before the first load because it applies the settings, including this user
        // agent.
        binding.webview.init(userAgentConfig);
        if (params.getTextZoom() != null) {
            binding.webview.setTextZoom(params.getTextZoom());
        }
        // Non-null postData sends a POST with the string's bytes in the platform default charset;
        // otherwise a GET goes out with the headers.
        if (params.getPostData() != null) {
            binding.webview.postUrl(params.getUrl(), params.getPostData().getBytes());
        } else {
            binding.webview.loadUrl(params.getUrl(), params.getHeaders());
        }
        // A fixed title also blocks later page titles; its colour is applied only along with it.
        if (params.getTitle() != null) {
            binding.actionBarTitle.setText(params.getTitle());
            if (params.getTitleColor() != null) {
                binding.actionBarTitle.setTextColor(params.getTitleColor());
            }
        }
        if (params.getBackgroundColor() != null) {
            binding.actionBar.setBackgroundColor(params.getBackgroundColor());
        }
        if (params.getTintColor() != null) {
            binding.btnBack.setBackgroundTintList(ColorStateList.valueOf(params.getTintColor()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView must not be used after this.
        binding.webview.destroyWebView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.webview.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webview.resume();
    }

    @Override
    public void onWebViewPageFinished(WebView view, String url) {

    }

    @Override
    public void onWebViewPageStarted(WebView view, String url, Bitmap favicon) {

    }

    @Override
    public void onWebViewProgressChanged(WebView view, int progress) {

    }

    @Override
    public void onWebViewReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

    }

    @Override
    public void onWebViewReceivedTitle(WebView view, String title) {
        // Page titles show only when no fixed title was given, and any title beginning with
        // "http", such as a bare URL, is skipped.
        if (params.getTitle() == null && title != null && !title.startsWith("http")) {
            binding.actionBarTitle.setText(title);
        }
    }

    @Override
    public boolean handleWebViewDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // False lets CustomWebView start its default download.
        return false;
    }

    @Override
    public boolean onWebViewActivityStart(WebView view, String url, String name) {
        return false;
    }

    public static class IntentParamsHolder {
        BrowserActivityParams params;

        public IntentParamsHolder(Intent intent) {
            params = (BrowserActivityParams)intent.getSerializableExtra("params");
        }
    }
}
