/*
 * Shows one native ad as a small barrage row with an icon, a shortened title, an action button, a
 * close button and an optional ad logo. fillAdData builds the row: it picks and trims the text,
 * loads images with Glide, sets the button label, attaches mOnStatusListener to the ad and
 * registers the clickable views and a view binder with it. The listener passes clicks and removals
 * on to mAdViewEventListener from the base class, and it refreshes the button label when the
 * download status changes. destroy detaches that listener, and it does nothing unless fillAdData
 * ran first.
 */
package ticl.h.h.h.h.a.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.core.sdk.lib.module.impl.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AdSdkNativeAd;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.core.sdk.lib.module.infostream.R;

/**
 * 弹幕广告View
 */
public class BarrageAdView extends AbsNativeAdView {
    static final String TAG = "BarrageAdView";
    private ImageView mIvIcon;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private View mBtnClose;
    private String mTitle;
    private View mThumbAdLogo;
    private ImageView mIvAdLogo;
    private AdSdkNativeAd mNativeAd;

    public BarrageAdView(Context context) {
        super(context);
        // Inflates the layout into this view itself, so the findViewById calls below find its
        // children.
        inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnAction = (TextView) findViewById(R.id.btnAction);
        mIvIcon = (ImageView) findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = (ImageView) findViewById(R.id.ivAdLogo);
        View view = findViewById(R.id.content);
        ViewUtils.setGradientDrawable(view, Integer.MAX_VALUE, 0x4D000000, 0, Color.WHITE);
    }

    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Fills the row from barrageAd.nativeAd and keeps that ad in mNativeAd, which destroy needs
     * later; the view's context must be an Activity because of the cast in the last step.
     */
    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        final int titleLength = CommonUtils.getTextLength(title);
        final int descLength = CommonUtils.getTextLength(desc);

        String text = title;
        // A very short title gives way to a longer description: title length 4 and description
        // length 12 picks the description, while title length 6 always keeps the title.
        if(titleLength <= 5 && descLength > titleLength) {
            text = desc;
        }
        // Text over 20 length units is cut to its first 20 characters.
        if (CommonUtils.getTextLength(text) > 20) {
            text = text.substring(0, 20);
        }
        if (DebugLogUtil.isLogcatEnable()) {
            // The logcat prefix shows the id and the upcoming 1-based show count, so id 3 with
            // showCount 0 gives "3-1-" before the text.
            text = barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + text;
        }
        mTitle = text;
        mTvTitle.setText(text);
        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }
        boolean isAppDownload = nativeAd.isAppDownload();
        // Download ads take the button label from their current status and progress; other ads get
        // a fixed label.
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        nativeAd.setNewsStatusListener(mOnStatusListener);
        final List<View> clickViews = new ArrayList<View>();
        final List<View> downloadClickViews = new ArrayList<View>();
        // Only one of the two lists is filled: when the config asks for download confirmation,
        // download ads register the four views as download clicks, and otherwise they count as
        // normal clicks.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            downloadClickViews.add(this);
            downloadClickViews.add(mTvTitle);
            downloadClickViews.add(mIvIcon);
            downloadClickViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }
        // Tells the ad SDK which view ids in the layout hold the image, the dislike button, the
        // title, the call to action and the logo.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view).mainImageId(mIvIcon.getId())
                .dislikeId(mBtnClose.getId()).titleId(mTvTitle.getId()).callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        String adLogoUrl = nativeAd.getAdLogo();
        DebugLogUtil.d(TAG, "fillAdData adLogoUrl:" + adLogoUrl);
        // The logo container is shown only when there is a logo URL, and it is hidden otherwise.
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mThumbAdLogo.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(adLogoUrl).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(View.GONE);
        }

        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, downloadClickViews, viewBinder);
    }

    /**
     * mAdViewEventListener is read each time a callback arrives, so a listener set after
     * fillAdData still gets events.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd newsObject) {
            DebugLogUtil.d(TAG, "onAdClick " + newsObject);
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String failMsg, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + failMsg + ", downStatus:" + downStatus + ", progress:" + progress);
            // Keeps the button label in step with download progress for as long as the listener is
            // attached.
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            super.onClickRemoved();
            AdViewEventListener listener = mAdViewEventListener;
            if (listener != null) {
                listener.onClickRemoved();
            }
        }
    };

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
