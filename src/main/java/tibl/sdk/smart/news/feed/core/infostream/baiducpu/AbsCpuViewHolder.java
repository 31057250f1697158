/*
 * Binds a CpuNativeCardItem from the Baidu content SDK to a feed row made of a title, an optional
 * top author box, a common info box and an optional app-download panel. setNewsBean is the entry
 * point. It stores the item in mCpuNativeCardItem, sets up the author avatars, then calls
 * initWidgetWithData. That method picks what the boxes show from the item's type and registers a
 * status listener that keeps the download button text current. onClick handles dislike, privacy
 * and permission taps on those boxes, and onViewRecycled detaches the listener and clears the
 * bound item so later status events for it are dropped.
 */
package tibl.sdk.smart.news.feed.core.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.d.d.d.d.a.infostream.activity.VideoInfoActivity;
import tibl.sdk.lib.news.feed.core.infostream.browser.BrowserActivity;
import tibl.d.d.d.d.a.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.impl.module.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.lib.news.core.impl.infostream.newscard.DarkModeHelper;
import tibl.mobile.news.feed.lib.core.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.view2.ComBoxDownload;
import com.smart.system.infostream.newscard.view2.ComBoxTop;
import com.smart.system.infostream.newscard.view2.ComBoxView;
import app.feed.news.core.lib.ui.infostream.widget.AvatarImageView;
import tibl.d.d.d.d.infostream.R;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {

    public static final String TAG = "AbsCpuViewHolder";
    /**
     * Night-mode flag from the constructor, passed to DarkModeHelper when choosing the read or
     * unread title color.
     */
    protected boolean mDarkMode;
    protected Context mCtx;
    /**
     * Looked up by id and may be null when the row layout lacks it, so every use is null-checked.
     */
    protected TextView titleView;
    /**
     * May be null when the layout has no R.id.download_container; hidden on every bind and shown
     * again only for items that need an app download.
     */
    protected ComBoxDownload mComBoxDownload;
    /**
     * Nullable because the layout may not contain R.id.comBoxTop; each access checks it first.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Used without null checks throughout, so the row layout must contain R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;

    /**
     * Item currently bound, set in setNewsBean and cleared in onViewRecycled; the status listener
     * compares against it to ignore events from items this holder no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    /**
     * Both URL lists are refreshed from the item on each initWidgetWithData call.
     */
    protected List<String> smallImageList;
    protected List<String> imageList;

    @Override
    public void setTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    public AbsCpuViewHolder(Context context, View itemView, BitmapDisplayManager imageLoader, boolean isNightMode, PrireRaPage page) {
        super(context, itemView, imageLoader, isNightMode, page);
        // The context is taken from the inflated view, while the context argument goes only to the
        // base class.
        mCtx = itemView.getContext();
        mDarkMode = isNightMode;
        titleView = (TextView) itemView.findViewById(R.id.textView);
        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Adds only avatar views that already have an image path, so no load is queued for an avatar
     * that setNewsBean left without a URL.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapDisplayViews) {
        AvatarImageView ivAuthorIconTop = null;
        if (mComBoxTop != null) {
            ivAuthorIconTop = mComBoxTop.getIvAuthorIcon();
        }

        if (ivAuthorIconTop != null && !TextUtils.isEmpty(ivAuthorIconTop.getImagePath())) {
            bitmapDisplayViews.add(ivAuthorIconTop);
        }
        AvatarImageView ivAuthorIcon = mCommonBoxView.getIvAuthorIcon();
        if (ivAuthorIcon != null && !TextUtils.isEmpty(ivAuthorIcon.getImagePath())) {
            bitmapDisplayViews.add(ivAuthorIcon);
        }
    }

    /**
     * Lays out the card by nrAd.getType(). "news" and "image" show the author and a date string,
     * "video" shows the author and play count, and any other type is treated as an ad with a fixed
     * author text and a visible dislike control.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, final int adType) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();

        if (titleView != null) titleView.setText(nrAd.getTitle());
        // Hidden first so a recycled row never keeps the panel from a previous app ad; only the
        // app-download branch shows it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        final String type = nrAd.getType();
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);

            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            // The date string is derived from nrAd.getNewsUpdateTime() by FeedParseHelper.
            String desc = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(desc, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);

            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            String desc = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(desc, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);

            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            int playCount = nrAd.getPlayCounts();
            // Video cards pass no description text and show the play count instead of a date.
            mCommonBoxView.setTextParams(null, false, playCount);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            // Any type other than news, image or video lands here: the author text becomes a fixed
            // string, and the dislike control is shown with its clicks routed to this holder's
            // onClick.
            final String app_custom = "精选推荐";
            mCommonBoxView.setAuthorText(app_custom);
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            // App ads that need a download swap the common box for the download panel. The panel
            // shows brand, publisher and a version prefixed with V (version 2.1 shows as V2.1),
            // and its dislike, function, permission and privacy buttons are routed to onClick.
            if ((nrAd.isNeedDownloadApp())) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);

                // Sets the button text for the status known at bind time, before any SDK callback
                // arrives.
                updateDownloadStatus(downloadStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // The two boxes are exclusive: the download panel replaces the common box, and
                // otherwise the common box shows and the panel stays hidden.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }

        // Runs for every type after the branch above.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        // The listener is replaced on each bind. Its body re-reads status and progress from the
        // item rather than using the callback arguments.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String s, int i) {
                // Events are ignored once mCpuNativeCardItem has been reassigned or nulled, so a
                // row never shows another item's download state.
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + i + ", downStatus:" + downloadStatus + ", downProgress:" + downProgress);

                    updateDownloadStatus(downloadStatus, downProgress);
                }
            }

            // The remaining callbacks need no UI update here.
            @Override
            public void onNotifyPerformance(String s) {

            }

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
        });

        // Only when logcat logging is on, tapping the common box opens VideoInfoActivity with the
        // item's raw fields.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(),
                            nrAd.getVUrl(), nrAd.getClickUrl(), nrAd.getPlayCounts(), nrAd.getDuration(),
                            nrAd.getCustomIntent());
                }
            });
        }
    }

    /**
     * Button text comes entirely from AppDownStatus.getBtnText for the status and progress;
     * nothing changes when the panel is absent.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
        }
    }

    @Override
    public void onClick(View v) {
        // Base handling runs first; then the tapped view is matched by identity against this
        // holder's own buttons.
        super.onClick(v);
        // Either dislike control, in the common box or in the download panel, removes this row
        // from the adapter at its current position.
        if ((v == mCommonBoxView.getTvMisLike()) || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Privacy and permission buttons open the bound item's URLs in BrowserActivity with a
            // fixed title.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {
            // the function button has no action
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Detaching the status listener before dropping the reference stops SDK callbacks for the
        // old item, and the null makes the listener's identity check fail for it.
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem item, int position) {
        super.setNewsBean(item, position);
        // The cast requires every item bound to this holder to be a CpuNativeCardItem; any other
        // NewsCardItem subtype throws ClassCastException.
        CpuNativeCardItem nrAd = (CpuNativeCardItem) item;
        mCpuNativeCardItem = nrAd;
        String iconUrl = nrAd.getIconUrl();

        // Both avatars follow the same rule. They are shown with the icon URL at mAvatarIconSize
        // only for non-ad items that have an icon URL, and hidden otherwise.
        AvatarImageView ivAuthorIconTop = null;
        if (mComBoxTop != null) {
            ivAuthorIconTop = mComBoxTop.getIvAuthorIcon();
        }
        if (ivAuthorIconTop != null) {
            if (!nrAd.isAd() && !TextUtils.isEmpty(iconUrl)) {
                ivAuthorIconTop.displayDefaultBitmap();
                ivAuthorIconTop.setImagePath(iconUrl);
                ivAuthorIconTop.setFixdWidth(mAvatarIconSize);
                ivAuthorIconTop.setFixdHeight(mAvatarIconSize);
                ivAuthorIconTop.setVisibility(View.VISIBLE);
            } else {
                ivAuthorIconTop.setVisibility(View.GONE);
            }
        }
        AvatarImageView ivAuthorIcon = mCommonBoxView.getIvAuthorIcon();
        if (ivAuthorIcon != null) {
            if (!nrAd.isAd() && !TextUtils.isEmpty(iconUrl)) {
                ivAuthorIcon.displayDefaultBitmap();
                ivAuthorIcon.setImagePath(iconUrl);
                ivAuthorIcon.setFixdWidth(mAvatarIconSize);
                ivAuthorIcon.setFixdHeight(mAvatarIconSize);
                ivAuthorIcon.setVisibility(View.VISIBLE);
            } else {
                ivAuthorIcon.setVisibility(View.GONE);
            }
        }

        // Runs after mCpuNativeCardItem is assigned, so the listener registered inside sees this
        // item as current.
        initWidgetWithData(nrAd, position);
        // 曝光
        nrAd.onImpression(itemView);
        // The title color reflects the item's read state in the current day or night mode.
        if (nrAd.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        CommonUtils.setTextSize(titleView, widgetParams.getTextSizeTitle());
        mCommonBoxView.setTextSize(widgetParams.getTextSizeLabel());
    }
}
