/*
 * Binds one native ad from the ad SDK into a compact barrage-style card showing a title, an icon,
 * an optional ad-logo badge, an action button and a close button. fillAdData copies the ad's
 * fields into these views, subscribes to the ad's status callbacks and registers the views for
 * interaction with the SDK. The shared mOnStatusListener keeps the action button text in step with
 * download progress and forwards click and removal events to the listener inherited from
 * AbsNativeAdView. destroy detaches that listener from the bound ad.
 */
package tibl.sdk.shared.lib.core.app.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils3;

import java.util.ArrayList;
import java.util.List;

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.sdk.shared.lib.core.app.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.a.infostream.entity.AppDownStatus;
import tibl.sdk.shared.lib.core.infostream.R;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    private AdSdkNativeAd mNativeAd;
    private String mTitle;

    /**
     * Receives callbacks from the bound ad only while it is registered in fillAdData; destroy
     * clears it. Each event is relayed to mAdViewEventListener when one is set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            AdViewEventListener l = mAdViewEventListener;
            if (l != null) {
                l.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName + ", downStatus:" + downStatus
                    + ", progress:" + progress);
            // Only the button label changes; the progress value is handed to
            // AppDownStatus.getBtnText to build that label.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // The parent behaviour runs first; the host's listener is told afterwards, so it sees
            // the removal only once the SDK-side handling has finished.
            super.onClickRemoved();
            AdViewEventListener l = mAdViewEventListener;
            if (l != null) {
                l.onClickRemoved();
            }
        }
    };

    public BarrageAdView(Context context) {
        super(context);
        // The layout is inflated straight into this view, so every findViewById below resolves
        // against its children.
        FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);
        View vgContent = findViewById(R.id.content);
        ViewUtils3.setGradientDrawable(vgContent, Integer.MAX_VALUE, 0x4d000000,
                0x00000000, 0xffffffff);
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Stops later download and click callbacks from reaching this view; it does nothing if
     * fillAdData was never called.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(BarrageAd adV3) {
        AdSdkNativeAd nativeAd = adV3.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int maxFinalTitleLen = 20;
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A very short title gives way to a longer description: a title of length 2 with a
        // description of length 12 shows the description instead.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }
        // Keeps the first 20 characters when the measured length exceeds 20.
        if (CommonUtils.getTextLength(title) > maxFinalTitleLen) {
            title = title.substring(0, maxFinalTitleLen);
        }
        if (DebugLogUtil.isLogcatEnable()) {
            // With logcat enabled the title gets an id and 1-based show number, so id 7 with
            // showCount 2 shows as "7-3-title".
            title = adV3.id + "-" + (adV3.showCount + 1) + "-" + title;
        }
        mTitle = title;
        mTvTitle.setText(title);

        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        // Glide loads the icon asynchronously; with no URL the icon is hidden instead.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext())
                    .load(iconUrl)
                    .into(mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        boolean bAppDownload = nativeAd.isAppDownload();
        // Download ads start from the SDK's current status and progress, while other ads get a
        // fixed label.
        if (bAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // The listener is attached after the initial label is set, so later status callbacks
        // overwrite that label.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> alwayClickViews = new ArrayList<>();
        List<View> needDialogDiscoverViews = new ArrayList<>();

        // Under the download-confirm policy, app-download ads put the whole card, title, icon and
        // button in the dialog list; every other ad puts them in the always-click list, so each
        // view is in exactly one of the two lists.
        if (bAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            needDialogDiscoverViews.add(this);
            needDialogDiscoverViews.add(mTvTitle);
            needDialogDiscoverViews.add(mIvIcon);
            needDialogDiscoverViews.add(mBtnAction);
        } else {
            alwayClickViews.add(this);
            alwayClickViews.add(mTvTitle);
            alwayClickViews.add(mIvIcon);
            alwayClickViews.add(mBtnAction);
        }

        // The binder maps the SDK's title, image, call-to-action, dislike and logo slots onto this
        // layout's view ids.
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
            mThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(adLogoUrl)
                    .into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(View.GONE);
        }

        // Requires the view's context to be an Activity, because the cast fails for any other
        // context.
        nativeAd.registerViewForInteraction((Activity)getContext(), this,
                alwayClickViews, needDialogDiscoverViews, viewBinder);
    }

    @Override
    public String toString() {
        // Only the displayed title is included, which is enough to tell cards apart in log output.
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
