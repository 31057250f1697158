/*
 * Shows one native ad as a small padded corner card with a thumbnail, a one-line title and an
 * action button, and hands its clicks to the ad object. The constructor inflates the layout and
 * finds the child views. fillAdData then binds a single AdSdkNativeAd: it loads the images with
 * Glide, picks the title text, sets the button label and attaches a status listener. It then
 * registers the card's views for clicks, using the host Activity. The listener passes clicks and
 * removals to the inherited mAdViewEventListener and redraws the button label on each
 * download-status change, and destroy detaches it.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;
import java.util.List;

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaStream;
import ticl.app.base.core.lib.main.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.app.sdk.lib.core.base.infostream.widget.ViewUtils;
import ticl.app.base.core.lib.infostream.R;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;

    /**
     * Set once by fillAdData; being non-null is what makes later fillAdData calls return early,
     * and destroy reads it to detach the listener.
     */
    private AdSdkNativeAd mNativeAd;

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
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
     * All shorter constructors chain here, so every instance gets the 5 dp padding, the inflated
     * layout and the thumbnail corner radius of 4.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);

        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mVgThumb = findViewById(R.id.vgThumb);
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Turns a download status and progress into the button label through AppDownStatus.getBtnText;
     * it runs once when the ad is bound and again on every status callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String actionButtonText = AppDownStatus.getBtnText(downStatus, progress);
        mBtnAction.setText(actionButtonText);
    }

    /**
     * Does nothing before fillAdData; afterwards it clears the listener so the ad stops calling
     * back into this view.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * 初始化原生广告数据
     *
     * @param nativeAn 原生广告对象
     */
    public void fillAdData(AdSdkNativeAd nativeAn) {
        // 防止重复添加事件监听
        if (mNativeAd != null) {
            // A second ad is ignored and the view stays bound to the first, so listeners and click
            // views are never registered twice.
            return;
        }

        mNativeAd = nativeAn;
        mNativeAd.setNativeAdView(this);

        // A missing or empty first image URL hides the whole thumbnail frame rather than leaving
        // an empty image.
        String imageUrl = CommonUtils.getListIndex(nativeAn.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        String title = nativeAn.getTitle();
        String desc = nativeAn.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // Short titles give way to a longer description: a title of length 4 with a description of
        // length 12 shows the description. A title of length 5 with a description of length 3
        // shows the title. Any title longer than 5 is shown as is, and equal lengths keep the
        // title.
        String showTitle = titleLen <= 5 && descLen > titleLen ? desc : title;
        mTvTitle.setText(showTitle);

        boolean isAppDownload = nativeAn.isAppDownload();
        // Download ads take their label from the current download state; other ads get a fixed
        // label meaning "view details".
        if (isAppDownload) {
            updateDownloadStatus(nativeAn.getAppDownStatus(), nativeAn.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        nativeAn.setNewsStatusListener(mOnStatusListener);

        List<View> normalClickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // 开启下载二次确认时，这些视图作为创意视图注册
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            normalClickViews.add(this);
            normalClickViews.add(mTvTitle);
            normalClickViews.add(mVgThumb);
            normalClickViews.add(mBtnAction);
        }

        // 注册自定义布局View，使其具备点击事件
        JJAdNativeBaseViewBinder JJAdNativeViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogo = nativeAn.getAdLogo();
        // The ad-logo container is shown only when a logo URL exists; this image loads with the
        // view's context, while the thumbnail uses the app context.
        if (!TextUtils.isEmpty(adLogo)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogo).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        Activity context = (Activity) getContext();
        // The binder built above maps the thumbnail, close button, title, action button and logo
        // container ids. The cast throws ClassCastException if the view was created with a context
        // that is not an Activity.
        mNativeAd.registerViewForInteraction(context, this, normalClickViews, creativeViews, JJAdNativeViewBinder);
    }

    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd adSdkNativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + adSdkNativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String gdtAppName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + gdtAppName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the base listener's own handling before notifying the outer event listener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };
}
