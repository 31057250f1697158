/*
 * Shows one native ad as a compact barrage strip. fillAdData takes a BarrageAd, picks and trims
 * its text, and loads the icon and ad logo with Glide. It sets the action button from the download
 * state and registers the views with the native ad so the SDK handles clicks. After that, the ad
 * calls back through mOnStatusListener, which relabels the button on download progress and
 * forwards clicks and user removal to the inherited event listener. destroy only detaches that
 * listener, and it has nothing to detach until fillAdData has run.
 */
package gg.gg.gg.lflw.gg.infostream.ui.ad;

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

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AdSdkNativeAd;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;

import java.util.ArrayList;

/**
 * 弹幕广告
 */

public class BarrageAdView extends AbsNativeAdView {
    final static String TAG = "BarrageAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    private String mTitle;
    /**
     * Kept so destroy can detach the status listener; null until fillAdData runs.
     */
    private AdSdkNativeAd mNativeAd;

    public BarrageAdView(Context context) {
        super(context);

        inflate(context, R.layout.smart_info_barrage_ad_view  , this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);

        View content = findViewById(R.id.content);
        // Gives the content area a translucent black background (alpha 0x4D, about 30%) drawn by
        // ViewUtils.
        ViewUtils.setGradientDrawable(content, Integer.MAX_VALUE, 0x4D000000, 0, -1);
    }

    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd nativeAd = barrageAd.nativeAd;

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        // Links the ad back to this view before the status listener and interaction registration
        // below.
        nativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        //标题不超过5且desc更长时用desc
        int lenTitle = CommonUtils.getTextLength(title);
        int lenDesc = CommonUtils.getTextLength(desc);
        String finalTxt = title;
        // Example: a title of display length 4 with a desc of length 12 shows the desc. A title of
        // length 6 keeps the title even if the desc is longer, and a desc of equal length never
        // replaces the title.
        if (lenTitle <= 5 && lenDesc > lenTitle) {
            finalTxt = desc;
        }

        //文案的显示长度超过20后截取一段显示
        if (CommonUtils.getTextLength(finalTxt) > 20) {
            finalTxt = finalTxt.substring(0, 20);
        }

        if (DebugLogUtil.isLogcatEnable()) {
            // With logcat on, the text is prefixed with the ad id and the upcoming show number,
            // e.g. id 7 already shown twice gives "7-3-..."; mTitle and toString carry the prefix
            // too.
            finalTxt = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + finalTxt;
        }

        mTitle = finalTxt;
        mTvTitle.setText(finalTxt);

        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if(!TextUtils.isEmpty(iconUrl)){
            Glide.with(getContext())
                    .load(iconUrl)
                    .into(mIvIcon);
        }else{
            // Without an icon URL the icon is hidden rather than left blank.
            mIvIcon.setVisibility(View.GONE);
        }

        //app下载状态
        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int downProgress = nativeAd.getAppDownProgress();
            // Starts the button with the current download state; later changes arrive through
            // mOnStatusListener.
            updateDownloadStatus(downStatus, downProgress);
        } else {
            mBtnAction.setText("查看详情");
        }

        //设置按钮状态变更的回调
        nativeAd.setNewsStatusListener(mOnStatusListener);
        //广告点击的控件和创意点击的控件
        ArrayList<View> clickViews = new ArrayList<View>();     //可触发sdk点击的view列表
        ArrayList<View> creativeViews = new ArrayList<View>();  //可触发sdk创意点击的view列表 (创意点击可能会弹出dialog确认是否下载, 可选)
        //app下载的时,且sdk开启了APP下载确认弹窗, 需要区分点击的View
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

        //ADVIEW 绑定参数
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();
        //PS:必须调用registerViewForInteraction()方法注册
        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        if(!TextUtils.isEmpty(adLogoUrl)){
            mThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext())
                    .load(adLogoUrl)
                    .into(mIvAdLogo);
        }else{
            mThumbAdLogo.setVisibility(View.GONE);
        }
        // getContext() must be an Activity here, or the cast throws ClassCastException.
        nativeAd.registerViewForInteraction((Activity)getContext(), this, clickViews, creativeViews, viewBinder);
    }

    public void destroy() {
        if (mNativeAd != null) {
            // Stops download status and click callbacks from reaching this view once it is
            // discarded.
            mNativeAd.setNewsStatusListener(null);
        }
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        // The label text comes from AppDownStatus.getBtnText for the given state and progress.
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * Bridges native ad events to this view. Download changes relabel the button, and clicks and
     * removal are forwarded to mAdViewEventListener from AbsNativeAdView when one is set.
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

        @Override
        public void onClickRemoved() {
            // Runs the listener's default handling before notifying this view's own listener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    @Override
    public String toString() {
        // Shows the last text set by fillAdData, including any debug prefix; null before the first
        // fill.
        return  "BarrageAdView{" + "mTitle='" + mTitle + '\'' + '}';
    }
}
