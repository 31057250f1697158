/*
 * Shows a small corner native ad. The constructor inflates a fixed layout and looks up its child
 * views. fillAdData then binds one AdSdkNativeAd to those views once: it picks the title text,
 * loads images with Glide and registers the views with the ad. The private status listener, set on
 * the ad during fillAdData, keeps the action button's text in step with download progress and
 * forwards clicks and removals to mAdViewEventListener. destroy only detaches that listener; the
 * ad stays bound, so a later fillAdData still does nothing.
 */
package gg.gg.gg.lflw.gg.a.infostream.ui.ad;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.videoplayer.widget.RoundFrameLayout;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaStream;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AdSdkNativeAd;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.a.infostream.widget.ViewUtils;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.ArrayList;
import java.util.List;

public class FullscreenCornerAdView extends AbsNativeAdView {
    static final String TAG = "FullscreenCornerAdView";

    public static final int AD_WIDTH_DP = 78;

    private ImageView mIvThumb;
    private TextView mTvTitle;
    private View mBtnClose;
    private View mVgThumbAdLogo;
    private ImageView mIvNewsAdLogo;
    
    private TextView mBtnAction;
    private AdSdkNativeAd mNativeAd;
    private RoundFrameLayout mVgThumb;

    public FullscreenCornerAdView(Context context) {
        this(context, null);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullscreenCornerAdView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here. The view first pads itself by 5dp on every side,
     * converted to pixels. It then inflates the layout into itself, so every findViewById below
     * searches the freshly inflated children.
     */
    public FullscreenCornerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int padding = ViewUtils.dip2px(context, 5);
        setPadding(padding, padding, padding, padding);
        inflate(context, R.layout.smart_info_fullscreen_bottom_corner_ad, this);
        mTvTitle = findViewById(R.id.tvTitle);
        mBtnAction = findViewById(R.id.btnAction);
        mIvThumb = findViewById(R.id.ivThumb);
        mBtnClose = findViewById(R.id.btnClose);
        mVgThumbAdLogo = findViewById(R.id.vgThumbAdLogo);
        mIvNewsAdLogo = findViewById(R.id.ivAdLogo);
        mVgThumb = findViewById(R.id.vgThumb);
        mVgThumb.setCornerRadius(4);
    }

    /**
     * Binds the ad only on the first call: once mNativeAd is set, later calls return at once, even
     * after destroy. The view's Context must be an Activity, because the final registration casts
     * it, and any other context throws ClassCastException.
     */
    public void fillAdData(AdSdkNativeAd nativeAd) {
        if (mNativeAd != null) {
            return;
        }
        mNativeAd = nativeAd;
        nativeAd.setNativeAdView(this);

        // 封面图
        String imageUrl = CommonUtils.getListIndex(nativeAd.getImageUrlList(), 0);
        DebugLogUtil.d(TAG, "fillAdData imageUrl:" + imageUrl);
        if (!TextUtils.isEmpty(imageUrl)) {
            // The thumbnail loads through the application context, so Glide ties this request to
            // the app rather than to the hosting Activity. With no image URL, the whole rounded
            // thumbnail frame is hidden instead.
            Glide.with(PrireRaStream.getAppCtx()).load(imageUrl).into(mIvThumb);
        } else {
            mVgThumb.setVisibility(View.GONE);
        }

        // 标题
        String title = nativeAd.getTitle();
        String desc = nativeAd.getDesc();

        // 如果title特别短(<=5)，并且比desc要短，就显示desc
        int lenTitle = CommonUtils.getTextLength(title);
        int lenDesc = CommonUtils.getTextLength(desc);
        String finalTxt = title;
        // Example: if getTextLength gives 4 for the title and 12 for the description, the
        // description is shown. A title of length 6, or a description no longer than the title,
        // keeps the title.
        if (lenTitle <= 5 && (lenDesc > lenTitle)) {
            finalTxt = desc;
        }

        mTvTitle.setText(finalTxt);

        boolean isAppDownload = nativeAd.isAppDownload();
        // Download ads start the button with the text for the current status and progress, which
        // the listener later updates; other ads show a fixed label.
        if (isAppDownload) {
            AppDownStatus downStatus = nativeAd.getAppDownStatus();
            int downProgress = nativeAd.getAppDownProgress();
            updateDownloadStatus(downStatus, downProgress);
        } else {
            mBtnAction.setText("查看详情");
        }

        // Set before registration, so status changes and clicks that follow it reach this view.
        nativeAd.setNewsStatusListener(mOnStatusListener);

        List<View> clickViews = new ArrayList<>();
        List<View> creativeViews = new ArrayList<>();
        // The same four views go into exactly one list: creative views when the ad is a download
        // and the server config enables the download confirm policy, otherwise click views. The
        // other list is passed empty.
        if (isAppDownload && InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
            creativeViews.add(this);
            // 标题
            creativeViews.add(mTvTitle);
            creativeViews.add(mVgThumb);
            creativeViews.add(mBtnAction);
        } else {
            clickViews.add(this);
            // 标题
            clickViews.add(mTvTitle);
            clickViews.add(mVgThumb);
            clickViews.add(mBtnAction);
        }

        // Maps the layout's child IDs to the roles the SDK binder expects: the close button as the
        // dislike view and the corner container as the logo layout.
        JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_fullscreen_bottom_corner_ad)
                .mainImageId(mIvThumb.getId())
                .dislikeId(mBtnClose.getId())
                .titleId(mTvTitle.getId())
                .callToActionId(mBtnAction.getId())
                .logoLayoutId(R.id.vgThumbAdLogo)
                .build();

        // ==== 填充广告角标 =======
        String adLogoUrl = nativeAd.getAdLogo();
        if (!TextUtils.isEmpty(adLogoUrl)) {
            mVgThumbAdLogo.setVisibility(View.VISIBLE);
            // The logo loads with the view's own context, so its Glide request follows the hosting
            // Activity's lifecycle.
            Glide.with(getContext()).load(adLogoUrl).into(mIvNewsAdLogo);
        } else {
            mVgThumbAdLogo.setVisibility(View.GONE);
        }

        nativeAd.registerViewForInteraction((Activity) getContext(), this, clickViews, creativeViews, viewBinder);
    }

    /**
     * Only clears the status listener, so later download and click events stop updating this view;
     * mNativeAd is kept.
     */
    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.setNewsStatusListener(null);
        }
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mBtnAction.setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * Created with the instance, before any constructor body runs, so it already exists when
     * fillAdData hands it to the ad.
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
            DebugLogUtil.d(TAG, "onClickRemoved ");
            // Runs the listener type's own onClickRemoved before notifying the outer listener, if
            // one is set.
            super.onClickRemoved();
            if (mAdViewEventListener != null) {
                mAdViewEventListener.onClickRemoved();
            }
        }
    };
}
