/*
 * Shows a single native ad as a compact "barrage" strip with an icon, a title, an action button
 * and a close button. fillAdData binds one BarrageAd: it picks and trims the title, loads the icon
 * and the ad logo, sets the button text, attaches mOnStatusListener and registers the views with
 * the ad SDK. After that, SDK callbacks keep the button text in step with download progress and
 * pass clicks and removals to the AdViewEventListener inherited from AbsNativeAdView. destroy
 * detaches the status listener from the last bound ad.
 */
package tibl.lib.sdk.news.feed.core.infostream.ui.ad;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.lib.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AdSdkNativeAd;
import tibl.f.f.f.f.a.infostream.entity.AppDownStatus;
import tibl.lib.sdk.news.feed.infostream.R;

public class BarrageAdView extends AbsNativeAdView {

    static final String TAG = "BarrageAdView";

    private TextView mTvTitle;

    private TextView mBtnAction;

    private String mTitle;

    private ImageView mIvIcon;

    private View mBtnClose;

    private AdSdkNativeAd mNativeAd;

    private View mThumbAdLogo;

    private ImageView mIvAdLogo;

    /**
     * Inflates the layout into this view itself and caches its children, so fillAdData can run
     * straight after construction. The background values for the content view are handed to
     * ViewUtils3 unchanged.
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

        View contentView =  findViewById(R.id.content);
        int radius = Integer.MAX_VALUE;
        int color1 = 0x4D000000;
        int color2 = 0;
        int color3 = 0xFFFFFFFF;
        ViewUtils3.setGradientDrawable(contentView, radius, color1, color2, color3);
    }

    /**
     * Created once per view and attached to every ad passed to fillAdData, so callbacks always
     * reach this instance's button and listener.
     */
    private final AdSdkNativeAd.OnNewsStatusListener mOnStatusListener = new AdSdkNativeAd.OnNewsStatusListener() {

        @Override
        public void onAdClick(AdSdkNativeAd adNews) {
            DebugLogUtil.d(TAG, "onAdClick " + adNews);
            // Reads the field into a local once, so the null check and the call both use the same
            // listener even if the field is changed in between.
            AdViewEventListener adViewEventListener = mAdViewEventListener;
            if (adViewEventListener != null) {
                adViewEventListener.onAdClick();
            }
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull AdSdkNativeAd adNews, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " +
                    pkgName + ", downStatus:" + downStatus
                    + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

        @Override
        public void onClickRemoved() {
            super.onClickRemoved();
            AdViewEventListener adViewEventListener = mAdViewEventListener;
            if (adViewEventListener != null) {
                adViewEventListener.onClickRemoved();
            }
        }
    };

    /**
     * Shared by the first bind in fillAdData and by later download callbacks, so both produce the
     * same button text for the same status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String btnText = AppDownStatus.getBtnText(downStatus, progress);
        mBtnAction.setText(btnText);
    }

    /**
     * Clears only the listener on mNativeAd, so status callbacks stop reaching this view.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    /**
     * barrageAd.nativeAd must be non-null, because it is used at once. The method can be called
     * again with another ad; each call overwrites mNativeAd and the texts.
     */
    public void fillAdData(BarrageAd barrageAd) {
        AdSdkNativeAd nativeAd = barrageAd.nativeAd;
        DebugLogUtil.d(TAG, "fillAdData %s", nativeAd);
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();
        int titleLength = CommonUtils.getTextLength(title);
        int descLength = CommonUtils.getTextLength(desc);
        // A title of five or fewer units is replaced by the description when the description is
        // longer. For example, a title of length 2 and a description of length 13 gives the
        // description as the title.
        if (titleLength <= 5 && (descLength > titleLength)) {
            title = desc;
        }
        // The length check uses CommonUtils.getTextLength, but the cut keeps the first 20 chars of
        // the string.
        if (CommonUtils.getTextLength(title) > 20) {
            title = title.substring(0, 20);
        }
        // The debug prefix is added after the 20-unit cut, so it never counts against that limit.
        // For example, id 3 with showCount 0 shows as "3-1-" followed by the title.
        if (DebugLogUtil.isLogcatEnable()) {
            // 便于漫天头广告调试, 显示[id-已播放次数-标题]
            title = barrageAd.id + "-" + (barrageAd.showCount+1) + "-" + title;
        }
        mTvTitle.setText(title);
        mTitle = title;

        String iconUrl = nativeAd.getIconUrl();
        DebugLogUtil.d(TAG, "fillAdData iconUrl:" + iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            Glide.with(getContext()).load(iconUrl).into(mIvIcon);
        } else {
            mIvIcon.setVisibility(GONE);
        }

        boolean isAppDownloadAd = nativeAd.isAppDownload();
        if (isAppDownloadAd) {
            updateDownloadStatus(nativeAd.getAppDownStatus(), nativeAd.getAppDownProgress());
        } else {
            mBtnAction.setText("查看详情");
        }

        // Attached after the initial button text is set, so later download changes overwrite that
        // text.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        ArrayList<View> clickViews = new ArrayList<>();
        ArrayList<View> confirmClickViews = new ArrayList<>();
        InfoStreamManager streamMgr = InfoStreamManager.getInstance();
        // With the confirm policy enabled for download ads, the same four views go only into
        // confirmClickViews; otherwise they go only into clickViews. One of the two lists is
        // always empty.
        if (isAppDownloadAd && streamMgr.getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            confirmClickViews.add(this);
            confirmClickViews.add(mTvTitle);
            confirmClickViews.add(mIvIcon);
            confirmClickViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            clickViews.add(mTvTitle);
            clickViews.add(mIvIcon);
            clickViews.add(mBtnAction);
        }
        // Points the SDK at the same layout and child ids that this view has already inflated.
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
        // The context is cast to Activity here, so this view must be created with an Activity
        // context.
        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, confirmClickViews, viewBinder);
    }

    @Override
    public String toString() {
        return "BarrageAdView{" +
                "mTitle='" + mTitle + '\'' +
                '}';
    }
}
