/*
 * Shows one native ad as a single bar with an icon, a title, an action button, a close button and
 * an optional ad-logo badge. fillAdData fills the views from an AdSdkNativeAd and picks the title
 * text. It then hands the views to the ad SDK through registerViewForInteraction. The SDK reports
 * clicks, user removal and app-download progress back through mOnStatusListener, which updates the
 * button text or forwards the event to mAdViewEventListener. destroy detaches that listener again.
 */
package ticl.h.h.h.h.infostream.ui.ad;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;

public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";

    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mBtnClose;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    /**
     * Set by fillAdData; destroy uses it to detach the status listener.
     */
    private AdSdkNativeAd mNativeAd;
    
    private String mTitle;

    /**
     * Registered on the ad in fillAdData. Each callback copies mAdViewEventListener into a local
     * first, so the null check and the call use the same reference.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onClickRemoved() {
            super.onClickRemoved();
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onClickRemoved();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }
    };

    /**
     * Inflates the layout into this view and caches its children, so fillAdData can run right
     * after construction.
     */
    public BarrageAdView(Context context) {
        super(context);

        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);
        ViewUtils3.setGradientDrawable(findViewById(R.id.content), Integer.MAX_VALUE,
                0x4D000000, 0, 0xFFFFFFFF);
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Only unhooks mOnStatusListener, so later download-status callbacks no longer rewrite
     * mBtnAction; it does nothing if no ad was ever filled.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * The listener is attached only after the button text is set from the current download status,
     * so later callbacks overwrite that initial value. The view must sit in an Activity context,
     * because the context is cast to Activity for registration.
     */
    public void fillAdData(BarrageAd ad) {
        AdSdkNativeAd nativeAd = ad.nativeAd;

        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);

        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        // A title of at most 5 units is replaced by a longer description. For example, title
        // "Sale" (4) with desc "Big sale this week" (18) uses the desc.
        if (CommonUtils.getTextLength(title) <= 5
                && CommonUtils.getTextLength(desc) > CommonUtils.getTextLength(title)) {
            title = desc;
        }
        int maxLen = 20;
        // When getTextLength exceeds 20, only the first 20 chars are kept.
        title = CommonUtils.getTextLength(title) > maxLen ? title.substring(0, maxLen) : title;

        // The debug prefix is added after truncation, so it can push the title past 20. For
        // example, id 7 with showCount 2 gives "7-3-" plus the title.
        if (DebugLogUtil.isLogcatEnable()) {
            title = ad.id + "-" + (ad.showCount + 1) + "-" + title;
        }
        mTvTitle.setText(mTitle = title);

        String icon = nativeAd.getIconUrl();

        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + icon);
        if (!TextUtils.isEmpty(icon)) {
            Glide.with(getContext()).load(icon).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }

        boolean appDownload = nativeAd.isAppDownload();
        if (appDownload) {
            updateDownloadStatus( nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> clickHotViews = new ArrayList<>();
        // With the download-confirm policy on, all four views go to clickHotViews and clickViews
        // stays empty; otherwise the reverse happens.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            clickHotViews.add(BarrageAdView.this);
            clickHotViews.add(mTvTitle);
            clickHotViews.add(mIvIcon);
            clickHotViews.add(mBtnAction);
        } else {
            clickViews.add(BarrageAdView.this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
                .mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogo = nativeAd.getAdLogo();

        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogo);
        if (!TextUtils.isEmpty(adLogo)) {
            mThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogo)
                    .into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(View.GONE);
        }

        Activity activity = (Activity) getContext();
        nativeAd.registerViewForInteraction(activity, BarrageAdView.this, clickViews, clickHotViews, viewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
