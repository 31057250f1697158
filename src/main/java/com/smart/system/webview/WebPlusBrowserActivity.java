/*
 * Shows one full-screen web view in an activity. onCreate reads a position id, a lock-screen flag
 * and a core-forcing flag from the intent extras, then decodes the intent's data URI as UTF-8. It
 * adds an AdWebView to the layout's root FrameLayout and loads the decoded address. Back presses
 * go back through the view's history before the activity closes. Pause, resume and destroy events
 * are passed on to the view, and the callback set on the view only logs two events.
 */
package com.smart.system.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.webview.view.AdWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class WebPlusBrowserActivity extends Activity {
    private static final String TAG = "WebPlusBrowserActivity";

    private String mIntentUrl = null;
    private AdWebView mWebView;

    @Override
    public void onBackPressed() {
        // Back first goes to the web view's previous page; only when it has none does the default
        // handling close the activity.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            // With no launching intent there is nothing to show, so the activity closes before any
            // layout is set.
            finish();
            return;
        }
        String positionId = intent.getStringExtra("positionId");
        boolean showWhenLocked = intent.getBooleanExtra("showWhenLocked", false);
        boolean forceX5Core = intent.getBooleanExtra("forceX5Core", false);

        // FLAG_SHOW_WHEN_LOCKED lets this window appear above the lock screen; it is added before
        // setContentView.
        if (showWhenLocked) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }

        setContentView(R.layout.activity_web_plus_browser);
        FrameLayout root = (FrameLayout) findViewById(R.id.root);

        if (intent.getData() != null) {
            String url = intent.getData().toString();
            try {
                url = URLDecoder.decode(url, "utf-8");
                mIntentUrl = url;
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                Log.d(TAG, "URLDecoder.decode", e);
            }
        }
        DebugLogUtil.d(TAG, "url：" + mIntentUrl);

        mWebView = new AdWebView(this);
        mWebView.init(this, positionId, "system_amigo", 3, true, forceX5Core);
        root.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The anonymous subclass overrides two of WebPlusClientCallBack's empty hooks only to log
        // them; the other hooks keep their empty bodies.
        mWebView.setWebPlusClientCallBack(new WebPlusClientCallBack() {
            @Override
            public void onGestureForward(String url, int index) {
                Log.d(TAG, String.format("onGestureForward  currentIndex[%d], [%s]", index, url));
            }

            @Override
            public void onPageFinished(String url, int currentIndex, int progress) {
                Log.d(TAG, String.format("onPageFinished  currentIndex[%d] progress[%d] [%s]", currentIndex, progress, url));
            }
        });

        // The URL is loaded only after the view is attached and its callback is set.
        if (mIntentUrl != null) {
            mWebView.loadUrl(mIntentUrl);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These null checks cover the case where onCreate returned early and never created the
        // view.
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }
    }
}
