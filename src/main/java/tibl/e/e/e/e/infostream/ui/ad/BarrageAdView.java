/*
 * Shows one native ad as a compact row with a title, icon, action button, close button and an
 * optional ad logo. fillAdData reads the ad's text and URLs into these views, picks which views
 * count as clicks, and hands them to the ad through registerViewForInteraction together with a
 * view binder. Along the way it registers a status listener, which forwards click and removal
 * events to the inherited mAdViewEventListener and rewrites the button text on download progress.
 * destroy detaches that listener again, so the ad stops calling back into this view.
 */
package tibl.e.e.e.e.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.app.sdk.core.lib.infostream.R;
import tibl.app.sdk.core.lib.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.AdSdkNativeAd;
import tibl.e.e.e.e.infostream.entity.AppDownStatus;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;

    private String mTitle;
    private AdSdkNativeAd mNativeAd;

    public BarrageAdView(Context context) {
        super(context);
        inflate(context, R.layout.smart_info_barrage_ad_view, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);

        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);


        final View content = findViewById(R.id.content);
        ViewUtils3.setGradientDrawable(content, Integer.MAX_VALUE, 0x4D000000, 0, 0xFFFFFFFF);
    }

    /**
     * Both the initial fill and every later download callback go through here, so the button label
     * always comes from AppDownStatus.getBtnText for the latest status and progress.
     */
    private void updateDownloadStatus(AppDownStatus status, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(status, progress));
    }

    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * ad and ad.nativeAd are dereferenced without checks, and getContext() must be an Activity
     * because of the cast at the end.
     */
    public void fillAdData(BarrageAd ad) {
        AdSdkNativeAd nativeAd = ad.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();

        String desc = nativeAd.getDesc();

        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);

        // A very short title is replaced by a longer description
        if (titleLen <= 5 && descLen > titleLen) {
            // Lengths come from CommonUtils.getTextLength: for example, a title of length 4 with a
            // description of length 12 shows the description instead.
            title = desc;
        }

        // Anything longer than 20 is cut to its first 20 chars by substring.
        if (CommonUtils.getTextLength(title) > 20) {
            title = title.substring(0, 20);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // The debug prefix is added after the cut, so it doesn't count toward the 20: id 7
            // with showCount 2 gives "7-3-" plus the title.
            title = ad.id + "-" + (ad.showCount + 1) + "-" + title;
        }

        mTitle = title;
        mTvTitle.setText(title);

        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext())
                    .load(iconUrl)
                    .into(mIvIcon);
        } else {
            // With no icon URL the icon is hidden rather than left showing an old image.
            mIvIcon.setVisibility(View.GONE);
        }

        boolean appDownload = nativeAd.isAppDownload();
        // Download ads show their current download state on the button, and other ads get a fixed
        // label.
        if (appDownload) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int progress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, progress);
        } else {
            mBtnAction.setText("查看详情");
        }

        // The listener is set before registration so that clicks and download updates from the ad
        // reach this view.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> downAppClickViews = new ArrayList<>();
        // Only one of the two lists is filled: download ads under the confirm policy send all four
        // views to the download-click list, and everything else uses the normal click list. The
        // close button goes in neither list and is passed to the binder as the dislike view.
        if (appDownload
                && InfoStreamManager.getInstance().getConfigResponse()
                .getData().isDownAPPConfirmPolicy()
        ) {
            downAppClickViews.add(this);
            downAppClickViews.add(mTvTitle);
            downAppClickViews.add(mIvIcon);
            downAppClickViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        // The binder names the same layout that the constructor inflated, and maps the icon,
        // close, title, action and logo-container ids within it.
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
            // The logo container is shown only when a logo URL exists and is hidden otherwise.
            mThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(adLogoUrl)
                    .into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(View.GONE);
        }

        nativeAd.registerViewForInteraction((Activity) getContext(),
                this, clickViews, downAppClickViews, viewBinder);
    }

    /**
     * Each callback relays to the view's event listener only when one has been set; download
     * changes just refresh the button.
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
        public void onClickRemoved() {
            // The base implementation runs first, and only then is the outside listener told.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String packageName,
                                               AppDownStatus downStatus, int progress
        ) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName
                    + ", downStatus:" + downStatus + ", progress:" + progress
            );
            updateDownloadStatus(downStatus, progress);
        }
    };

    @Override
    public String toString() {
        // Only the displayed title is printed, which lets log lines such as fillAdData's identify
        // which ad a view holds.
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
