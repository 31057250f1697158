/*
 * Binds a CpuNativeCardItem to a feed card's title, author header, info box and optional
 * app-download box. setNewsBean is the entry point: it stores the item in mCpuNativeCardItem, sets
 * up the avatar icons, calls initWidgetWithData to choose the box by item type, reports the
 * impression and colors the title by read state. initWidgetWithData also registers an SDK status
 * listener that refreshes the download button only while the same item is still bound.
 * onViewRecycled detaches that listener and clears the item. onClick removes the card on dislike
 * or opens the privacy or permission page in BrowserActivity.
 */
package tibl.sdk.app.core.lib.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.infostream.activity.VideoInfoActivity;
import tibl.d.d.d.d.infostream.browser.BrowserActivity;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.AppDownStatus;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.DarkModeHelper;
import tibl.d.d.d.d.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxTop;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;
import tibl.d.d.d.d.infostream.widget.AvatarImageView;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";

    /**
     * Image URL lists of the bound item, refreshed on each bind in initWidgetWithData; this class
     * does not read them itself.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;
    protected TextView titleView;
    /**
     * Looked up from R.id.comBox and used without null checks throughout, so every layout given to
     * this holder must contain that view.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * Null when the layout has no download_container; every use below is guarded.
     */
    protected ComBoxDownload mComBoxDownload;
    /**
     * Optional author header, null when the layout lacks R.id.comBoxTop, so each access checks it
     * first.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Taken from the inflated view rather than from the constructor's context argument.
     */
    protected Context mCtx;
    /**
     * Item currently bound: set in setNewsBean, cleared in onViewRecycled, and compared by
     * identity in the status listener to ignore callbacks meant for an earlier item.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected boolean mDarkMode;

    /**
     * Opts out of the base holder's label support; this holder writes the label into
     * mCommonBoxView in initWidgetWithData instead.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }

    public AbsCpuViewHolder(Context context, View convertView,
                            BitmapDisplayManager bitmapDisplayManager,
                            boolean darkMode, PrireRaPage infoPage) {
        super(context, convertView, bitmapDisplayManager,
                darkMode, infoPage);
        mCtx = convertView.getContext();
        mDarkMode = darkMode;

        titleView = (TextView) convertView.findViewById(R.id.textView);
        mComBoxDownload = (ComBoxDownload) convertView.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) convertView.findViewById(R.id.comBox);
        mComBoxTop = (ComBoxTop) convertView.findViewById(R.id.comBoxTop);
    }

    /**
     * Rewrites the download button text from status and progress via AppDownStatus.getBtnText;
     * does nothing when the layout has no download box.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }

    /**
     * Contributes the top and common author icons to the bitmap-loading list, skipping any icon
     * that is absent or whose image path is empty.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> displayViews) {
        AvatarImageView iconTop = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
        if (iconTop != null && !TextUtils.isEmpty(iconTop.getImagePath())) {
            displayViews.add(iconTop);
        }

        AvatarImageView iconCommon = mCommonBoxView.getIvAuthorIcon();
        if (iconCommon != null && !TextUtils.isEmpty(iconCommon.getImagePath())) {
            displayViews.add(iconCommon);
        }
    }

    /**
     * Called by setNewsBean after mCpuNativeCardItem is assigned, which the status listener's
     * identity check depends on. The item's type must be non-null, since equalsIgnoreCase is
     * called on it.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int position) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());

        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();

        /*
         * 初始化视图
         */
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }

        // Hidden first so a recycled holder that last showed a download card does not keep the box
        // visible; only the download branch below shows it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            // 设置作者信息
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        final String type = nrAd.getType();
        // News and image-set items show the info box with author and formatted update time, and
        // hide the dislike control.
        if (type.equalsIgnoreCase("news")) { //图文
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) { //图集
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) { // 视频
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            // When an app download is needed, the download box replaces the info box: it shows
            // brand, publisher and version (version 2.1 shows as "V2.1") and routes its dislike,
            // function, permission and privacy taps to onClick.
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    TextView tvAppName = mComBoxDownload.geTvAppName();
                    tvAppName.setText(nrAd.getBrandName());
                    TextView tvAppPublisher = mComBoxDownload.getTvAppPublisher();
                    tvAppPublisher.setText(nrAd.getAppPublisher());
                    TextView tvAppVersion = mComBoxDownload.getTvAppVersion();
                    tvAppVersion.setText("V" + nrAd.getAppVersion());

                    TextView tvMisLike = mComBoxDownload.getTvMisLike();
                    tvMisLike.setOnClickListener(this);

                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);

                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);

                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }

                // Sets the button from the item's current state so it is correct before any status
                // callback arrives.
                final int downProgress = nrAd.getAppDownProgress();
                final AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }
        // Applied for every type, even when the info box has just been hidden.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        // Each bind replaces the item's listener with one tied to this holder; onViewRecycled sets
        // it back to null.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String s, int progress) {
                // 每一条新闻的监听是独立的
                // 为防止视图复用导致关联View时，错误更新错误的视图
                // 这里判断nrAd是否是当前mCpuNativeCardItem 以此来定位
                // 该动态数据属于哪个视图
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    // The callback's own arguments are only logged; status and progress are
                    // re-read from the item before the button is updated.
                    final AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                    final int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + progress
                            + ", downStatus:" + downloadStatus + ", downProgress:" + downProgress);
                    updateDownloadStatus(downloadStatus, downProgress);
                }
            }

            // The remaining callbacks have no effect here.
            @Override
            public void onNotifyPerformance(String s) {

            }

            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onPermissionShow() {

            }

            //权限弹窗关闭回调
            @Override
            public void onPermissionClose() {

            }

            //点击隐私协议的回调
            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onPrivacyLpClose() {

            }
        });

        // Only when logcat logging is enabled, tapping the info box opens VideoInfoActivity with
        // this item's title, thumbnail, video and click URLs, play count, duration and custom
        // intent.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(), nrAd.getVUrl(), nrAd.getClickUrl(),
                            nrAd.getPlayCounts(), nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // The base handler runs first, then the view is matched against this holder's own
        // controls.
        super.onClick(view);

        // A dislike tap from either the info box or the download box removes this item from the
        // adapter at the holder's current adapter index.
        if (view == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == view)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), this.getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == view) {
            // Privacy and permission buttons open the item's matching URL in BrowserActivity under
            // a fixed page title.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == view) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == view) {

        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        // Detaching the listener stops SDK status callbacks from reaching this holder, and nulling
        // the item makes any late callback fail the identity check. Must only run after
        // setNewsBean has bound an item.
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int newsIndex) {
        super.setNewsBean(newsBean, newsIndex);

        // The bean must be a CpuNativeCardItem or the cast throws. It is stored before
        // initWidgetWithData so the status listener's identity check matches this item.
        mCpuNativeCardItem = (CpuNativeCardItem) newsBean;
        String avatarUrl = mCpuNativeCardItem.getIconUrl();

        AvatarImageView iconTop = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
        if (iconTop != null) {
            // Ads and items without an icon URL hide the avatar; otherwise the default bitmap
            // shows while the URL is set and the icon is fixed to mAvatarIconSize on both sides.
            if (mCpuNativeCardItem.isAd() || TextUtils.isEmpty(avatarUrl)) {
                iconTop.setVisibility(View.GONE);
            } else {
                iconTop.displayDefaultBitmap();
                iconTop.setImagePath(avatarUrl);
                iconTop.setFixdWidth(mAvatarIconSize);
                iconTop.setFixdHeight(mAvatarIconSize);
                iconTop.setVisibility(View.VISIBLE);
            }
        }

        AvatarImageView iconCommon = mCommonBoxView.getIvAuthorIcon();
        if (iconCommon != null) {
            // Same rule for the info box's avatar.
            if (mCpuNativeCardItem.isAd() || TextUtils.isEmpty(avatarUrl)) {
                iconCommon.setVisibility(View.GONE);
            } else {
                iconCommon.displayDefaultBitmap();
                iconCommon.setImagePath(avatarUrl);
                iconCommon.setFixdWidth(mAvatarIconSize);
                iconCommon.setFixdHeight(mAvatarIconSize);
                iconCommon.setVisibility(View.VISIBLE);
            }
        }

        // After the widgets are filled, the item is told its view was shown; this runs on every
        // bind, including rebinds of the same item.
        initWidgetWithData((CpuNativeCardItem) newsBean, newsIndex);
        ((CpuNativeCardItem) newsBean).onImpression(itemView);
        // Title color follows read state and dark mode through DarkModeHelper.
        if (mCpuNativeCardItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        // Checked because the layout may lack R.id.textView.
        if (this.titleView != null) {
            this.titleView.setTextColor(color);
        }
    }


    /**
     * 设置viewHolder内的title、content等文字大小
     *
     * @param widgetParams
     */
    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        // The title takes the title size and the info box the label size from widgetParams.
        super.setViewTextSize(widgetParams);
        CommonUtils.setTextSize(this.titleView, widgetParams.getTextSizeTitle());
        mCommonBoxView.setTextSize(widgetParams.getTextSizeLabel());
    }

}
