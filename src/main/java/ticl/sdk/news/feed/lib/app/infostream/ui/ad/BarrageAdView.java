/*
 * Shows one native ad as a compact barrage item with a title, an icon, an action button, a close
 * button and an optional ad logo. fillAdData picks and trims the title, loads the images, sets the
 * button text from the download state and attaches a status listener before handing the views to
 * the ad SDK. The listener keeps the button text in step with download progress and passes clicks
 * and removal on to the event listener from the base class. destroy detaches that listener from
 * the last filled ad.
 */
package ticl.sdk.news.feed.lib.app.infostream.ui.ad;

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
import java.util.List;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.sdk.news.feed.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.sdk.news.feed.lib.infostream.R;

public class BarrageAdView extends AbsNativeAdView {

    static  final String TAG = "BarrageAdView";

    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    /**
     * Text last written to the title view, debug prefix included; toString reports it.
     */
    private String mTitle;

    /**
     * The last ad passed to fillAdData, kept so destroy can detach the status listener from it.
     */
    private AdSdkNativeAd mNativeAd;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;

    public BarrageAdView(Context context) {
        super(context);
        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);

        View content = findViewById(R.id.content);
        ViewUtils3.setGradientDrawable(content, Integer.MAX_VALUE, 0x4D000000, 0, 0xFFFFFFFF);
    }

    /**
     * One listener instance is shared by every ad this view fills, so destroy can unhook it by
     * passing null.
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
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd ad, @Nullable String appName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + progress);
            // Download callbacks only rewrite the action button text; the other views stay as they
            // are.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Runs the listener's own removal handling first, then tells the event listener, if
            // one is set, that the user removed the ad.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * The button text comes from AppDownStatus.getBtnText, which takes both the status and the
     * progress value.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Without this the ad could keep calling back into a view that is no longer shown.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * The view must have been created with an Activity context, because the final registration
     * call casts getContext() to Activity.
     */
    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        // 优先展示标题
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A short title gives way to a longer description: a title of length 4 with a description
        // of length 12 shows the description, but a title of length 6 is kept whatever the
        // description length.
        if (titleLen <= 5 && descLen > titleLen) { // 如果文本很短，就展示描述信息
            title = desc;
        }

        // 最多展示20个字符
        if (CommonUtils.getTextLength(title) > 20) {
            int begin = 0;
            int beginIdx = 0;
            int endIdx = 20;
            int resultLen = endIdx - beginIdx;
            title = title.substring(begin, begin + resultLen);
        }

        // With logcat enabled the title gets an id and a 1-based show number, so showCount 2 with
        // id "a7" gives "a7-3-<title>".
        if (DebugLogUtil.isLogcatEnable()) {
            int showCount = barrageAd.showCount ;
            String id = barrageAd.id;
            title = id + "-" + (showCount + 1) + "-" + title; // 打印调试信息
        }
        mTitle = title;
        mTvTitle.setText(mTitle);

        // 展示icon
        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }

        // Download ads show their current download state on the button; other ads use a fixed
        // view-details label.
        final boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // The listener is attached only after the button text is set, so later download callbacks
        // overwrite the initial text instead of racing it.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        // 展示广告
        final View container = this;
        List<View> clickableViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // When the server config turns on the download-confirm policy, the same four views go to
        // the SDK as creative views; otherwise they go as clickable views, and the other list
        // stays empty.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(container);
            creativeViews.add(mTvTitle);
            creativeViews.add(mIvIcon);
            creativeViews.add(mBtnAction);
        } else {
            clickableViews.add(container);
            clickableViews.add(mTvTitle);
            clickableViews.add(mIvIcon);
            clickableViews.add(mBtnAction);
        }

        int layoutId = R.layout.smart_info_barrage_ad_view;
        // The binder uses the same layout id inflated in the constructor and maps the icon, close,
        // title and button ids to the SDK's roles.
        JJAdNativeBaseViewBinder adNativeBaseViewBinder = new JJAdNativeBaseViewBinder.Builder(layoutId)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // 处理广告logo
        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo container is shown only when a logo URL exists and hidden otherwise.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(GONE);
        }
        // 开始展示
        nativeAd.registerViewForInteraction((Activity)getContext(), container, clickableViews, creativeViews, adNativeBaseViewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
