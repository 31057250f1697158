/*
 * Shows one native ad as a single barrage-style row with a title, an optional icon, an action
 * button, a close control and an optional ad-source logo. fillAdData picks and trims the text,
 * loads images with Glide, sets the button label, then hands the views and a view binder to the ad
 * through registerViewForInteraction. The status listener it installs sends download progress back
 * into the button and forwards clicks and close events to mAdViewEventListener. destroy detaches
 * that listener from the bound ad.
 */
package tibl.f.f.f.f.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;

/**
 * 以弹幕形式展示的原生广告
 */
public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;

    /**
     * Ad most recently bound by fillAdData, kept so destroy can detach the status listener from
     * it.
     */
    private AdSdkNativeAd mNativeAd;
    /**
     * Final displayed title, including any debug prefix; read only by toString.
     */
    private String mTitle;

    public BarrageAdView(Context context) {
        super(context);
        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);

        ViewUtils3.setGradientDrawable(findViewById(R.id.content),Integer.MAX_VALUE, 0x4D000000, Color.TRANSPARENT, Color.WHITE);
    }

    /**
     * Used for the first label in fillAdData and again on every download status callback, so the
     * button tracks progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(BarrageAd barrage) {
        AdSdkNativeAd ad = barrage.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", ad);
        mNativeAd = ad;
        ad.setNativeAdView(this);
        String title = ad.getTitle();
        String desc = ad.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // 标题过短时改用更长的描述
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        // Caps the shown text at its first 20 characters, whichever source was chosen.
        if (CommonUtils.getTextLength(title) > 20) {
            title = title.substring(0, 20);
        }
        if (DebugLogUtil.isLogcatEnable()) {
            // With logcat logging on, the barrage id and the 1-based show number are prepended,
            // e.g. id 7 with showCount 2 gives "7-3-" before the title.
            title = barrage.id + "-" + (barrage.showCount + 1) + "-" + title;
        }
        mTvTitle.setText(mTitle = title);

        String iconUrl = ad.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        boolean appDownload = ad.isAppDownload();
        if (appDownload) {
            AppDownStatus downStatus = ad.getAppDownStatus();
            int progress = ad.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            mBtnAction.setText("查看详情");
        }
        // Installed after the initial label is set, so later download callbacks overwrite it.
        ad.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> confirmViewList = new ArrayList<>();
        // Exactly one list is filled with the same four views: download ads go to the confirm list
        // when the config's download-confirm policy is on; all other cases go to the click list.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            confirmViewList.add(this);
            confirmViewList.add(mTvTitle);
            confirmViewList.add(mIvIcon);
            confirmViewList.add(mBtnAction);
        } else {
            clickViewList.add(this);
            clickViewList.add(mTvTitle);
            clickViewList.add(mIvIcon);
            clickViewList.add(mBtnAction);
        }
        // Maps the ad roles (main image, dislike, title, call to action, logo container) to this
        // view's ids within the same layout.
        JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        String adLogoUrl = ad.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(View.GONE);
        }

        // getContext() must be an Activity here, otherwise the cast throws ClassCastException.
        ad.registerViewForInteraction((Activity) getContext(), this, clickViewList, confirmViewList, binder);
    }

    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String pkg, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkg + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the interface's default handling before notifying mAdViewEventListener.
            super.onClickRemoved();
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onClickRemoved();
            }
        }
    };

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
