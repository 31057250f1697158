/*
 * Shows one native ad inside the barrage stream. The constructor inflates the layout and caches
 * its child views. fillAdData then picks the title text, loads the icon and ad logo with Glide,
 * sets the action button label and registers the views with the ad for click handling. The status
 * listener sends clicks and close events on to the inherited mAdViewEventListener, and it relabels
 * the button as a download progresses. destroy detaches that listener, so it only has an effect
 * after fillAdData has stored mNativeAd.
 */
package bundled.vendor.lib.core.feed.main.infostream.ui.ad;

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

import java.util.ArrayList;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.infostream.R;

/**
 * 弹幕信息流中插入的广告视图
 */
public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private TextView mTvTitle;
    private ImageView mIvIcon;
    private TextView mBtnAction;
    /**
     * Kept after fillAdData so that destroy can detach the status listener from the same ad.
     */
    private AdSdkNativeAd mNativeAd;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    /**
     * The title as finally shown, debug prefix included; only toString reads it.
     */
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

        ViewUtils.setGradientDrawable(findViewById(R.id.content), Integer.MAX_VALUE, 0x4D000000, 0, 0xFFFFFFFF);
    }

    /**
     * Clearing the listener stops later click and download callbacks from reaching this view; it
     * does nothing if no ad was ever filled.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        // The ad gets a reference back to this view before any listener or registration is set up.
        nativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // 如果标题比较短，而描述比较长，就将描述作为标题，否则将标题作为标题
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
            titleLen = descLen;
        }

        // 如果广告标题大于20个字符，就提前截断
        if (titleLen > 20) {
            title = title.substring(0, 20);
        }

        // The debug prefix "id-(showCount+1)-" is added after truncation, so it is never cut off.
        if (DebugLogUtil.isLogcatEnable()) {
            title = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + title;
        }

        mTitle = title;
        mTvTitle.setText(title);

        // 加载图片
        String iconUrl = nativeAd.getIconUrl();

        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        boolean appDownload = nativeAd.isAppDownload();

        // Download ads start with the current status and progress as the button text, and the
        // listener keeps it updated; other ads get a fixed label.
        if (appDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // Set before registerViewForInteraction so that callbacks from the registered views
        // already have a listener.
        nativeAd.setNewsStatusListener(mOnStatusListener);
        ArrayList<View> clickViewList = new ArrayList<>();
        ArrayList<View> creativeViewList = new ArrayList<>();
        // With the download confirm policy on, the four views go into the creative list and the
        // click list stays empty; otherwise the reverse happens. Both lists are always passed.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

        // The binder maps the ad's roles (image, dislike, title, call to action, logo) onto the
        // ids of this same inflated layout.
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

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        nativeAd.registerViewForInteraction((Activity)getContext(), this, clickViewList, creativeViewList, viewBinder);
    }

    /**
     * The label comes from AppDownStatus.getBtnText for the given status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd ad) {
            DebugLogUtil.d(TAG, "onAdClick " + ad);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String apkFilePath, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + apkFilePath + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the listener's default removal handling first, then notifies the outer
            // listener, if one is set.
            super.onClickRemoved();

            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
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
