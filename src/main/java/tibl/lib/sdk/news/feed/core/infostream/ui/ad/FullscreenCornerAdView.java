/*
 * Shows one native ad as a small corner card on a fullscreen news page, with image, title, action
 * button, close button and ad logo. The constructor inflates the layout and caches the child
 * views. fillAdData then fills them once from an AdSdkNativeAd, subscribes mOnStatusListener and
 * registers the views with the ad SDK. The listener later rewrites the action button as the
 * download status changes and forwards clicks and removals to mAdViewEventListener. destroy
 * detaches that listener.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaStream;
import tibl.lib.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.AppDownStatus;
import tibl.sdk.news.feed.lib.ui.infostream.widget.ViewUtils;
import tibl.lib.sdk.news.feed.infostream.R;

/**
 * 全屏新闻落版广告
 */
public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;

    // widget show order
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    /**
     * Set by the first fillAdData call and never cleared here; once it is non-null, later
     * fillAdData calls return at once.
     */
    private AdSdkNativeAd mNativeAd;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here. It pads the card by 5 dp on every side, inflates the
     * corner ad layout into this view and looks up the children that fillAdData and the listener
     * use.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);

        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);

        // 广告内容
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mVgThumb = findViewById(R.id.vgThumb);        //大图
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Detaches the status listener so later SDK callbacks stop changing this view; does nothing if
     * no ad was ever filled.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * The label comes from AppDownStatus.getBtnText. It is used both at fill time and from the
     * download status callback, so both show the same wording.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public void fillAdData(AdSdkNativeAd adSdkNativeAd) {
        // Only the first ad is bound; a second call is ignored even when it passes a different ad.
        if (mNativeAd != null) return;
        mNativeAd = adSdkNativeAd;
        adSdkNativeAd.setNativeAdView(this);

        // 广告内容
        String imageUrl = CommonUtils.getListIndex(adSdkNativeAd.getImageUrlList(), 0);
        // Only the first image URL is used. If the list has none or it is empty, the whole
        // thumbnail frame is hidden instead of left blank.
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = adSdkNativeAd.getTitle();
        String desc = adSdkNativeAd.getDesc();
        int titleTextLen = CommonUtils.getTextLength(title);
        int descTextLen = CommonUtils.getTextLength(desc);
        String showTitle = title;
        // A short title gives way to a longer description. If getTextLength gives 2 for the title
        // and 11 for the description, the description is shown; with 5 and 5 the title stays,
        // because the description must be strictly longer.
        if (titleTextLen <= 5 && descTextLen > titleTextLen) {
            showTitle = desc;
        }
        mTvTitle.setText(showTitle);
        // App download ads show their current download status on the button. Other ads get a fixed
        // "view details" label.
        boolean isAppDownLoad = adSdkNativeAd.isAppDownload();
        if (isAppDownLoad) {
            updateDownloadStatus(adSdkNativeAd.getAppDownStatus(), adSdkNativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // Subscribed after the first button text is set, so later status callbacks overwrite that
        // text.
        adSdkNativeAd.setNewsStatusListener(mOnStatusListener);

        //样式展示
        //底部角标展示
        ArrayList<View> clickableViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // Reads the server config on every fill. For a download ad under the confirm policy, the
        // four views go to creativeViews and clickableViews stays empty; otherwise the reverse.
        boolean isDownAppConfirmPolicy = isAppDownLoad && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
        if (isDownAppConfirmPolicy) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickableViews.add(this);
            clickableViews.add(mTvTitle);
            clickableViews.add(mVgThumb);
            clickableViews.add(mBtnAction);
        }

        // 广告sdk渲染注册
        final JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())  //主图
                .dislikeId(mBtnClose.getId())   //关闭按钮
                .titleId(mTvTitle.getId())      //标题
                .callToActionId(mBtnAction.getId()) //下载按钮
                .logoLayoutId(R.id.vgThumbAdLogo)   //AdLogo
                .build();

        // bind ad logo url
        String adLogoUrl = adSdkNativeAd.getAdLogo();
        // The logo container is shown only when the ad supplies a logo URL.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // Registration comes last, so every view is already filled. The context must be an
        // Activity, or this cast throws ClassCastException.
        adSdkNativeAd.registerViewForInteraction((Activity) getContext(), this, clickableViews, creativeViews,binder);
    }

    /**
     * Receives the bound ad's SDK callbacks and relays clicks and removal to mAdViewEventListener
     * when one is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) mAdViewEventListener.onAdClick();
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String raw, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + raw + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the listener type's own onClickRemoved before notifying mAdViewEventListener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) mAdViewEventListener.onClickRemoved();
        }
    };
}
