/*
 * Binds a feed card backed by a CpuNativeCardItem to a list row made of a title, an optional top
 * author bar, a common info box and an app download panel. setNewsBean is the entry point: it
 * casts the bound item, fills the author avatars, calls initWidgetWithData to choose which box is
 * shown for the content type, reports an impression and colors the title by read state. While an
 * item is bound, its status listener rewrites the download button text. onViewRecycled detaches
 * that listener and clears mCpuNativeCardItem, so any later callback no longer matches the row.
 * Clicks on the dislike, privacy and permission controls are handled in onClick.
 */
package ticl.c.c.c.c.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.activity.VideoInfoActivity;
import ticl.c.c.c.c.infostream.browser.BrowserActivity;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayManager;
import ticl.c.c.c.c.infostream.listimageloader.BitmapDisplayView;
import ticl.lib.smart.system.sdk.infostream.newscard.DarkModeHelper;
import ticl.c.c.c.c.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxTop;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;
import ticl.app.sdk.core.lib.infostream.widget.AvatarImageView;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {

    public static final String TAG = "AbsCpuViewHolder";

    /**
     * Item currently bound to this row; set in setNewsBean and cleared in onViewRecycled. The
     * status callback compares it by identity to drop events from an item the row no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;

    // 视图
    protected @Nullable ComBoxTop mComBoxTop;
    /**
     * Used without null checks everywhere below, so every layout bound to this holder must contain
     * the comBox view.
     */
    protected @NonNull
    ComBoxView mCommonBoxView;
    /**
     * May be absent from a layout, so every use in this class checks it for null first.
     */
    protected ComBoxDownload mComBoxDownload;

    protected TextView titleView;

    /**
     * Refreshed from the item on every bind in initWidgetWithData.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;

    protected boolean mDarkMode;
    protected Context mCtx;

    public AbsCpuViewHolder(Context context, View itemView, BitmapDisplayManager mImageManager, boolean darkMode, PrireRaPage pageType) {
        super(context, itemView, mImageManager, darkMode, pageType);
        // Taken from the row view, not from the constructor's context argument.
        mCtx = itemView.getContext();
        mDarkMode = darkMode;
        // Any of these lookups returns null when the layout lacks the id; the title and the two
        // optional boxes are null-checked where they are used.
        titleView = (TextView) itemView.findViewById(R.id.textView);
        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Sets the button text from AppDownStatus.getBtnText, so callers only pass the status and
     * progress read from the item; does nothing when the row has no download panel.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }

    /**
     * Opts this card out of label support in the base holder.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Adds the top-bar and common-box author icons to the caller's list, skipping any icon that is
     * missing or has an empty image path.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

        AvatarImageView topIcon = null;
        if (mComBoxTop != null) {
            ComBoxView comBoxTop = mComBoxTop;
            topIcon = comBoxTop.getIvAuthorIcon();
        }
        if (topIcon != null && !TextUtils.isEmpty(topIcon.getImagePath())) {
            imageViews.add(topIcon);
        }
        AvatarImageView avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            imageViews.add(avatarImageView);
        }

    }

    /**
     * Fills the row from nrAd and picks the visible box from nrAd.getType(): news, image and video
     * show the common box, and any other type is handled as an ad.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int position) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());

        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();

        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }
        // Hidden up front so that every non-ad type ends with the download panel hidden; only the
        // ad branch can show it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        String type = nrAd.getType();

        // The type comparison ignores case, so "NEWS" and "news" take the same branch.
        if (type.equalsIgnoreCase("news")) {

            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            // News and image cards pass the formatted update time and a zero count; the video
            // branch passes null text and the play count instead.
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

        } else { //ad

            // Ads get a fixed author text, the true flag in setTextParams and a visible dislike
            // control, whose clicks come back to onClick through setChildViewClickListener.
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            // For app-download ads the download panel replaces the common box: it receives the
            // brand, publisher and version texts (version 1.2 shows as "V1.2") and click handlers,
            // and the button text is set from the current status before the panel is shown.
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());  // 开发者、权限、隐私按钮
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }

                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus status = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + status + ", downProgress:" + downProgress);
                updateDownloadStatus(status, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // With the common box hidden, the label text set on it below is not visible for
                // download ads.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }

        }


        // Runs for every type, after the branch, and always targets the common box.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        // Each bind sets a new listener on the item. The callback ignores events once the row
        // holds another item or has no download panel, then rereads status and progress from nrAd;
        // the callback's own arguments are only logged.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String s, int i) {
                if (nrAd != mCpuNativeCardItem || mComBoxDownload == null) {
                    return;
                }
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                int downProgress = nrAd.getAppDownProgress();
                DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + i + ", downStatus:" + downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);
            }

            // The remaining SDK callbacks take no action.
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
            public void onPrivacyLpClose() {

            }

            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onNotifyPerformance(String s) {

            }
        });

        // 只在debug模式设置，用户手动播放视频
        if (DebugLogUtil.isLogcatEnable()) {
            // The listener captures nrAd, so each bind in this mode replaces it with one for the
            // new item; when logcat is off no listener is set here.
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext,
                            nrAd.getTitle(),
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

    // 控件点击
    @Override
    public void onClick(View v) {
        // The base handler runs first, then the clicked view is matched by identity against each
        // control in turn.
        super.onClick(v);
        // 不喜欢（删除）按钮
        if (v == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            // The dislike control of either box leads here and removes the bound item at this
            // holder's adapter index.
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());

            // 隐私协议按钮
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Privacy and permission pages read their URLs from the currently bound item, so these
            // clicks rely on a bind having happened.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
            // 权限列表按钮
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
            // 功能介绍按钮，不支持应用功能介绍
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());

        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int adapterIndex) {
        super.setNewsBean(newsBean, adapterIndex);

        mCpuNativeCardItem = (CpuNativeCardItem) newsBean;
        String avatar = mCpuNativeCardItem.getIconUrl();

        ComBoxView comBoxTop = mComBoxTop;
        AvatarImageView topIcon = null;
        if (comBoxTop != null) {
            topIcon = comBoxTop.getIvAuthorIcon();
        }

        if (topIcon != null) {
            // Ads and items without an icon URL hide the avatar; otherwise it shows the default
            // bitmap, then gets the icon path and a square size of mAvatarIconSize.
            if (mCpuNativeCardItem.isAd() || TextUtils.isEmpty(avatar)) {
                topIcon.setVisibility(View.GONE);
            } else {
                topIcon.displayDefaultBitmap();
                topIcon.setImagePath(avatar);
                topIcon.setFixdWidth(mAvatarIconSize);
                topIcon.setFixdHeight(mAvatarIconSize);
                topIcon.setVisibility(View.VISIBLE);
            }
        }
        // Same rule for the common box's avatar, using the same icon URL.
        AvatarImageView avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null) {
            if (mCpuNativeCardItem.isAd() || TextUtils.isEmpty(avatar)) {
                avatarImageView.setVisibility(View.GONE);
            } else {
                avatarImageView.displayDefaultBitmap();
                avatarImageView.setImagePath(avatar);
                avatarImageView.setFixdWidth(mAvatarIconSize);
                avatarImageView.setFixdHeight(mAvatarIconSize);
                avatarImageView.setVisibility(View.VISIBLE);
            }
        }


        initWidgetWithData(mCpuNativeCardItem, adapterIndex);

        // The impression is reported with the row view only after all views are filled.
        mCpuNativeCardItem.onImpression(itemView);

        // Read items and unread items get different title colors, both chosen for the current dark
        // mode.
        if (newsBean.isRead()) {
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
    public void setViewTextSize(PrireRaWidgetParams prefParams) {
        super.setViewTextSize(prefParams);

        CommonUtils.setTextSize(titleView, prefParams.getTextSizeTitle());

        mCommonBoxView.setTextSize(prefParams.getTextSizeLabel());
    }

}
