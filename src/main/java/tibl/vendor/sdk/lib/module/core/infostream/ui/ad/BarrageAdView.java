/*
 * Renders one native ad as a compact strip with a title, an icon, an action button, a close button
 * and an optional ad logo. fillAdData binds an ad in one pass: it picks the title text, loads the
 * images, sets the action label, subscribes the status listener and finally registers the views
 * with the ad SDK. The status listener passes clicks and user removal on to the inherited
 * mAdViewEventListener, and it rewrites the button label as download status changes. destroy
 * detaches that listener from the last bound ad.
 */
package tibl.vendor.sdk.lib.module.core.infostream.ui.ad;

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

import tibl.shared.sdk.smart.lib.core.infostream.InfoStreamManager;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AdSdkNativeAd;
import tibl.sdk.lib.core.impl.base.infostream.entity.AppDownStatus;
import tibl.news.feed.sdk.core.infostream.R;

public class BarrageAdView extends AbsNativeAdView {

    static final String TAG = "BarrageAdView";
    private String mTitle;
    private TextView mTvTitle;
    private TextView mBtnAction;
    private ImageView mIvIcon;
    private View mBtnClose;
    private ImageView mIvAdLogo;
    private View mThumbAdLogo;
    private AdSdkNativeAd mNativeAd;
    /**
     * Installed on the bound ad in fillAdData and cleared in destroy. Events reach the outer
     * listener only if one has been set.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {
        @Override
        public void onAdClick(AdSdkNativeAd nativeAd) {
            DebugLogUtil.d(TAG, "onAdClick " + nativeAd);
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd nativeAd, @Nullable String apkResPath, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + apkResPath + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            // Keeps the base listener's own handling and then notifies the outer listener.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };

    public BarrageAdView(Context context) {
        super(context);
        // Inflates the layout into this view itself, so it must run before the findViewById
        // lookups below.
        inflate(context, R.layout.smart_info_barrage_ad_view, this);

        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvIcon = findViewById(R.id.icon);
        mBtnClose = findViewById(R.id.btnClose);
        mThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvAdLogo = findViewById(R.id.ivAdLogo);
        ViewUtils.setGradientDrawable(findViewById(R.id.content),
                Integer.MAX_VALUE, 0x4D000000, 0, 0xFFFFFFFF);
    }

    /**
     * The label comes entirely from AppDownStatus.getBtnText for the given status and progress. It
     * is used both for the first fill and for every later status callback.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Only the listener is detached; loaded images and the SDK view registration are left as they
     * are. Calling this before any fill does nothing.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * Requires ad.nativeAd to be non-null and the view's context to be an Activity, because of the
     * cast in registerViewForInteraction below.
     */
    public void fillAdData(BarrageAd ad) {
        AdSdkNativeAd nativeAd = ad.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);

        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLen = CommonUtils.getTextLength(title);
        int descLen = CommonUtils.getTextLength(desc);
        // A very short title is swapped for a longer description. For example, a title of length 4
        // with a description of length 12 shows the description, while a title of length 6 is
        // always kept.
        if (titleLen <= 5 && descLen > titleLen) {
            title = desc;
        }

        int maxWords = 20;
        // Titles longer than 20 by CommonUtils.getTextLength are cut to their first 20 chars.
        if (CommonUtils.getTextLength(title) > maxWords) {
            title = title.substring(0, maxWords);
        }
        if (DebugLogUtil.isLogcatEnable()) {
            // With logcat enabled, the shown text is prefixed with the ad id and the upcoming show
            // number. For example, id 7 with showCount 2 gives "7-3-" followed by the title.
            title = ad.id + "-" + (ad.showCount + 1) + "-" + title;
        }
        // Kept only for toString.
        mTitle = title;
        mTvTitle.setText(title);

        // set ad Icon
        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }

        boolean appDownload = nativeAd.isAppDownload();

        if (appDownload) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // Attached after the initial label is set, so later download callbacks overwrite that
        // label.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        final ArrayList<View> clickViews = new ArrayList<>();
        final ArrayList<View> creativeViews = new ArrayList<>();

        // The same four views go either all to creativeViews or all to clickViews. They go to
        // creativeViews only for app-download ads when the server config enables the
        // download-confirm policy.
        if (appDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

        // Maps this layout's child ids to the roles the SDK binder expects: main image, dislike,
        // title, call to action and logo container.
        JJAdNativeBaseViewBinder baseViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_barrage_ad_view)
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

        // The context cast throws ClassCastException if the view was built with a non-Activity
        // context.
        nativeAd.registerViewForInteraction((Activity) getContext(), this,
                clickViews, creativeViews, baseViewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
