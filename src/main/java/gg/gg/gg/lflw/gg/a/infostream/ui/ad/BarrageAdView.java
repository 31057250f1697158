/*
 * Shows one native ad as a compact barrage row. fillAdData copies the text, icon, ad logo and
 * action label from the ad's data into the inflated layout, then registers the views with the ad
 * SDK. A status listener held in a field keeps the action label in step with app download progress
 * and forwards clicks and user removal to the listener inherited from AbsNativeAdView. destroy
 * detaches that listener once the row is no longer needed.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.commonlib.ViewUtils;

import com.smart.system.infostream2.InfoStreamManager;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;

public class BarrageAdView extends AbsNativeAdView {

    static final String TAG = "BarrageAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mBtnClose;
    private ImageView mIvIcon;
    private ImageView mIvAdLogo;
    private View mThumbAdLogo;

    private String mTitle;

    public BarrageAdView(Context context) {
        super(context);
        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnAction = (TextView) findViewById(R.id.btnAction);
        mIvIcon = (ImageView) findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = (ImageView) findViewById(R.id.ivAdLogo);
        View content = findViewById(R.id.content);

        int radius = Integer.MAX_VALUE;
        int endColor = 0x4D000000;
        int startColor = 0xFFFFFFFF;
        ViewUtils.setGradientDrawable(content, radius, endColor, 0, startColor);
    }

    /**
     * Set by fillAdData so that destroy can detach the status listener from the last ad shown
     * here.
     */
    private AdSdkNativeAd mNativeAd;

    /**
     * Needs barrageAd.nativeAd to be non-null, since it is used at once, and getContext() to be an
     * Activity, since the final registration casts it.
     */
    public void fillAdData(BarrageAd barrageAd) {

        AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);

        this.mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        int lenTitle = CommonUtils.getTextLength(title);
        int lenDesc = CommonUtils.getTextLength(desc);

        // A short title gives way to a longer description. For example, title "Go" (length 2) with
        // description "Install now" (length 11) shows the description, while a title of length 6
        // is kept whatever the description is.
        String finalTxt = title;
        if (lenTitle <= 5 && lenDesc > lenTitle) {
            finalTxt = desc;
        }
        // Text longer than 20 is cut to its first 20 characters.
        if (CommonUtils.getTextLength(finalTxt) > 20) {
            finalTxt = finalTxt.substring(0, 20);
        }
        // With logcat logging on, the text is prefixed with the ad id and the upcoming show
        // number. For example, id 7 already shown 2 times becomes "7-3-" followed by the text.
        if (DebugLogUtil.isLogcatEnable()) {
            finalTxt = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + finalTxt;
        }
        // mTitle keeps the final text only for toString.
        mTvTitle.setText(mTitle = finalTxt);

        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        // The icon is hidden when the URL is empty, and this method never sets it visible again.
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }

        boolean isAppDownload = nativeAd.isAppDownload();
        // Download ads start from the SDK's current status and progress. Later changes arrive
        // through mOnStatusListener and go through the same label update.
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

        // When the server config turns on the download confirmation policy, the whole row, title,
        // icon and button go in the creative list instead of the click list. Both lists are passed
        // to registerViewForInteraction.
        if (isAppDownload
                && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            creativeViews.add(mTvTitle);
            creativeViews.add(mIvIcon);
            creativeViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }
        // The binder names the ids of the icon, close button, title, action button and logo
        // container within the barrage layout.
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

        // The cast throws ClassCastException unless this view was created with an Activity
        // context.
        nativeAd.registerViewForInteraction(
                (Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }

    /**
     * Only clears the status listener, so download and click callbacks stop reaching this view. It
     * is a no-op before any fillAdData.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * One instance is shared by every fillAdData call on this view, and each call sets it on the
     * new ad.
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

        // Reports the user's removal to the event listener after the base handling, if a listener
        // is set.
        @Override
        public void onClickRemoved() {
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }

        }
    };
}
