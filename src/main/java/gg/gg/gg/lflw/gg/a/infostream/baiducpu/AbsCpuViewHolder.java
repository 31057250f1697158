/*
 * Binds one Baidu content-union card item to a feed row: setNewsBean casts the bound item and
 * fills the author avatars, then initWidgetWithData sets the title and either the meta box or the
 * app-download box by content type, and subscribes to download status changes. The item stays in
 * mCpuNativeCardItem from binding until onViewRecycled, which detaches the status listener. Status
 * callbacks and clicks read that field, so they assume an item is bound. The top box and the
 * download box may be missing from a layout and every use is guarded, while the common box is used
 * without null checks.
 */
package gg.gg.gg.lflw.gg.a.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.activity.VideoInfoActivity;
import gg.gg.gg.lflw.gg.a.infostream.browser.BrowserActivity;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.a.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.a.infostream.newscard.DarkModeHelper;
import sdk.feed.bundle.host.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxTop;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.a.infostream.widget.AvatarImageView;
import gg.gg.gg.lflw.gg.infostream.R;

import java.util.List;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {

    public static final String TAG = "AbsCpuViewHolder";

    // APP下载相關控件
    protected ComBoxDownload mComBoxDownload;
    /**
     * Every method here calls this box without a null check, so each layout must provide
     * R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * Null when the layout has no R.id.comBoxTop; each use checks for that.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;

    protected TextView titleView;
    /**
     * Both image lists are refreshed from the item on each initWidgetWithData call; this class
     * does not read them.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;
    /**
     * The item currently bound, set in setNewsBean and cleared in onViewRecycled. The status
     * callback compares against it to ignore events from an item this holder no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected Context mCtx;
    protected boolean mDarkMode;

    public AbsCpuViewHolder(Context context, View mainView, BitmapDisplayManager imageManager,
                            boolean mDarkMode, PrireRaPage prireRaPage) {
        super(context, mainView, imageManager, mDarkMode, prireRaPage);

        // Taken from the view's context, which need not be the context argument passed to super.
        mCtx = mainView.getContext();
        this.mDarkMode = mDarkMode;

        titleView = mainView.findViewById(R.id.textView);

        // findViewById returns null when the layout lacks the id, which is why the download box
        // and the top box are null-checked before use.
        mComBoxDownload = mainView.findViewById(R.id.download_container);
        mCommonBoxView = mainView.findViewById(R.id.comBox);
        mComBoxTop = mainView.findViewById(R.id.comBoxTop);
    }


    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast requires every item bound to this holder to be a CpuNativeCardItem; any other
        // NewsCardItem throws ClassCastException here.
        CpuNativeCardItem nrAd = (CpuNativeCardItem) newsBean;
        this.mCpuNativeCardItem = nrAd;

        String iconUrl = nrAd.getIconUrl();

        // 设置顶部作者头像
        AvatarImageView ivAvatar = null;
        if (mComBoxTop != null) {
            ivAvatar = mComBoxTop.getIvAuthorIcon();
        }

        // The avatar is shown only for non-ad items that have an icon URL. In every other case it
        // is hidden, so a recycled row does not keep a previous item's avatar. The default bitmap
        // is set before the new path.
        if (ivAvatar != null) {
            if(!nrAd.isAd() && !TextUtils.isEmpty(iconUrl)){
                ivAvatar.displayDefaultBitmap();
                ivAvatar.setImagePath(iconUrl);
                ivAvatar.setFixdWidth(mAvatarIconSize);
                ivAvatar.setFixdHeight(mAvatarIconSize);
                ivAvatar.setVisibility(View.VISIBLE);
            } else {
                ivAvatar.setVisibility(View.GONE);
            }
        }

        // 设置作者头像
        ivAvatar = mCommonBoxView.getIvAuthorIcon();
        if (ivAvatar != null) {
            if(!nrAd.isAd() && !TextUtils.isEmpty(iconUrl)) {
                ivAvatar.displayDefaultBitmap();
                ivAvatar.setImagePath(iconUrl);
                ivAvatar.setFixdWidth(mAvatarIconSize);
                ivAvatar.setFixdHeight(mAvatarIconSize);
                ivAvatar.setVisibility(View.VISIBLE);
            } else {
                ivAvatar.setVisibility(View.GONE);
            }
        }

        // Content is filled before the impression is reported on itemView and before the title
        // colour is chosen by read state.
        initWidgetWithData(nrAd, position);
        nrAd.onImpression(itemView);

        if (nrAd.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Clearing the status listener stops download callbacks for the old item from updating
        // this recycled holder.
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    protected boolean supportLabel(){
        // Opts this holder out of the base class label support; the label text is set on the
        // common box in initWidgetWithData.
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imgViewList) {
        AvatarImageView ivAvatar = null;
        if (mComBoxTop != null) {
            ivAvatar = mComBoxTop.getIvAuthorIcon();
        }

        // Only avatars that received a path in setNewsBean are added, so the hidden avatars of ad
        // items are left out. The top avatar, when present, comes first.
        if (ivAvatar != null && !TextUtils.isEmpty(ivAvatar.getImagePath())) {
            imgViewList.add(ivAvatar);
        }
        ivAvatar = mCommonBoxView.getIvAuthorIcon();
        if (ivAvatar != null && !TextUtils.isEmpty(ivAvatar.getImagePath())) {
            imgViewList.add(ivAvatar);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Views are matched by identity. The dislike view of either the common box or the download
        // box removes this row's item from the adapter at its current adapter index.
        if(v ==  mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if(mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) { // 隐私协议
            // These buttons only get listeners when the item needs an app download, so the URLs
            // come from the bound ad item.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if(mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) { // 权限列表
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if(mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) { // 功能介绍

        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Fills all per-item views. Every path dereferences nrAd, its type and the common box, so the
     * type must be non-null.
     */
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());

        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }

        // 先实行默认隐藏处理
        if (mComBoxDownload != null) {
            // Hidden first so a recycled row never keeps the download box unless the app-download
            // branch below shows it again.
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }

        String type = nrAd.getType();
        // Types compare case-insensitively. News and image show the transformed update time, video
        // shows the play count with no date, and all three hide the dislike button.
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            // 其他类型（广告）的处理
            mCommonBoxView.setAuthorText("精选推荐");
            // Any other type, including unknown ones, is treated as an ad: the author text is
            // fixed, the dislike view is shown, and clicks on the box's child views go to onClick.
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            // 处理app下载类功能
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // The version gets a V prefix, so 2.1.0 shows as V2.1.0.
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }

                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downStatus + ", downProgress:" + downProgress);
                // The button text comes from the item's stored status and progress at bind time;
                // later changes arrive through the status listener below.
                updateDownloadStatus(downStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // For ads the two boxes are mutually exclusive. If the layout has no download box,
                // an item needing a download shows neither box.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }

        }
        // The label is applied for every type, after the type-specific branch.
        mCommonBoxView.setLabelText(nrAd.getLabel());
        // A listener is registered on every bind and only onAdStatusChanged acts; onViewRecycled
        // sets it back to null.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {

            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onPermissionShow() {

            }

            @Override
            public void onPermissionClose() {

            }

            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onPrivacyLpClose() {

            }

            @Override
            public void onNotifyPerformance(String act) {

            }

            @Override
            public void onAdStatusChanged(String pkg, int progress) {
                // The guard skips events once this holder shows another item or has been recycled.
                // Status and progress are read again from the item, not taken from the callback's
                // progress argument.
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + pkg
                            + ", progress:" + progress + ", downStatus:" + downStatus
                            + ", downProgress:" + downProgress);
                    updateDownloadStatus(downStatus, downProgress);
                }
            }
        });

        // 调试时点击
        if (DebugLogUtil.isLogcatEnable()) {
            // Debug only: with logcat logging on, tapping the common box opens VideoInfoActivity
            // with the item's media fields.
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(),
                            nrAd.getVUrl(), nrAd.getClickUrl(), nrAd.getPlayCounts(),
                            nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    /**
     * Does nothing when the layout has no download box; otherwise the button shows
     * AppDownStatus.getBtnText for the status and progress pair.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload
                    .getBtnDownload()
                    .setText(AppDownStatus.getBtnText(downStatus, downProgress));
        }
    }

}
