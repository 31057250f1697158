/*
 * Binds a CpuNativeCardItem to a feed card and keeps its download button current. setNewsBean
 * casts the item, stores it as the current one and sets up the author icons. It then calls
 * initWidgetWithData, which fills the title and uses the item's type to pick between the common
 * info box and the app download box, and the impression is recorded after that. A status listener
 * registered on the item rewrites the download button text only while that item is still the
 * current one, and onViewRecycled unregisters it. onClick handles dislike, privacy and permission
 * taps from both boxes.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu2;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.a.infostream.activity.VideoInfoActivity;
import tibl.sdk.lib.feed.core.app.infostream.browser.BrowserActivity;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AppDownStatus;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.news.feed.core.infostream.newscard.DarkModeHelper;
import tibl.sdk.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxTop;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.a.infostream.widget.AvatarImageView;
import tibl.f.f.f.f.infostream.R;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";

    /**
     * Null when the layout has no R.id.textView; the setters in this class check it before
     * writing.
     */
    @Nullable
    protected TextView titleView;

    protected List<String> smallImageList;
    protected List<String> imageList;
    /**
     * Item currently bound here: set in setNewsBean, cleared in onViewRecycled, and compared by
     * identity in the status listener so that callbacks from an item this holder no longer shows
     * are ignored.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;

    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * May be null, and every use in this class checks first. It is shown only for ads that need an
     * app download.
     */
    protected ComBoxDownload mComBoxDownload;
    /**
     * Used without null checks, so every layout given to this holder must contain R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    protected Context mCtx;
    protected boolean mDarkMode;

    public AbsCpuViewHolder(Context context, View root, BitmapDisplayManager bitmapDisplayManager,
                            boolean darkMode, PrireRaPage prireRaPage) {
        super(context, root, bitmapDisplayManager, darkMode, prireRaPage);
        mCtx = root.getContext();
        mDarkMode = darkMode;
        titleView = (TextView) root.findViewById(R.id.textView);
        mComBoxDownload = root.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) root.findViewById(R.id.comBox);
        mComBoxTop = root.findViewById(R.id.comBoxTop);
    }

    /**
     * Sets the download button label from status and progress through AppDownStatus.getBtnText;
     * does nothing when the layout has no download box.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downloadProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downloadProgress));
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Adds only the author icons that have a non-empty image path, top box first, so icons with no
     * path stay out of the list.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> mViewList) {
        AvatarImageView viewTopAuthorIcon = null;
        AvatarImageView viewCommonAuthorIcon;
        if (mComBoxTop != null) {
            viewTopAuthorIcon = mComBoxTop.getIvAuthorIcon();
        }
        if (viewTopAuthorIcon != null && !TextUtils.isEmpty(viewTopAuthorIcon.getImagePath())) {
            mViewList.add(viewTopAuthorIcon);
        }
        viewCommonAuthorIcon = mCommonBoxView.getIvAuthorIcon();
        if (viewCommonAuthorIcon != null && !TextUtils.isEmpty(viewCommonAuthorIcon.getImagePath())) {
            mViewList.add(viewCommonAuthorIcon);
        }
    }

    /**
     * Fills the title, author, meta text and label from the item and chooses which box is visible.
     * It also attaches the status listener and, when logcat is enabled, a debug click handler.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int mLineNum) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }
        // Hidden up front so the download box shows only when the ad branch below turns it on;
        // otherwise a reused view could keep it visible from a previous item.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }

        // Matched case-insensitively. News and image items get the author and the transformed
        // update time, video items get the play count instead of a date, and any other type is
        // handled as an ad.
        String cpuType = nrAd.getType();
        if (cpuType.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (cpuType.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (cpuType.equalsIgnoreCase("video")) {    //视频类型
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {    //百度广告
            mCommonBoxView.setAuthorText("精选推荐");  // 广告的作者名字写死为："精选推荐"
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            // Routes taps on the common box's child views, including dislike, to this holder's
            // onClick.
            mCommonBoxView.setChildViewClickListener(this);

            if (nrAd.isNeedDownloadApp()) {        //需要下载应用
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // The version gets a V prefix, so an app version of 2.3.1 is shown as V2.3.1.
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // Download ads swap the common box for the download box, so only one of the two is
                // visible.
                mCommonBoxView.setVisibility(View.GONE);
            } else { //不需要下载应用
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }

        // Runs for every type after the branch, so the label is set even when the common box is
        // hidden.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        // Replaces any listener on this item at each bind. The callback ignores its own arguments
        // and reads status and progress from the item again. It updates the button only while this
        // item is still the bound one and a download box exists.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String downloadStatus, int downProgress) {
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downloadStatusEnum = nrAd.getAppDownStatus();
                    int downProgressValue = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + downloadStatus +
                            ", progress:" + downProgress + ", downStatus:" + downloadStatusEnum +
                            ", downProgress:" + downProgressValue);
                    updateDownloadStatus(downloadStatusEnum, downProgressValue);
                }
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
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onNotifyPerformance(String s) {

            }
        });

        // Only when logcat output is enabled, tapping the common box opens VideoInfoActivity with
        // the item's title, thumbnail, video and click URLs, play count, duration and custom
        // intent.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(), nrAd.getVUrl(), nrAd.getClickUrl(),
                            nrAd.getPlayCounts(), nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        // Base handling runs first. Views are then matched by identity, so a tap on either box's
        // dislike control removes this card from the adapter at its current position.
        super.onClick(view);
        if (view == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == view)) {   //["不喜欢"按钮]点击
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == view) {    //应用下载的"隐私协议"点击
            // Opens the item's privacy URL in BrowserActivity with a fixed page title.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == view) {    //点击应用下载的"权限列表"点击
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == view) {    //点击应用下载的"功能介绍"点击

        }
    }

    @Override
    public void onViewRecycled() {
        // Unregisters the item's status listener before dropping the reference, so download
        // callbacks stop reaching this reused view; an item must have been bound before this runs.
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int index) {
        super.setNewsBean(newsBean, index);
        CpuNativeCardItem item = (CpuNativeCardItem)newsBean;
        // Stored before initWidgetWithData so that the status listener registered there and
        // onViewRecycled both work on this item.
        mCpuNativeCardItem = item;
        String iconUrl = item.getIconUrl();

        AvatarImageView viewTopAuthorIcon = null;
        AvatarImageView viewCommonAuthorIcon;

        if (mComBoxTop != null) {
            viewTopAuthorIcon = mComBoxTop.getIvAuthorIcon();
        }
        if (viewTopAuthorIcon != null) {
            // Ads and items without an icon URL hide the icon. Otherwise the default bitmap is
            // shown first, then the path and a square size of mAvatarIconSize are set.
            if (item.isAd() || TextUtils.isEmpty(iconUrl)) {
                viewTopAuthorIcon.setVisibility(View.GONE);
            } else {
                viewTopAuthorIcon.displayDefaultBitmap();
                viewTopAuthorIcon.setImagePath(iconUrl);
                viewTopAuthorIcon.setFixdWidth(mAvatarIconSize);
                viewTopAuthorIcon.setFixdHeight(mAvatarIconSize);
                viewTopAuthorIcon.setVisibility(View.VISIBLE);
            }
        }

        viewCommonAuthorIcon = mCommonBoxView.getIvAuthorIcon();
        if (viewCommonAuthorIcon != null) {
            if (item.isAd() || TextUtils.isEmpty(iconUrl)) {
                viewCommonAuthorIcon.setVisibility(View.GONE);
            } else {
                viewCommonAuthorIcon.displayDefaultBitmap();
                viewCommonAuthorIcon.setImagePath(iconUrl);
                viewCommonAuthorIcon.setFixdWidth(mAvatarIconSize);
                viewCommonAuthorIcon.setFixdHeight(mAvatarIconSize);
                viewCommonAuthorIcon.setVisibility(View.VISIBLE);
            }
        }

        initWidgetWithData(item, index);
        item.onImpression(itemView);
        // Read items get the read title colour for the current dark mode, and other items get the
        // unread one.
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
    public void setViewTextSize(PrireRaWidgetParams textSizeparams){
        super.setViewTextSize(textSizeparams);
        // After the base class applies its sizes, the title takes the title size and the common
        // box takes the label size.
        CommonUtils.setTextSize(titleView, textSizeparams.getTextSizeTitle());
        mCommonBoxView.setTextSize(textSizeparams.getTextSizeLabel());
    }
}
