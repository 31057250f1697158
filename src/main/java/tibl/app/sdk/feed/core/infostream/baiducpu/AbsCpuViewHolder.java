/*
 * Binds a CpuNativeCardItem to a feed card. setNewsBean stores the item and sets up the author
 * avatars. It then calls initWidgetWithData, which fills the title and either the bottom info box
 * or the app-download box according to the item's type, and finally records the impression and
 * applies the read color. While the item is bound, its status listener pushes download status and
 * progress into the download button. onViewRecycled detaches that listener and drops the item.
 * Clicks on the dislike, privacy and permission controls go through onClick, which reads the bound
 * item; subclasses pass in the item view whose children are looked up by id in the constructor.
 */
package tibl.app.sdk.feed.core.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.activity.VideoInfoActivity;
import tibl.sdk.base.core.lib.infostream.browser.BrowserActivity;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxTop;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxView;
import tibl.app.news.feed.sdk.infostream.widget.AvatarImageView;

/**
 * 百度视频信息流 布局 CpuViewHolder
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";

    /**
     * Context taken from the item view, kept separately from the context passed to the
     * constructor.
     */
    protected Context mCtx;
    protected boolean mDarkMode;
    /**
     * Download info box; null when the layout lacks it, so every use checks for null first.
     */
    protected ComBoxDownload mComBoxDownload;
    protected TextView titleView;
    /**
     * 顶部作者信息布局，部分布局中不存在
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Used without null checks everywhere, so every layout must contain a view with id comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;

    public AbsCpuViewHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                               boolean isDarkMode, PrireRaPage prireRaPage) {
        super(context, itemView, bitmapDisplayManager, isDarkMode, prireRaPage);
        mCtx = itemView.getContext();
        mDarkMode = isDarkMode;

        titleView = itemView.findViewById(R.id.textView);

        mComBoxDownload = itemView.findViewById(R.id.download_container);
        mCommonBoxView = itemView.findViewById(R.id.comBox);
        mComBoxTop = itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Both URL lists are replaced from the item on every initWidgetWithData call.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;
    /**
     * Item currently bound. It is set in setNewsBean before initWidgetWithData and cleared in
     * onViewRecycled, and the status listener compares against it to ignore callbacks for items no
     * longer shown here.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;

    /**
     * 更新下载状态
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        if (mComBoxDownload != null) {
            // Button text comes from AppDownStatus.getBtnText, which gets both the status and the
            // progress.
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        // Only avatar views that already have a non-empty image path go into the list; setNewsBean
        // is what sets those paths.
        AvatarImageView iv = null;
        if (mComBoxTop != null) {
            iv = mComBoxTop.getIvAuthorIcon();
        }
        if (iv != null && !TextUtils.isEmpty(iv.getImagePath())) {
            imageViews.add(iv);
        }
        iv = mCommonBoxView.getIvAuthorIcon();
        if (iv != null && !TextUtils.isEmpty(iv.getImagePath())) {
            imageViews.add(iv);
        }
    }

    /**
     * 处理 头图等信息  的 显示
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, final int position) {
        // Expects a non-null item whose type is also non-null, since that type is compared with
        // equalsIgnoreCase below.
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }

        // Hidden first so that a reused holder does not keep a download box from an earlier ad;
        // only the ad branch below may show it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        String type = nrAd.getType();
        // News and image items show the author and the formatted update time, video items show the
        // play count instead of a time, and any other type is laid out as an ad.
        if (type.equalsIgnoreCase("news")) {
            //新闻类型
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            String time = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(time, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            //图文类型
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            String time = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(time, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            //视频类型
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            //其它类型统一按广告显示
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            // Ads show the dislike control and send child clicks to this holder's onClick.
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            //下载处理
            if (nrAd.isNeedDownloadApp()) {
                // Fills the app details and routes the dislike, function, permission and privacy
                // buttons to onClick.
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                //广告状态及进度处理
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                // Sets the initial button text from the current state; later changes arrive
                // through the status listener below.
                updateDownloadStatus(downloadStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // A download ad replaces the common box with the download box.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }
        // The label is set for every type, after the branches above.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        //监听广告数据的变化 比如下载进度、下载状态
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String s, int i) {
                // The listener keeps a reference to nrAd, so once the holder is rebound to another
                // item this check drops that item's late callbacks.
                if (nrAd != mCpuNativeCardItem || mComBoxDownload == null) {
                    //确保相等， 防止复用出现问题。
                    return;
                }

                // Reads the state from the item itself; the callback arguments s and i are only
                // logged.
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                int downProgress = nrAd.getAppDownProgress();
                DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + i + ", downStatus:" +
                        downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);
            }

            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onNotifyPerformance(String s) {

            }

            @Override
            public void onPermissionClose() {

            }

            @Override
            public void onPermissionShow() {

            }

            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onPrivacyLpClose() {

            }
        });

        // Only when logcat output is enabled does tapping the common box open the video screen
        // with the item's title, URLs, counts and intent.
        if (DebugLogUtil.isLogcatEnable()) {
            //调试使用，点击打开原生视频播放界面
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动 播放界面
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(), nrAd.getVUrl(),
                            nrAd.getClickUrl(), nrAd.getPlayCounts(), nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams prireRaWidgetParams) {
        super.setViewTextSize(prireRaWidgetParams);
        CommonUtils.setTextSize(titleView, prireRaWidgetParams.getTextSizeTitle());
        // The label text size applies to the whole common box.
        mCommonBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Dislike from either box removes the bound item from the adapter, using this holder's
        // adapter index.
        if (view == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == view)) {
            //不喜欢[不感兴趣]
            DebugLogUtil.d(TAG, "点击[删除]");
            //点击不喜欢，移除当前item
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && (mComBoxDownload.getBtnAppPrivacy() == view)) {
            //应用隐私
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == view) {
            //应用权限
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && (mComBoxDownload.getBtnAppFunction() == view)) {
            //应用介绍[功能描述]
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Assumes an item is still bound. The listener is cleared so the item no longer calls back
        // into this holder, and then the reference is dropped.
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        //把下载回调清空
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem bean, int adapterIndex) {
        super.setNewsBean(bean, adapterIndex);

        // The bean must be a CpuNativeCardItem, otherwise the cast throws.
        CpuNativeCardItem item = (CpuNativeCardItem) bean;
        // Stored before initWidgetWithData, because its status listener and the click handlers
        // read this field.
        mCpuNativeCardItem = item;

        String avatarUrl = mCpuNativeCardItem.getIconUrl();

        AvatarImageView iv = null;
        if (mComBoxTop != null) {
            iv = mComBoxTop.getIvAuthorIcon();
        }
        if (iv != null) {
            // Ads and items without an icon URL hide the avatar. Otherwise the default bitmap is
            // shown, then the path and the square size mAvatarIconSize are set.
            if (item.isAd() || TextUtils.isEmpty(avatarUrl)) {
                iv.setVisibility(View.GONE);
            } else {
                iv.displayDefaultBitmap();
                iv.setImagePath(avatarUrl);
                iv.setFixdWidth(mAvatarIconSize);
                iv.setFixdHeight(mAvatarIconSize);
                iv.setVisibility(View.VISIBLE);
            }
        }
        // Same avatar rule applied to the common box's icon.
        iv = mCommonBoxView.getIvAuthorIcon();
        if (iv != null) {
            if (item.isAd() || TextUtils.isEmpty(avatarUrl)) {
                iv.setVisibility(View.GONE);
            } else {
                iv.displayDefaultBitmap();
                iv.setImagePath(avatarUrl);
                iv.setFixdWidth(mAvatarIconSize);
                iv.setFixdHeight(mAvatarIconSize);
                iv.setVisibility(View.VISIBLE);
            }
        }
        initWidgetWithData(item, adapterIndex);

        //数据展示完成后，视为数据已曝光
        item.onImpression(itemView);

        // The title color depends on both the read flag and the dark mode setting.
        if (item.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }
}
