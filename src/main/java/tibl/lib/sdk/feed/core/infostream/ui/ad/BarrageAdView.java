/*
 * Shows one native ad as a small bar with an icon, a title, an action button, a close button and
 * an ad-source logo, and passes ad SDK events on to the view's event listener. fillAdData binds an
 * AdSdkNativeAd: it picks and shortens the title, loads images with Glide, sets the button text
 * from the download state, attaches the status listener and finally registers the views with the
 * ad SDK. Download status callbacks from the ad then keep rewriting the button text until destroy
 * detaches the listener.
 */
package tibl.lib.sdk.feed.core.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.lib.sdk.feed.core.infostream.R;
import tibl.lib.sdk.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AdSdkNativeAd;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private String mTitle;
    private AdSdkNativeAd mNativeAd;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    private View mBtnClose;
    private ImageView mIvIcon;

    /**
     * Kept in a field so that fillAdData can attach this same instance and destroy can clear it;
     * click and removal events reach mAdViewEventListener only when one is set.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * The whole label comes from AppDownStatus.getBtnText, so each progress callback replaces the
     * previous text.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public BarrageAdView(Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);

        View content = findViewById(R.id.content);
        // The colour arguments are ARGB values: 0x4D000000 is black at about 30% opacity and
        // 0xFFFFFFFF is opaque white.
        ViewUtils.setGradientDrawable(content, Integer.MAX_VALUE, 0x4D000000, 0, 0xFFFFFFFF);
    }

    /**
     * Stops click and download callbacks from reaching this view; before any fillAdData call there
     * is no ad and nothing happens.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * ad.nativeAd must be non-null, since it is used without a check, and the view must have been
     * built with an Activity context, because that context is cast for registerViewForInteraction.
     */
    public void fillAdData(BarrageAd ad) {
        final AdSdkNativeAd nativeAd = ad.nativeAd;

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);

        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);

        // A short title gives way to a longer description, both measured by
        // CommonUtils.getTextLength: a title of 4 with a description of 12 shows the description,
        // while a title of 6 is kept.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }

        int len = CommonUtils.getTextLength(title);
        // Anything measuring over 20 keeps only its first 20 characters.
        if (len > 20) {
            title = title.substring(0, 20);
        }

        // Debug builds prefix the ad id and the show number this display will have, so ad 7 that
        // has been shown twice reads "7-3-…"; the prefix is added after shortening, so the text
        // can run past 20.
        if (DebugLogUtil.isLogcatEnable()) {
            title = ad.id + "-" + (ad.showCount + 1) + "-" + title;
        }

        mTitle = title;
        mTvTitle.setText(title);

        final String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        // An empty icon URL hides the icon view instead of loading an image.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }

        boolean isAppDownload = nativeAd.isAppDownload();
        // Download ads start with a label that already matches their current status and progress;
        // other ads get a fixed "view details" label.
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // Attached only after the first label is set, so later status callbacks overwrite it.
        mNativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViewList = new ArrayList<>();
        List<View> creativeViewList = new ArrayList<>();
        // If the remote config's download-confirm policy is on, a download ad puts the same four
        // views in the creative list instead of the click list; the SDK decides how each list is
        // handled.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViewList.add(this);
            creativeViewList.add(mTvTitle);
            creativeViewList.add(mIvIcon);
            creativeViewList.add(mBtnAction);
        } else {
            clickViewList.add(this);
            clickViewList.add(mTvTitle);
            clickViewList.add(mIvIcon);
            clickViewList.add(mBtnAction);
        }
        // Tells the SDK which ids hold the main image (the icon), the dislike control (the close
        // button), the title, the call-to-action button and the logo container.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }

        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViewList, creativeViewList, viewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
