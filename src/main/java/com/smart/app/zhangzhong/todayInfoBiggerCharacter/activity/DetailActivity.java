/*
 * Shows a web page in an AdWebView, taking its address, position id and channel from query
 * parameters of the launching intent's data URI. onCreate reads those parameters, sets up the web
 * view, applies the saved font scale as text zoom and loads the page. The activity registers
 * itself as the listener when it opens the font-scale dialog. Back presses step through web
 * history before leaving, and the lifecycle callbacks forward pause and resume to the web view and
 * tear it down on destroy.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.DebugLogUtil;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.FontScaleSetting;
import com.smart.system.commonlib.StatusBarUtil;
import com.smart.system.webview.R;
import com.smart.system.webview.view.AdWebView;

public class DetailActivity extends BaseActivity
        implements FontScaleSetting.OnFontScaleChangedListener {

    private AdWebView webView;

    @Override
    public void onFontScaleChanged(float fontScale) {
        // Converts the scale factor to a percentage: 1.5 becomes a text zoom of 150, and the cast
        // drops any fraction.
        webView.setTextZoom((int)(fontScale * 100));
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page history; the activity closes only when there is no earlier
        // page.
        if (webView.canGoBack()){
            webView.goBack();
        }else {
            super.onBackPressed();
        }
    }

    public void onClickBack(View v) {
        // Unlike the back key, this closes the page at once without stepping back through web
        // history.
        finish();
    }

    public void onClickFontScale(View v){
        FontScaleSetting.showFontScaleDialog(this, "browser", this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, Color.WHITE, Color.WHITE, true);
        setContentView(R.layout.activity_detail);

        // The url, posId and channel stay null when the intent or its data URI is missing, so
        // loadUrl can receive null.
        String url;
        String posId = null;
        String channel = null;
        Intent intent = getIntent();
        if (intent != null){
            DebugLogUtil.debug("DetailActivity", "onCreate:" + intent.toString());
            Uri uri = intent.getData();
            if (uri != null){
                url = uri.getQueryParameter("url");
                posId = uri.getQueryParameter("posId");
                channel = uri.getQueryParameter("channel");
            }else {
                url = null;
            }
        }else {
            url = null;
        }
        webView = findViewById(R.id.ad_web_view);
        webView.init(this, posId, channel, 15);
        // Opens the page at the zoom the user chose earlier.
        webView.setTextZoom((int)(FontScaleSetting.getFontScale(this) * 100));
        webView.setStatisticsArgs(posId, channel);
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The web view is detached from the layout first, then its history, children and
            // resources are released.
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

}
