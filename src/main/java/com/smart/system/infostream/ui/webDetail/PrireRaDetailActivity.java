/*
 * Shows a news or ad page in an AdWebView. onCreate parses DetailActivityIntentParams, configures
 * the web view with a composed pos id and a font scale, wires the voice, detail and sticky-on-top
 * helpers, reports entry statistics, refreshes the widget, then loads the URL or finishes when
 * there is none. The anonymous web callback feeds page events to the voice and sticky-on-top
 * helpers and toggles favorites by currentIndex. Lifecycle methods forward pause, resume and
 * destroy to the web view and helpers. onDestroy also reports the stay duration against the
 * intent's news bean.
 */
package com.smart.system.infostream.ui.webDetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.gyf.immersionbar.ImmersionBar;
import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.module.tts.TextToSpeechControlManager;
import com.smart.system.infostream.FontScaleSetting;
import com.smart.system.infostream.R;
import com.smart.system.infostream.WebPlusUIHelper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.databinding.PrireRaActivityDetailBinding;
import com.smart.system.infostream.macroreplace.MacroReplaceBean;
import com.smart.system.infostream.newscard.presenter.MonitorReportManager;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.detail.BaseDetailActivity;
import com.smart.system.webview.WebPlusClientCallBack;
import com.smart.system.webview.view.AdWebView;
import com.smart.system.webview.view.IWebView;

public class PrireRaDetailActivity extends BaseDetailActivity implements View.OnClickListener, FontScaleSetting.OnFontScaleChangedListener {
    public static final int RESULT_CODE = 1001;
    public static final String ADWEBVIEW_LOCATION_1 = "1";
    private static final int FROM = 8010000;
    protected PrireRaActivityDetailBinding mBinding;
    protected DetailActivityIntentParams mIntentParams;
    private AdWebView mWebView;
    private WebDetailVoiceHelper mWebDetailVoiceHelper;
    private DetailActivityHelper mDetailActivityHelper;
    private BaiduPlayerStickyOnTopHelper mBaiduPlayerStickyOnTopHelper;
    private WebPlusClientCallBack mWebPlusClientCallBack = new WebPlusClientCallBack() {

        @Override
        public void onPageFinished(String url, int currentIndex, int progress) {
            super.onPageFinished(url, currentIndex, progress);
            DebugLogUtil.d(TAG, "onPageFinished url:" + url + ", currentIndex:" + currentIndex + ", progress:" + progress);
            // 访问blank页面时,不做处理
            if ("about:blank".equals(url)) {
                return;
            }

            // Uses the web view's current URL, not the url argument.
            mWebDetailVoiceHelper.refreshTextContentIfNeed("onPageFinished", mWebView.getUrl());
            // 处理百度播放器stickyOnTop现象
            mBaiduPlayerStickyOnTopHelper.setStickyOnTopIfNeed("onPageFinished", mWebView.getUrl());

            // Index 0 marks the first page as loaded and enables favorites; any index above 0
            // disables them, and a negative index does neither.
            if (currentIndex == 0) {
                WebPlusUIHelper.getInstance().setFirstPageHasLoaded(PrireRaDetailActivity.this);
                // 收藏可用
                mDetailActivityHelper.handleFavoriteEnableChanged(true);
            }

            if (currentIndex > 0) {
                // 收藏不可用
                mDetailActivityHelper.handleFavoriteEnableChanged(false);
            }

        }

        @Override
        public void onProgressChanged(IWebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            DebugLogUtil.d(TAG, "onProgressChanged 加载进度：%d", newProgress);
            // From progress 70 on, every further progress event asks both helpers to refresh.
            if (newProgress >= 70) {
                mWebDetailVoiceHelper.refreshTextContentIfNeed("onProgressChanged" + newProgress, view.getUrl());
                // 处理百度播放器stickyOnTop现象
                mBaiduPlayerStickyOnTopHelper.setStickyOnTopIfNeed("onProgressChanged" + newProgress, view.getUrl());
            }
        }

        @Override
        public void onReceivedTitle(IWebView view, String title) {
            super.onReceivedTitle(view, title);
            DebugLogUtil.d(TAG, "onReceivedTitle 网页标题：%s", title);
            mWebDetailVoiceHelper.refreshTextContentIfNeed("onReceivedTitle", view.getUrl());
            // 处理百度播放器stickyOnTop现象
            mBaiduPlayerStickyOnTopHelper.setStickyOnTopIfNeed("onReceivedTitle", view.getUrl());
        }
    };

    @Override
    public void onBackPressed() {
        // Back steps through web history first and leaves the activity only when there is none.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button finishes at once, skipping web history, unlike system back.
        if (v == mBinding.btnBack) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Gives white status and navigation bars with dark status bar text.
        ImmersionBar immersionBar = ImmersionBar.with(getActivity());
        immersionBar.statusBarDarkFont(true);
        immersionBar.statusBarColorInt(Color.WHITE);
        immersionBar.navigationBarColorInt(Color.WHITE);
        immersionBar.init();

        mBinding = PrireRaActivityDetailBinding.inflate(getLayoutInflater());
        mBinding.setClickListener(this);
        setContentView(mBinding.getRoot());

        UiUtils.settingSwipeBackLayout(mBinding.swipeBackLayout);

        Intent intent = getIntent();
        // Intent parsing must come before web view setup, which needs the pos id, cp and channel.
        mIntentParams = new DetailActivityIntentParams(intent);

        String urlIntent = mIntentParams.getUrl();

        mWebView = findViewById(R.id.ad_web_view);
        mWebView.setWebPlusClientCallBack(mWebPlusClientCallBack);

        // Example: pos id "p1" gives "p1/8010000/1"; a null pos id yields "null/8010000/1".
        String webViewPosId = mIntentParams.getPosId() + "/" + FROM + "/" + ADWEBVIEW_LOCATION_1;
        int showStyle = 15;
        DebugLogUtil.d(TAG, "webViewPosId:" + webViewPosId + " channelId:" + mIntentParams.getChannelId() + ", url:" + mIntentParams.getUrl());
        mWebView.init(this, webViewPosId, String.valueOf(mIntentParams.getCp()), showStyle);
        mWebView.setStatisticsArgs(webViewPosId, mIntentParams.getChannelId());

        /**
         * 百度网页端,字体大小通过url参数设置
         */
        if (!TextUtils.isEmpty(urlIntent) && urlIntent.startsWith("https://cpu.baidu.com/api/")) {
            final com.baidu.mobads.sdk.api.CpuLpFontSize baiduFontScale = FontScaleSetting.getInstance().getWebDetailBaiduFontScale();
            urlIntent = UiUtils.resetBaiduClickUrlPrefersfontsize(urlIntent, baiduFontScale);
            mWebView.setTextZoom(100);
        } else {
            /**
             * 其它网页通过setTextZoom设置
             */
            int fontScale = FontScaleSetting.getInstance().getWebDetailHtmlTextZoom();
            DebugLogUtil.d(TAG, "onCreate fontScale:%d", fontScale);
            if (fontScale != 100){
                mWebView.setTextZoom(fontScale);
            }
        }

        // The voice helper gets the possibly rewritten URL, the same one that is loaded later.
        mWebDetailVoiceHelper = new WebDetailVoiceHelper(mWebView, mBinding.buttonGroup.getBtnVoice(), urlIntent);
        mWebDetailVoiceHelper.onCreate();

        mDetailActivityHelper = new DetailActivityHelper(TAG);
        mDetailActivityHelper.setOnFontScaleChangedListener(this);
        mDetailActivityHelper.onCreate(this, mBinding.rootView,
                mBinding.buttonGroup, mIntentParams, FontScaleSetting.getInstance().isSupportFontScaleSetting(), false);

        mBaiduPlayerStickyOnTopHelper = new BaiduPlayerStickyOnTopHelper(mWebView);

        PrireRaStatsUtils.info_enter_detail(mIntentParams.getFrom(), "web_detail",
                mIntentParams.getCp(), mIntentParams.getCpKey(), mIntentParams.getCpSrc(), mIntentParams.getDeeplinkErrorMessage());

        // 更新小组件
        refreshNewsWidget(mIntentParams);
        // Loading comes last, after callbacks and helpers exist; an empty URL finishes the page
        // even though entry stats and the widget refresh have already run.
        if (!TextUtils.isEmpty(urlIntent)) {
            mWebView.loadUrl(urlIntent);
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        // The web view is detached from its parent and emptied before destroy.
        if (mWebView != null) {
            final ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.clearHistory();
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        // Helpers are torn down after the base class, and the stay duration comes from the base
        // class's subtotal.
        super.onDestroy();

        mWebDetailVoiceHelper.onDestroy();

        mDetailActivityHelper.onDestroy();

        // 上报详情页停留时长
        MonitorReportManager.reportDetailStayDuration(mIntentParams.getBaseNews(), MacroReplaceBean.obtain(TimeUtils.currentTimeMillis())
                .setNewsDetailStayDuration(getSubtotalStayDuration()));
    }

    /**
     * 字号大小发生改变通知
     *
     * @param fontScale 字号缩放比例
     */
    @Override
    public void onFontScaleChanged(float fontScale) {
        // Converts the scale to a percent, e.g. 1.15 gives 115; the int cast truncates any
        // fraction.
        mWebView.setTextZoom((int) (fontScale * 100));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing the web view is the step that lets the page pause its own activity along with
        // the screen.
        mWebView.onPause();
        mWebDetailVoiceHelper.onPause();
        mDetailActivityHelper.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mWebView.onResume();
        mWebDetailVoiceHelper.onResume();
        mDetailActivityHelper.onResume();
        // Text-to-speech control is attached on every resume, against the root view.
        TextToSpeechControlManager.getInstance().attach(this, mBinding.rootView, 100);
    }
}
