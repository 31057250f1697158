/*
 * Shows one native ad as a small card with a thumbnail, a text line and an action button. The
 * constructor inflates the layout and caches its views. fillAdData binds a single AdSdkNativeAd
 * once: it fills the views, picks which views count as clicks, and hands them with a view binder
 * to the ad's registerViewForInteraction. The inner status listener passes clicks and removal on
 * to mAdViewEventListener and keeps the button text in step with download progress. destroy
 * detaches that listener.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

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
import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaStream;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import app.feed.news.core.lib.ui.infostream.widget.ViewUtils;
import tibl.d.d.d.d.infostream.R;

/**
 * 全屏信息流底部角落的广告
 */
public class FullscreenCornerAdView extends AbsNativeAdView {

    static final String TAG = "FullscreenCornerAdView";
    /**
     * 广告宽度
     */
    public static final int AD_WIDTH_DP = 78;
    private AdSdkNativeAd mNativeAd;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvThumb;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    private RoundFrameLayout mVgThumb;

    /**
     * Attached to the ad in fillAdData and cleared in destroy; each callback skips the event
     * listener when none is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String appPkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appPkgName + ", downStatus:" + downStatus + ", progress:" + progress);
            // Keeps the action button label in step with download progress, using the same label
            // rule fillAdData uses for the first state.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the listener's inherited onClickRemoved handling before notifying the event
            // listener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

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
        // Applies a 5 dp inset, converted to pixels for this device, on every side around the
        // inflated content.
        int padding = ViewUtils.dip2px(context, 5f);
        setPadding(padding, padding, padding, padding);
        // Inflating with this view as root attaches the layout's children directly to it, so the
        // findViewById lookups below resolve here.
        FrameLayout.inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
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
     * Maps status and progress to a label via AppDownStatus.getBtnText; called once at fill time
     * and again on each status callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    public void destroy() {
        // Only the listener is detached; mNativeAd stays set, so a later fillAdData call on this
        // view still returns early.
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public void fillAdData(AdSdkNativeAd nativeAd) {
        // Binding happens once per view: any later ad passed in is ignored, so the listener and
        // registered click views stay tied to the first ad.
        if (mNativeAd != null) {
            return;
        }

        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail loads through the application context, while the logo below loads
            // through this view's context; with no first image URL the whole rounded thumbnail
            // frame is hidden.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(GONE);
        }

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLength = CommonUtils.getTextLength(title);
        int descLength = CommonUtils.getTextLength(desc);
        // Falls back to the description when the title is very short. With title length 3 and
        // description length 10 the description shows; with title length 3 and description length
        // 2, or title length 6, the title shows.
        String showText = (titleLength <= 5 && descLength > titleLength) ? desc : title;
        mTvTitle.setText(showText);
        boolean appDownload = nativeAd.isAppDownload();
        if (appDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        nativeAd.setNewsStatusListener(mOnStatusListener);
        List<View> clickViews = new ArrayList<>();
        List<View> confirmClickViews = new ArrayList<>();
        // Exactly one of the two lists gets the same four views. The confirm list is used only for
        // download ads when the server config enables the confirm policy, otherwise the plain
        // click list is used; the other list stays empty.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            confirmClickViews.add(this);
            confirmClickViews.add(mTvTitle);
            confirmClickViews.add(mVgThumb);
            confirmClickViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // Tells the ad SDK which view ids in this layout play each role, with the close button as
        // the dislike control and the logo container as the logo layout.
        JJAdNativeBaseViewBinder adBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = nativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(GONE);
        }
        // The cast requires this view to sit in an Activity context and throws ClassCastException
        // otherwise.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, confirmClickViews, adBinder);
    }
}
