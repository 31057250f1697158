/*
 * Shows an ad landing page in an AdWebView. onCreate reads the URL, a channel id and an access
 * code from the launching Intent, then sets up the web view and loads the page. Pause, resume and
 * destroy are forwarded to the web view, and back navigation walks the web history before the
 * activity closes.
 */
package com.smart.sdk.zhitouadvertise;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.smart.sdk.zhitouadvertise.common.debug.DebugLogUtil;
import com.smart.system.advertisement.R;
import com.smart.system.webview.view.AdWebView;

public class PrireRaDetailActivity extends Activity {

    private AdWebView webView;

    /**
     * 设置状态栏是否为浅色模式
     *
     * @param light true: 设置浅色状态栏 false: 清除浅色状态栏
     */
    public void setLightStatusBar(boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M); on older versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            if (decorView != null) {
                int vis = decorView.getSystemUiVisibility();
                if (light) {
                    vis |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    vis &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(vis);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; the window already exists at this point, so its decor view
        // can be read.
        setLightStatusBar(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.smart_jjad_activity_detail);
        Intent intent = getIntent();
        intent.getStringExtra("intent_pos_id");

        String url = intent.getStringExtra("intent_adwebview_url");
        String channelId = intent.getStringExtra("intent_channel_id");

        // Defaults to -1 when the extra is absent, and init then receives it as the string "-1".
        int accessCP = intent.getIntExtra("intent_access_cp", -1);

        webView = findViewById(R.id.ad_web_view);

        DebugLogUtil.debug("PrireRaDetailActivity", "webViewPosId: channelId:" + channelId);

        webView.init(this, "", String.valueOf(accessCP), 15);
        webView.setStatisticsArgs("", channelId);
        webView.loadUrl(url);

    }

    @Override
    public void onDestroy() {
        // The view is removed from its parent before destroy so the layout no longer refers to a
        // destroyed WebView.
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();

    }

    /**
     * Back action with the View parameter that click handlers take: it steps back in the web
     * history if it can, otherwise it closes the activity.
     */
    public void prireRaWebViewBack(View view) {
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        finish();
    }
}
