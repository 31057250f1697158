/*
 * Shows one native ad as a small corner card. The constructor pads the view, inflates its layout
 * and caches the child views. fillAdData binds a single AdSdkNativeAd: it loads the image, chooses
 * the title, sets the action text and the ad logo, then hands the views to the ad SDK through
 * registerViewForInteraction. A listener held in a field passes click and click-removed events on
 * to mAdViewEventListener and rewrites the action label as a download progresses. Only the first
 * fillAdData call has any effect, destroy detaches the listener from the bound ad, and the view's
 * context must be an Activity.
 */
package ticl.c.c.c.c.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import java.util.ArrayList;

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaStream;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;
import ticl.app.sdk.core.lib.infostream.widget.ViewUtils;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";

    public static final int AD_WIDTH_DP = 78;

    private ImageView mIvThumb;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mBtnClose;

    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;

    /**
     * Holds the ad bound by the first fillAdData call. Nothing here clears it, so later fills
     * return early, and destroy uses it to find which ad to detach from.
     */
    private AdSdkNativeAd mNativeAd;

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

        // 添加5dp的内边距
        int paddingDp = 5;
        // Converts 5dp to pixels for the screen density, so at density 3.0 the padding on each
        // side is 15px.
        int paddingPx = ViewUtils.dip2px(context, paddingDp);
        setPadding(paddingPx, paddingPx, paddingPx, paddingPx);

        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below must come after this call.
        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mVgThumb = findViewById(R.id.vgThumb);
        // The value 4 is passed as is; unlike the padding, it is not converted from dp.
        mVgThumb.setCornerRadius(4);
    }

    private void updateDownloadStatus(AppDownStatus status, int downloadProgress) {
        // The label comes from both the status and the progress. It is used once at fill time and
        // again on each status callback, so the button always shows the latest state.
        String text = AppDownStatus.getBtnText(status, downloadProgress);
        mBtnAction.setText(text);
    }

    /**
     * 监听新闻广告主体(包括跳转和下载)的状态变化
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the base listener's own handling before the event is forwarded.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adSdkNativeAd, @Nullable String targetUrl, AppDownStatus downStatus, int downloadProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + targetUrl + ", downStatus:" + downStatus + ", progress:" + downloadProgress);
            updateDownloadStatus(downStatus, downloadProgress);
        }
    };

    public void destroy() {
        if (mNativeAd != null) {
            // Stops the ad from calling back into this view. mNativeAd stays set, so the view
            // still cannot be filled with another ad.
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Binds only the first ad. A second call, even with a different ad, is ignored.
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        // Uses only the first image URL. When that is empty, the whole rounded thumbnail frame is
        // hidden rather than left blank.
        String imageUrl = CommonUtils.getListIndex(mNativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail loads through the application context, while the ad logo below loads
            // through the view's own context.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            // 不显示图片
            mVgThumb.setVisibility(GONE);
        }
        String title = mNativeAd.getTitle();
        String description = mNativeAd.getDesc();
        // 如果主标题比副标题少，则将副标题作为主标题展示
        int titleTextLength = CommonUtils.getTextLength(title);
        int descTextLength = CommonUtils.getTextLength(description);
        // The description replaces the title only when the title is 5 or shorter and the
        // description is longer. For example, a title of length 3 with a description of length 12
        // shows the description, a title of length 6 is always kept, and a title of length 3 with
        // a description of length 2 is kept.
        if (titleTextLength <= 5 && descTextLength > titleTextLength) {
            title = description;
        }

        mTvTitle.setText(title);

        boolean isAppDownload = mNativeAd.isAppDownload();
        if (isAppDownload) {
            // Takes the label from the ad's current state, so a download already under way shows
            // its progress before any callback arrives.
            updateDownloadStatus(mNativeAd.getAppDownStatus(), mNativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // 添加监听，监听后可主动移除
        mNativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> viewsToClick = new ArrayList<>();
        ArrayList<View> viewsToConfirmClick = new ArrayList<>();
        // Exactly one of the two lists is filled. The same four views go to the confirm list when
        // the ad is an app download and the server config turns on the confirm policy, and to the
        // plain click list otherwise.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            viewsToConfirmClick.add(this);
            viewsToConfirmClick.add(mTvTitle);
            viewsToConfirmClick.add(mVgThumb);
            viewsToConfirmClick.add(mBtnAction);
        } else {
            viewsToClick.add(this);
            viewsToClick.add(mTvTitle);
            viewsToClick.add(mVgThumb);
            viewsToClick.add(mBtnAction);
        }

        // Tells the SDK which view ids in this layout hold the main image, title, call to action
        // and logo area. The close button serves as the dislike control.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = mNativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            // 展示 adLogo
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            // 隐藏 adLogo
            mVgThumbAdLogo.setVisibility(GONE);
        }

        // Registration comes last so the SDK sees views that are already filled. The cast needs
        // the view's context to be an Activity.
        mNativeAd.registerViewForInteraction((Activity) getContext(), this, viewsToClick, viewsToConfirmClick, viewBinder);
    }
}
