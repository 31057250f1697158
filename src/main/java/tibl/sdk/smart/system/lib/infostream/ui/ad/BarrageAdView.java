/*
 * Shows one compact native ad: the constructor inflates the layout and finds its views, then
 * fillAdData fills title, icon, action button and ad logo from a BarrageAd and registers the views
 * with the ad for interaction. After that, the ad reports back through mOnStatusListener, which
 * rewrites the button text on download progress and passes clicks and close removal to
 * mAdViewEventListener. destroy detaches that listener, so it pairs with an earlier fillAdData.
 */
package tibl.sdk.smart.system.lib.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.smart.system.lib.infostream.R;
import tibl.sdk.smart.system.lib.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;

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

    public BarrageAdView(Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.smart_info_barrage_ad_view, this);
        mTvTitle = (TextView) findViewById(R.id.tvTitle);
        mBtnAction = (TextView) findViewById(R.id.btnAction);
        mIvIcon = (ImageView) findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);

        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = (ImageView) findViewById(R.id.ivAdLogo);

        ViewUtils.setGradientDrawable(findViewById(R.id.content), Integer.MAX_VALUE, 0x4d_00 << 16, 0, Color.WHITE);
    }

    /**
     * The label comes wholly from AppDownStatus.getBtnText, so the first fill and later progress
     * callbacks produce the same text for the same status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Does nothing if fillAdData was never called. Otherwise later status callbacks from the ad no
     * longer reach this view.
     */
    public void destroy() {
        if (null != mNativeAd) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Expects a BarrageAd whose nativeAd is non-null, since it is dereferenced at once. The title
     * falls back to the description and is cut to 20 chars.
     */
    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        mNativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLength = CommonUtils.getTextLength(title);
        int descLength = CommonUtils.getTextLength(desc);
        // Example: a title of length 3 and a description of length 12 gives the description as the
        // title. With equal lengths the title is kept.
        if (titleLength <= 5 && descLength > titleLength) {  // 若标题过短且描述更长，则用描述
            title = desc;
        }
        if (CommonUtils.getTextLength(title) > 20) {
            title = title.substring(0, 20);
        }
        // Debug-only prefix of the ad id and the 1-based number of the coming show: id 7 with
        // showCount 2 displays "7-3-title".
        title = DebugLogUtil.isLogcatEnable() ? barrageAd.id + "-" + (barrageAd.showCount + 1) + "-" + title : title;
        mTvTitle.setText(mTitle = title);

        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(View.GONE);
        }

        boolean isAppDownload = nativeAd.isAppDownload();
        if (isAppDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }
        // Attached after the initial button text is set, so later download callbacks overwrite it.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> downloadClickViews = new ArrayList<>();
        // Exactly one of the two lists gets the four views. With the download confirm policy on,
        // they go to downloadClickViews for app ads; every other case uses the plain click list.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            downloadClickViews.add(BarrageAdView.this);
            downloadClickViews.add(mTvTitle);
            downloadClickViews.add(mIvIcon);
            downloadClickViews.add(mBtnAction);
        } else {
            clickViews.add(BarrageAdView.this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }

        // The binder maps this layout's view ids to ad roles: the icon serves as the main image
        // and the close button as the dislike control.
        JJAdNativeBaseViewBinder adViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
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
            Glide.with(getContext()).load(adLogo).into(mIvAdLogo);
        } else {
            mThumbAdLogo.setVisibility(View.GONE);
        }

        // The context must be an Activity, or this cast throws ClassCastException.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, downloadClickViews, adViewBinder);
    }

    /**
     * Shared by every fill of this view. It forwards only when a listener has been set and does
     * nothing otherwise.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd adSdkNativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + adSdkNativeAd);
            if (null != mAdViewEventListener) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String pkgName, AppDownStatus downStatus, int downProgress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName + ", downStatus:" + downStatus + ", progress:" + downProgress);
            updateDownloadStatus(downStatus, downProgress);
        }

        @Override
        public void onClickRemoved() {
            // The base handling runs before the view listener is told of the removal.
            super.onClickRemoved();
            if (null != mAdViewEventListener) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * Only the shown title is included, which is enough to tell barrage views apart in logs.
     */
    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
