package com.smart.system.cps.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.smart.system.cps.ui.webkit.CustomWebView;

import java.util.HashMap;

/** Plain CPS web page: one web view showing the url it was started with; back goes back in it first. */
public class BrowserActivity extends BaseActivity {
    public static final String EXTRA_URL = "url";

    public CustomWebView webView;

    public static void start(Activity activity, String url) {
        launch(activity, new Intent(activity, BrowserActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new CustomWebView(this, null);
        setContentView(webView);
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        webView.loadUrl(url, new HashMap<String, String>());
    }

    @Override
    public void onBackPressed() {
        if (webView == null || !webView.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroyWebView();
        }
        super.onDestroy();
    }
}
