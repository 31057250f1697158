/*
 * Shows one native ad inside a bubble-style layout and fills in its title, icon, action button and
 * ad logo from the AdSdkNativeAd held by a BarrageAd. fillAdData binds the ad to this view and
 * registers a status listener. That listener rewrites the action button as the download state
 * changes and passes clicks and removal on to mAdViewEventListener. fillAdData also hands the
 * clickable views to the ad SDK. destroy detaches the listener from the last bound ad.
 */
package ticl.c.c.c.c.a.infostream.ui.ad;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.app.base.module.lib.core.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AdSdkNativeAd;
import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.app.base.module.lib.infostream.R;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    /**
     * Ad bound by the last fillAdData call; destroy uses it to detach the status listener, so it
     * stays null until fillAdData runs.
     */
    private AdSdkNativeAd mNativeAd;
    /**
     * Final displayed title, including any debug prefix, kept only for toString.
     */
    private String mTitle;

    public BarrageAdView(Context context) {
        super(context);

        // Passing this as the root attaches the inflated layout directly to this view, so the
        // findViewById calls below search that layout.
        FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnAction = (TextView) findViewById(R.id.btnAction);
        mIvIcon = (ImageView) findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = (ImageView) findViewById(R.id.ivAdLogo);
        ViewUtils.setGradientDrawable(findViewById(R.id.content), Integer.MAX_VALUE, 0x4d000000, 0, 0xFFFFFFFF);
    }


    /**
     * Registered on the ad in fillAdData; mAdViewEventListener is optional, so each forward checks
     * it for null.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd bindNewsItem) {
            DebugLogUtil.d(TAG, "onAdClick " + bindNewsItem);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd bindNewsItem,
                                               @Nullable String packageName,
                                               AppDownStatus downStatus,
                                               int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the base listener's own handling before the removal is forwarded.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * Used both for the initial text in fillAdData and for each later status callback, so the
     * button always reflects the latest status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Only detaches the listener; the views and images stay as they are, and nothing happens if
     * fillAdData was never called.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    // 填充广告数据
    public void fillAdData(BarrageAd adItemWrapper) {
        // adItemWrapper and its nativeAd must be non-null, or this throws.
        AdSdkNativeAd adItem = adItemWrapper.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", adItem);
        mNativeAd = adItem;
        mNativeAd.setNativeAdView(this);

        String title = adItem.getTitle();
        String adDesc = adItem.getDesc();
        // 标题过短且描述更长时用描述作为标题，最长截取20个字符
        int titleTextLength = CommonUtils.getTextLength(title);
        int descTextLength = CommonUtils.getTextLength(adDesc);
        // Example: a title of length 4 with a description of length 12 gives the description; a
        // title of length 5 with a description of length 5 keeps the title.
        if (titleTextLength <= 5 && descTextLength > titleTextLength) {
            title = adDesc;
        }

        if (CommonUtils.getTextLength(title) > 20) {
            title = title.substring(0, 20);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // Debug builds prefix the id and the upcoming show number, e.g. id 3 with showCount 0
            // gives "3-1-" before the title.
            title = adItemWrapper.id + "-" + (adItemWrapper.showCount + 1) + "-" + title;
        }

        mTitle = title;
        mTvTitle.setText(title);

        String iconUrl = adItem.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            // An empty icon URL hides the icon instead of leaving a blank slot.
            mIvIcon.setVisibility(GONE);
        }

        boolean appDownload = adItem.isAppDownload();
        if (appDownload) {
            AppDownStatus appDownStatus = adItem.getAppDownStatus();
            int downProgress = adItem.getAppDownProgress();
            updateDownloadStatus(appDownStatus, downProgress);
        } else {
            mBtnAction.setText("查看详情");
        }

        // Registered after the initial button text is set, so later status callbacks overwrite
        // that text.
        adItem.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> confirmClickViews = new ArrayList<>();
        // The same four views go into exactly one of the two lists: download ads under the confirm
        // policy need a confirmation click, and all others take plain clicks.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            confirmClickViews.add(this);
            confirmClickViews.add(mTvTitle);
            confirmClickViews.add(mIvIcon);
            confirmClickViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        // Maps the ids in this layout to their roles for the ad SDK, with the close button acting
        // as the dislike control.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = adItem.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }

        // Called last, once every view is filled; the view's context must be an Activity or the
        // cast throws.
        adItem.registerViewForInteraction((Activity) getContext(),
                this,
                clickViews,
                confirmClickViews,
                viewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
