/*
 * Shows a native ad as a small card with a thumbnail, a title, an action button and a close
 * button, filled from one AdSdkNativeAd. The constructors inflate the layout and cache its child
 * views. fillAdData then binds the ad once: it loads the images, picks the title text, sets the
 * button label, registers the status listener and hands the views to the ad for interaction
 * handling. Download progress and click events come back through mOnStatusListener. They update
 * the button label or are forwarded to the inherited mAdViewEventListener, and destroy detaches
 * that listener.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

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

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaStream;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.infostream.widget.ViewUtils;

import java.util.ArrayList;

/**
 * 全屏右下角小卡片广告
 */
public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";
    public static final int AD_WIDTH_DP = 78;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;
    /**
     * The ad bound by fillAdData. It is never reset, so once set it blocks any later rebinding,
     * and destroy uses it to detach the listener.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * Each shorter constructor passes null or 0 down the chain, so all view setup happens once, in
     * the four-argument constructor.
     */
    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Applies 5dp, converted to pixels for this device, evenly on all four sides around the
        // inflated card.
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);
        // Inflating with this view as the root attaches the layout's children directly, which the
        // findViewById calls below depend on.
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
     * A second call returns at once, even with a different ad. The ad is told about this view
     * first, before any data is read or the listener is registered.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if(mNativeAd != null) {
            return;
        }
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);
        // Uses only the first image URL. When it is null or empty, the whole thumbnail container
        // is hidden rather than left blank.
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if(!TextUtils.isEmpty(imageUrl)) {
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int lenTitle = CommonUtils.getTextLength(title);
        int lenDesc = CommonUtils.getTextLength(desc);
        String finalTxt = title;
        //如果标题长度short,使用描述作为标题
        if (lenTitle <= 5 && lenDesc > lenTitle) {
            finalTxt = desc;
        }
        mTvTitle.setText(finalTxt);

        // For download ads the button starts from the ad's current status and progress, and the
        // listener keeps it updated. Other ads get a fixed label.
        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int downProgress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, downProgress);
        } else {
            mBtnAction.setText("查看详情");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> creativeViews = new ArrayList<>();
        // When the server config enables the download confirmation policy, the same four views are
        // registered as creative views instead of click views.
        if(isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // Maps this layout's view ids to their roles, so the ad can find the image, dislike,
        // title, call-to-action and logo views.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        String adLogoUrl = nativeAd.getAdLogo();
        if(!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        // The view's context must be an Activity, or this cast throws ClassCastException.
        nativeAd.registerViewForInteraction((Activity)getContext(), this, clickViews, creativeViews, viewBinder);
    }

    /**
     * Only detaches the status listener. The ad stays bound, so fillAdData will still ignore any
     * new ad.
     */
    public void destroy() {
        if(mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * Shared by every callback from the bound ad. Download changes relabel the action button, and
     * clicks are forwarded only when an event listener has been set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd baseNews, @Nullable String pkg, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkg + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onAdClick(AdSdkNativeAd baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

}
