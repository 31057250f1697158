/*
 * Binds one Baidu CPU feed item (news, image set, video or ad) into a list card. setNewsBean
 * stores the item, fills the author avatars, calls initWidgetWithData to fill the title, info bar
 * and download bar, then reports the impression and colours the title by read state. For
 * download-type ads, a status listener on the item rewrites the download button text as the
 * download progresses; it acts only while that item is still the one bound here. onViewRecycled
 * removes the listener and clears the bound item. onClick removes the card on dislike and opens
 * the privacy or permission page in a browser.
 */
package tibl.e.e.e.e.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.activity.VideoInfoActivity;
import tibl.e.e.e.e.infostream.browser.BrowserActivity;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.e.e.e.e.infostream.newscard.DarkModeHelper;
import tibl.e.e.e.e.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxTop;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;
import tibl.sdk.lib.app.core.infostream.widget.AvatarImageView;

/**
 * Description:抽象CPU列表
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";
    /**
     * 横图url
     */
    protected List<String> imageList;
    /**
     * 小图url
     */
    protected List<String> smallImageList;
    /**
     * 标题TextView
     */
    protected TextView titleView;
    /**
     * 下载打开广告布局
     */
    protected ComBoxDownload mComBoxDownload;
    /**
     * Used without null checks in initWidgetWithData, onClick and setViewTextSize, so every layout
     * bound to this holder must contain R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * May be absent from the layout; every use is null-checked.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    protected Context mCtx;
    protected boolean mDarkMode;
    /**
     * Item currently bound: set in setNewsBean and cleared in onViewRecycled. The download
     * listener compares against it to ignore callbacks from an item this holder no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;

    /**
     * findViewById returns null when a layout lacks an id, which is why the title, download
     * container and top box are null-checked later. mCtx comes from the item view's context, not
     * from the ctx argument.
     */
    public AbsCpuViewHolder(Context ctx, View itemView, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage adapter) {
        super(ctx, itemView, bitmapDisplayManager, darkMode, adapter);
        mCtx = itemView.getContext();
        mDarkMode = darkMode;
        titleView = itemView.findViewById(R.id.textView);
        mComBoxDownload = itemView.findViewById(R.id.download_container);
        mCommonBoxView = itemView.findViewById(R.id.comBox);
        mComBoxTop = itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * 更新下载状态
     *
     * @param downStatus   下载状态
     * @param downProgress 下载进度
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        // The download bar is optional. The button text combines status and progress through
        // AppDownStatus.getBtnText.
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
        }
    }

    /**
     * Only avatars that have an image path are handed to the image loader; setNewsBean leaves the
     * path untouched and hides the avatar for ads or items without an icon URL.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
        //作者头像
        AvatarImageView avatarImageView = null;
        if (mComBoxTop != null) {
            avatarImageView = mComBoxTop.getIvAuthorIcon();
        }
        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            views.add(avatarImageView);
        }

        // mCommonBoxView is not null-checked because it is declared non-null.
        avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            views.add(avatarImageView);
        }
    }

    /**
     * 初始化自渲染控件并加载数据
     *
     * @param nrAd CPU数据
     */
    public void initWidgetWithData(CpuNativeCardItem nrAd, int displayType) {
        // nrAd must be non-null, since toString is called on it before anything else.
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            // 为展示区域设置广告标题
            titleView.setText(nrAd.getTitle());
        }

        // Hidden first so a recycled card that last showed a download ad does not keep the bar;
        // only the download-ad branch below shows it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }

        //根据type区分资讯、图集、视频和广告
        String type = nrAd.getType();
        // getType() must not return null here, because equalsIgnoreCase is called on it. News and
        // image cards show the formatted update time and no play count, while video cards show the
        // play count and no time.
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 00);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            //广告
            mCommonBoxView.setAuthorText("精选推荐");
            // Any type other than news, image or video is treated as an ad: fixed author text, the
            // flag passed as true, the dislike button visible and child clicks routed to this
            // holder's onClick.
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            // Download ads swap the common info bar for the download bar, which shows brand,
            // publisher and version and wires its dislike, function, permission and privacy
            // buttons to onClick.
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    //辅助响应
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }

                // The button starts from the item's current status, so a card re-bound
                // mid-download shows the ongoing progress rather than an initial state.
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downStatus, downProgress);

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

        // The label is set in every branch, even when the common box has just been hidden.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        //设置下载监听
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String s, int i) {
                // Identity check against the bound item. Example: this holder shows item A and is
                // rebound to B; a late callback from A sees mCpuNativeCardItem == B and does
                // nothing. Status and progress are read from the item; the callback's own
                // arguments are only logged.
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + i + ", downStatus:" + downStatus + ", downProgress:" + downProgress);
                    updateDownloadStatus(downStatus, downProgress);
                }
            }

            // The remaining SDK callbacks need no handling.
            @Override
            public void onNotifyPerformance(String s) {

            }

            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onPrivacyLpClose() {

            }

            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onPermissionShow() {

            }

            @Override
            public void onPermissionClose() {

            }
        });

        // Only when logcat logging is on, tapping the info bar opens VideoInfoActivity with this
        // item's video fields. The listener is re-created on every bind, so it captures the item
        // currently shown.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(), nrAd.getVUrl(), nrAd.getClickUrl(), nrAd.getPlayCounts(), nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Either dislike button, in the info bar or in the download bar, removes this card's item
        // from the adapter at the holder's current index.
        if (v == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            //删除当前不喜欢数据
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Reads the URL from the bound item, so this relies on a click arriving while an item
            // is bound.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {
            //功能介绍按钮不做处理
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Requires a bound item, since toString is called on it. Detaching the listener stops the
        // item from driving this card's views after it is reused.
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        super.setNewsBean(item, position);

        // Every item passed here must be a CpuNativeCardItem, or the cast throws
        // ClassCastException.
        CpuNativeCardItem ad = (CpuNativeCardItem) item;
        mCpuNativeCardItem = ad;
        String iconUrl = ad.getIconUrl();

        AvatarImageView avatarImageView = null;
        if (mComBoxTop != null) {
            avatarImageView = mComBoxTop.getIvAuthorIcon();
        }

        if (avatarImageView != null) {
            // The avatar is shown only for non-ad items with a non-empty icon URL. The default
            // bitmap is displayed first so a reused view does not show the previous image while
            // the new one loads.
            if (!ad.isAd() && !TextUtils.isEmpty(iconUrl)) {
                avatarImageView.displayDefaultBitmap();
                avatarImageView.setImagePath(iconUrl);
                avatarImageView.setFixdWidth(mAvatarIconSize);
                avatarImageView.setFixdHeight(mAvatarIconSize);
                avatarImageView.setVisibility(View.VISIBLE);
            } else {
                avatarImageView.setVisibility(View.GONE);
            }
        }

        avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null) {
            if (!ad.isAd() && !TextUtils.isEmpty(iconUrl)) {
                avatarImageView.displayDefaultBitmap();
                avatarImageView.setImagePath(iconUrl);
                avatarImageView.setFixdWidth(mAvatarIconSize);
                avatarImageView.setFixdHeight(mAvatarIconSize);
                avatarImageView.setVisibility(View.VISIBLE);
            } else {
                avatarImageView.setVisibility(View.GONE);
            }
        }

        //渲染控件
        initWidgetWithData(ad, position);
        // Rendering runs before the impression report, so the views are filled when itemView is
        // passed to onImpression.
        ad.onImpression(itemView);

        // The read and unread colours also depend on the dark-mode flag captured at construction.
        if (item.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // Both the title and the info-bar label follow the configured text sizes.
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }
}
