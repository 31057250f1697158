/*
 * Binds a CpuNativeCardItem from the Baidu content feed to a card with a title, an author row and
 * an optional app-download panel. setNewsBean casts the item and fills both author avatars. It
 * then calls initWidgetWithData, which picks the layout from the item's type, records an
 * impression and colours the title by read state. initWidgetWithData also registers a status
 * listener on the item that rewrites the download button while that item is still bound;
 * onViewRecycled removes the listener and drops the item. onClick handles dislike, privacy and
 * permission taps, and initWidgetWithData wires the panel's listeners only for download ads.
 */
package com.news.feed.sdk.core.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.infostream.activity.VideoInfoActivity;
import com.news.feed.sdk.core.infostream.browser.BrowserActivity;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayManager;
import gg.gg.gg.lflw.gg.infostream.listimageloader.BitmapDisplayView;
import gg.gg.gg.lflw.gg.infostream.newscard.DarkModeHelper;
import gg.gg.gg.lflw.gg.infostream.newscard.item.CardsItemBaseViewHolder;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxTop;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

import java.util.List;

/**
 * 基础卡片，可以进行抽象
 * <p>
 * |--------------------------------|
 * |title                           |
 * |图片              author  30分钟(操作区)  |
 * |--------------------------------|
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {

    public static final String TAG = "AbsCpuViewHolder";
    /**
     * Image URL lists, replaced from the bound item on every initWidgetWithData call.
     */
    protected List<String> smallImageList;
    protected List<String> imageList;

    protected boolean mDarkMode;
    /**
     * Item currently bound. setNewsBean sets it and onViewRecycled nulls it. The status callback
     * compares against it to ignore events for an item the holder no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected TextView titleView;

    /**
     * 下载组件
     */
    protected ComBoxDownload mComBoxDownload;

    /**
     * 普通模式
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * Top author row. It may be missing from the layout, so every use is null-checked.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Taken from the item view, not from the constructor's context argument.
     */
    protected Context mCtx;

    public AbsCpuViewHolder(Context context, View itemView, BitmapDisplayManager bitmapManager,
                            boolean darkMode, PrireRaPage widget) {
        super(context, itemView, bitmapManager, darkMode, widget);
        mCtx = itemView.getContext();
        mDarkMode = darkMode;

        // Views are looked up once per holder. mComBoxDownload and mComBoxTop can be null for
        // layouts without them, and every later use checks for that.
        titleView = (TextView) itemView.findViewById(R.id.textView);
        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int adapterIndex) {
        super.setNewsBean(newsBean, adapterIndex);

        // The cast assumes only CpuNativeCardItem instances reach this holder; any other
        // NewsCardItem throws ClassCastException here.
        mCpuNativeCardItem = (CpuNativeCardItem) newsBean;
        String iconUrl = mCpuNativeCardItem.getIconUrl();

        /**
         * 头像
         */
        AvatarImageView ivAvatar = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
        // Avatars appear only for non-ad items with an icon URL. The default bitmap is set first,
        // so a reused view shows the placeholder rather than the previous item's picture.
        if (ivAvatar != null) {
            if (!mCpuNativeCardItem.isAd() && !TextUtils.isEmpty(iconUrl)) {
                ivAvatar.displayDefaultBitmap();
                ivAvatar.setImagePath(iconUrl);
                ivAvatar.setFixdWidth(mAvatarIconSize);
                ivAvatar.setFixdHeight(mAvatarIconSize);
                ivAvatar.setVisibility(View.VISIBLE);
            } else {
                ivAvatar.setVisibility(View.GONE);
            }
        }
        // Same rule for the common row's avatar. The row itself is assumed present; only its icon
        // view is null-checked.
        ivAvatar = mCommonBoxView.getIvAuthorIcon();
        if (ivAvatar != null) {
            if (!mCpuNativeCardItem.isAd() && !TextUtils.isEmpty(iconUrl)) {
                ivAvatar.displayDefaultBitmap();
                ivAvatar.setImagePath(iconUrl);
                ivAvatar.setFixdWidth(mAvatarIconSize);
                ivAvatar.setFixdHeight(mAvatarIconSize);
                ivAvatar.setVisibility(View.VISIBLE);
            } else {
                ivAvatar.setVisibility(View.GONE);
            }
        }

        /**
         * 区别对待
         */
        initWidgetWithData(mCpuNativeCardItem, adapterIndex);

        //曝光
        mCpuNativeCardItem.onImpression(itemView);
        // 设置标题颜色
        if (mCpuNativeCardItem.isRead()) {
            // Title colour depends on both the read flag and the dark-mode setting given at
            // construction.
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void onViewRecycled () {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        // Removing the listener stops download callbacks from reaching this holder after it is
        // reused for another item.
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        // Only avatars that carry an image path are offered for bitmap loading.
        AvatarImageView ivAvatar = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
        if (ivAvatar != null && !TextUtils.isEmpty(ivAvatar.getImagePath())) {
            list.add(ivAvatar);
        }
        ivAvatar = mCommonBoxView.getIvAuthorIcon();
        if (ivAvatar != null && !TextUtils.isEmpty(ivAvatar.getImagePath())) {
            list.add(ivAvatar);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Because && binds tighter than ||, this matches the common row's dislike view or, when
        // the panel exists, the panel's dislike view. Either one removes the item at its current
        // adapter index.
        if (v == mCommonBoxView.getTvMisLike()
                || mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Privacy and permission buttons open the item's URL in the in-app browser under a
            // fixed title.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {

        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * Fills the card from the item: lists, title, author and a layout chosen by getType(),
     * compared ignoring case. "news" and "image" show a formatted update time. "video" passes the
     * play count instead. Any other type is rendered as an ad with fixed author text, true as the
     * second text argument and a visible dislike view.
     */
    public void initWidgetWithData(CpuNativeCardItem nrAd, int adapterIndex) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());

        // 初始化数据
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }
        if (mComBoxDownload != null) {
            // Hidden first so a reused holder does not keep a previous ad's download panel; only
            // the download-ad branch shows it again.
            mComBoxDownload.setVisibility(View.GONE); //默认不显示
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        String type = nrAd.getType();
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()),
                    false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);

        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()),
                    false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            // Video differs from news and image only in passing null text and the play count as
            // the third argument.
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            //广告
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            // This holder is registered for the row's child clicks, so its child views can reach
            // onClick.
            mCommonBoxView.setChildViewClickListener(this);

            //下载
            if (nrAd.isNeedDownloadApp()) {
                // 应用信息
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // Example: an app version of 1.2 is shown as V1.2.
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());

                    // Listeners are set again on every bind, all pointing at this holder's
                    // onClick.
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                final int downProgress = nrAd.getAppDownProgress();
                final AppDownStatus downStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downStatus + ", downProgress:" + downProgress);
                // Uses the state the item already holds, so a rebound ad shows its current
                // progress before any new callback arrives.
                updateDownloadStatus(downStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // For download ads, the panel replaces the common author row.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                //其他
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }
        mCommonBoxView.setLabelText(nrAd.getLabel());
        // Registered on every bind, replacing any earlier listener on this item.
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
            public void onAdStatusChanged(String s, int progress) {
                // The holder may have been rebound since registration. Events for the old item are
                // dropped so they cannot overwrite the new item's button.
                if (nrAd != mCpuNativeCardItem) {
                    return;
                }
                if (mComBoxDownload != null) {
                    // Status and progress are re-read from the item rather than taken from the
                    // callback arguments.
                    AppDownStatus downStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + progress + ", downStatus:" + downStatus + ", downProgress:" + downProgress);
                    updateDownloadStatus(downStatus, downProgress);
                }
            }
        });
        // When logcat output is on, tapping the author row opens VideoInfoActivity with the item's
        // title, media URLs, play count, duration and custom intent.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(), nrAd.getVUrl(),
                            nrAd.getClickUrl(), nrAd.getPlayCounts(), nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }

    }

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        if (mComBoxDownload != null) {
            // Text comes from AppDownStatus.getBtnText for the status and progress; nothing
            // happens when the layout has no panel.
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
        }
    }
}
