/*
 * Shows one native ad as a compact row with an icon, a title, an action button, a close control
 * and an optional ad logo. fillAdData binds an ad to the inflated views, picks and trims the
 * title, sets the button label from the download state, and registers the views with the ad for
 * plain clicks or download-confirm handling. The ad's status listener passes clicks and user
 * removal to the inherited event listener, and it refreshes the button text as download progress
 * arrives. destroy detaches that listener from the last bound ad.
 */
package tibl.d.d.d.d.a.infostream.ui.ad;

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
import com.smart.system.commonlib.UiUtils;

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AdSdkNativeAd;
import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import tibl.d.d.d.d.infostream.R;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private String mTitle;
    private AdSdkNativeAd mNativeAd;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    /**
     * Callbacks from the bound ad arrive here. Click and removal are passed on only when an event
     * listener has been set; without one they are just logged.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            AdViewEventListener mAdViewEventListener = BarrageAdView.this.mAdViewEventListener;
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progress);
            // Each download status change rewrites the button label, so the text follows progress
            // while the ad stays bound.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the base listener's removal handling first, then tells the view's event
            // listener.
            super.onClickRemoved();
            AdViewEventListener mAdViewEventListener = BarrageAdView.this.mAdViewEventListener;
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * The label comes from both the status and the progress, so repeated progress callbacks keep
     * changing the text.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public BarrageAdView(Context context) {
        super(context);
        // Inflates into this view itself, so the findViewById lookups below resolve against the
        // layout's children; each of these ids must exist in that layout.
        FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);
        UiUtils.setGradientDrawable(findViewById(R.id.content), Integer.MAX_VALUE, 0x4D000000, 0x00000000, 0xFFFFFFFF);
    }

    public void destroy() {
        AdSdkNativeAd nativeAd = mNativeAd;
        if (nativeAd != null) {
            nativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Requires barrageAd.nativeAd to be non-null, because it is dereferenced at once. Each call
     * rebinds the view and replaces the status listener on the new ad.
     */
    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd ad = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", ad);

        mNativeAd = ad;
        ad.setNativeAdView(this);
        //标题，优先标题
        String title = ad.getTitle();
        String desc = ad.getDesc();
        //标题较短，描述较长，用描述替代标题显示
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // Example: a title of length 4 with a description of length 30 gives 4 <= 5 and 30 > 4, so
        // the description is shown; a title of length 6 is kept whatever the description is.
        if(titleLen <= 5 && descLen > titleLen){
            title = desc;
        }
        // When the measured length is over 20, the text is cut to its first 20 characters.
        if(CommonUtils.getTextLength(title) > 20){
            title = title.substring(0, 20);
        }
        if(DebugLogUtil.isLogcatEnable()){
            // Only with logcat logging on, the shown title gets the barrage id and the next show
            // number as a prefix, e.g. id 7 with showCount 2 gives "7-3-" before the title.
            title = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + title;
        }
        // Kept only for toString.
        mTitle = title;

        mTvTitle.setText(title);
        String iconUrl = ad.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }
        final boolean isAppDownload = ad.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(ad.getAppDownStatus(), ad.getAppDownProgress());
        }else{
            mBtnAction.setText("查看详情");
        }
        ad.setNewsStatusListener(mOnStatusListener);
        //注册广告交互
        java.util.ArrayList<View> clickViews = new java.util.ArrayList<>();
        java.util.ArrayList<View> showDownloadDialogViews = new java.util.ArrayList<>();

        // When the ad is an app download and the remote config asks for download confirmation, the
        // same four views go to the dialog list instead of the click list, so exactly one of the
        // two lists is filled.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            showDownloadDialogViews.add(BarrageAdView.this);
            showDownloadDialogViews.add(mTvTitle);
            showDownloadDialogViews.add(mIvIcon);
            showDownloadDialogViews.add(mBtnAction);
        }else{
            clickViews.add(BarrageAdView.this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        // Maps this layout's view ids to their roles for the ad SDK, using the same layout that
        // was inflated above.
        JJAdNativeBaseViewBinder jjAdNativeBaseViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = ad.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo container is shown only when a logo URL exists, and it is hidden otherwise.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }

        // The view's context must be an Activity, or this cast throws.
        ad.registerViewForInteraction((Activity) getContext(), BarrageAdView.this,
                clickViews,
                showDownloadDialogViews,
                jjAdNativeBaseViewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{"
                + "mTitle='" + mTitle + '\''
                + '}';
    }
}
