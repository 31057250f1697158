/*
 * Binds one CpuNativeCardItem from the native content SDK into a feed card: the title, the author
 * boxes, a date or play-count line and, for promoted entries, either the common box or an
 * app-download panel. setNewsBean is the entry point. It stores the item, sets up the avatar icons
 * and calls initWidgetWithData, which fills the widgets and registers an SDK status listener. It
 * then reports the impression and picks a read or unread title colour. The status listener and
 * onClick both read mCpuNativeCardItem, which onViewRecycled detaches from the SDK and clears, so
 * a reused holder ignores download events from its previous item.
 */
package ticl.sdk.content.feed.news.module.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.a.infostream.activity.VideoInfoActivity;
import ticl.app.sdk.feed.core.main.infostream.browser.BrowserActivity;
import ticl.c.c.c.c.a.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.core.client.common.component.app.infostream.listimageloader.BitmapDisplayView;
import ticl.plugin.sdk.shell.host.app.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.a.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxTop;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxView;
import ticl.app.sdk.lib.core.base.infostream.widget.AvatarImageView;
import ticl.c.c.c.c.infostream.R;

/**
 * Child views are looked up by id from the subclass layout; the download container and top box are
 * null-checked everywhere because a layout may lack them, while comBox is used without checks.
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";
    protected TextView titleView;

    /**
     * Taken from itemView in the constructor, apart from the inherited mContext that other methods
     * use.
     */
    protected Context mCtx;
    /**
     * The item currently bound: set in setNewsBean before the widgets are filled, and nulled in
     * onViewRecycled; the status callback compares against it to drop stale events.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    /**
     * The image URL lists are copied from the item on every bind and are protected, so subclasses
     * can read them.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;
    protected boolean mDarkMode;
    protected ComBoxDownload mComBoxDownload;
    protected @Nullable
    ComBoxTop mComBoxTop;
    protected @NonNull
    ComBoxView mCommonBoxView;

    /**
     * Looks up each child view once; an id missing from the layout leaves its field null.
     */
    public AbsCpuViewHolder(Context context, View itemView, BitmapDisplayManager mImageLoader, boolean darkMode, PrireRaPage mainChannelPage) {
        super(context, itemView, mImageLoader, darkMode, mainChannelPage);
        mCtx = itemView.getContext();
        mDarkMode = darkMode;
        titleView = itemView.findViewById(R.id.textView);
        mComBoxDownload = itemView.findViewById(R.id.download_container);
        mCommonBoxView = itemView.findViewById(R.id.comBox);
        mComBoxTop = itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Only avatar icons with a non-empty image path are handed to the image loader, so an icon
     * that setNewsBean never gave a path is not loaded.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        AvatarImageView mainImageIcon = null;
        if (null != mComBoxTop) {
            mainImageIcon = mComBoxTop.getIvAuthorIcon();
        }
        if (null != mainImageIcon && !TextUtils.isEmpty(mainImageIcon.getImagePath())) {
            imageViews.add(mainImageIcon);
        }

        AvatarImageView basementImageIcon = mCommonBoxView.getIvAuthorIcon();
        if (null != basementImageIcon && !TextUtils.isEmpty(basementImageIcon.getImagePath())) {
            imageViews.add(basementImageIcon);
        }
    }

    /**
     * The download panel is hidden first, and then the item type picks the bottom-box content.
     * Only a promoted item that needs an app download shows the panel in place of the common box.
     * Every path ends by setting the label and registering a status listener that captures nrAd.
     */
    public void initWidgetWithData(CpuNativeCardItem nrAd, int position) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());

        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();

        if (null != titleView) {
            titleView.setText(nrAd.getTitle());
        }

        // Hidden up front so a reused holder does not keep the panel shown for an earlier item.
        if (null != mComBoxDownload) {
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (null != mComBoxTop) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }

        // Types are compared ignoring case; "news" and "image" show the transformed update time,
        // "video" shows the play count, and any other type is treated as promoted content.
        String resFrom = nrAd.getType();
        //1.视频内容显示播放量、渲染标签
        // 普通视频 resFrom=video
        // 图集 resFrom=image
        // 普通图文 resFrom=news
        if (resFrom.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (resFrom.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (resFrom.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            //2.推广内容显示mis-like，app下载内容
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);
            //显示可以展示样式
            if (nrAd.isNeedDownloadApp()) {
                if (null != mComBoxDownload) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // The version gets a "V" prefix, so "2.1" is shown as "V2.1".
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                // Sets the button text from the status already stored on the item, so the panel is
                // correct before any SDK callback arrives.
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
        mCommonBoxView.setLabelText(nrAd.getLabel());
        /**
         * 注册广告状态回调监听器
         */
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onNotifyPerformance(String arg) {
            }

            @Override
            public void onAdStatusChanged(String url, int progress) {
                // nrAd is the item captured at bind time; after a recycle or rebind the field is
                // null or another item, and the event is ignored.
                if(nrAd == mCpuNativeCardItem){
                    //应用下载模态窗口支持
                    if (null != mComBoxDownload) {
                        // The button text is derived from the item's own status and progress, not
                        // from the url and progress arguments; those arguments are only logged.
                        AppDownStatus downStatus = nrAd.getAppDownStatus();
                        int downProgress = nrAd.getAppDownProgress();
                        DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + url + ", progress:" + progress + ", downStatus:" + downStatus + ", downProgress:" + downProgress);
                        updateDownloadStatus(downStatus, downProgress);
                    }
                }
            }

            @Override
            public void onAdDownloadWindowShow() {
            }

            @Override
            public void onPrivacyClick() {
            }

            @Override
            public void onPrivacyLpClose() {
            }

            @Override
            public void onPermissionShow() {
            }

            @Override
            public void onPermissionClose() {
            }
        });

        // Only while logcat output is enabled, a tap on the common box opens VideoInfoActivity
        // with this item's title, URLs, play count, duration and custom intent.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(),
                            nrAd.getThumbUrl(),
                            nrAd.getVUrl(),
                            nrAd.getClickUrl(),
                            nrAd.getPlayCounts(),
                            nrAd.getDuration(),
                            nrAd.getCustomIntent());
                }
            });
        }
    }

    /**
     * Reports no label support to the base holder; the label text is set on mCommonBoxView in
     * initWidgetWithData.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * The base handler runs first. A mis-like tap from either box removes this card at its adapter
     * index. The privacy and permission buttons open BrowserActivity with the bound item's URLs,
     * and the function button does nothing.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if(v == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)){
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        }else if(mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v){
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        }else if(mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v){
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        }else if(mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v){
            //Do nothing
        }
    }

    /**
     * Button text comes from AppDownStatus.getBtnText for the status and progress pair; this does
     * nothing when the layout has no download panel.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        //应用下载模态窗口支持
        if (null != mComBoxDownload) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }

    /**
     * The SDK listener is detached before the field is cleared, so no later status change calls
     * updateDownloadStatus on this reused holder.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    /**
     * The item must be a CpuNativeCardItem or the cast throws. The field is assigned before
     * initWidgetWithData so the status listener's identity check matches this item.
     */
    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        super.setNewsBean(item, position);
        CpuNativeCardItem nrAd = (CpuNativeCardItem) item;
        mCpuNativeCardItem = nrAd;

        // One icon URL feeds both the top and the bottom author avatars.
        String imageUrl = nrAd.getIconUrl();

        AvatarImageView mainImageIcon = null;
        if (null != mComBoxTop) {
            mainImageIcon = mComBoxTop.getIvAuthorIcon();
        }
        if (null != mainImageIcon) {
            // An avatar is shown only for non-ad items with a non-empty icon URL. The default
            // bitmap is displayed while the loader fetches the path at the fixed mAvatarIconSize,
            // and ads or items without an icon get the avatar hidden.
            if (!nrAd.isAd() && !TextUtils.isEmpty(imageUrl)) {
                mainImageIcon.displayDefaultBitmap();
                mainImageIcon.setImagePath(imageUrl);
                mainImageIcon.setFixdWidth(mAvatarIconSize);
                mainImageIcon.setFixdHeight(mAvatarIconSize);
                mainImageIcon.setVisibility(View.VISIBLE);
            } else {
                mainImageIcon.setVisibility(View.GONE);
            }
        }

        AvatarImageView basementImageIcon = mCommonBoxView.getIvAuthorIcon();
        if (null != basementImageIcon) {
            if (!nrAd.isAd() && !TextUtils.isEmpty(imageUrl)) {
                basementImageIcon.displayDefaultBitmap();
                basementImageIcon.setImagePath(imageUrl);
                basementImageIcon.setFixdWidth(mAvatarIconSize);
                basementImageIcon.setFixdHeight(mAvatarIconSize);
                basementImageIcon.setVisibility(View.VISIBLE);
            } else {
                basementImageIcon.setVisibility(View.GONE);
            }
        }

        // Widgets are filled after the icons, then the impression is reported with the whole
        // itemView.
        initWidgetWithData(nrAd, position);
        nrAd.onImpression(this.itemView);
        // The title colour depends on the item's read flag and the holder's dark-mode setting.
        if(nrAd.isRead()){
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        }else{
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * The title uses the params' title size and the common box uses the label size.
     */
    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }
}
