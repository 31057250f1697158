/*
 * Binds one Baidu CPU news or ad item to a feed row and keeps the row's download button in step
 * with the item's download state. setNewsBean stores the item in mCpuNativeCardItem, fills the
 * avatar icons and then calls initWidgetWithData, which fills the title and picks either the
 * common author/date box or the download box. It also registers a status callback that rewrites
 * the button text only while the holder still shows that same item. onViewRecycled detaches that
 * callback and clears the stored item, and onClick sends dislike clicks to the adapter and the
 * privacy and permission buttons to an in-app browser.
 */
package ticl.h.h.h.h.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.activity.VideoInfoActivity;
import ticl.smart.sdk.news.lib.infostream.browser.BrowserActivity;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayManager;
import ticl.h.h.h.h.infostream.listimageloader.BitmapDisplayView;
import ticl.h.h.h.h.infostream.newscard.DarkModeHelper;
import ticl.h.h.h.h.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxTop;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.infostream.widget.AvatarImageView;

/**
 * Requires a root view with textView and comBox; download_container and comBoxTop are optional, so
 * every use of them is null-checked.
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final  String TAG = "AbsCpuViewHolder";
    protected TextView titleView;
    /**
     * Used without null checks everywhere, so every layout bound here must contain R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;//作者，评论，不喜欢
    @Nullable
    protected ComBoxTop mComBoxTop; // 视图不确定性，可能为null

    /**
     * Null when the layout has no download container; each use checks for that.
     */
    protected ComBoxDownload mComBoxDownload;
    protected List<String> imageList, smallImageList;
    /**
     * Item currently bound, set in setNewsBean and cleared in onViewRecycled; the status callback
     * compares against it to drop updates for items no longer shown.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected boolean mDarkMode = false;
    protected Context mCtx;

    public AbsCpuViewHolder(Context ctx, View rootView, BitmapDisplayManager manager,
                            boolean darkMode,PrireRaPage prireRaPage) {
        super(ctx, rootView, manager, darkMode,prireRaPage);
        // Taken from the root view rather than the ctx argument.
        mCtx = rootView.getContext();
        mDarkMode = darkMode;
        titleView = rootView.findViewById(R.id.textView);
        mComBoxDownload = rootView.findViewById(R.id.download_container);
        mCommonBoxView = rootView.findViewById(R.id.comBox);
        mComBoxTop = rootView.findViewById(R.id.comBoxTop);
    }

    /**
     * Button text comes entirely from AppDownStatus.getBtnText for the given status and progress;
     * does nothing when the layout has no download box.
     */
    private void updateDownloadStatus( AppDownStatus downstatus, int downProgress) {
        if (mComBoxDownload != null) {
            TextView btn = mComBoxDownload.getBtnDownload();
            btn.setText(AppDownStatus.getBtnText(downstatus, downProgress));
        }
    }

    /**
     * Queues for bitmap loading only the avatars that setNewsBean gave a non-empty image path,
     * checking the optional top box and then the common box.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> bitmapViewsList) {
        AvatarImageView   iconAuthor = null;
        if (mComBoxTop != null) {
            iconAuthor = mComBoxTop.getIvAuthorIcon();
        }

        if (iconAuthor != null && !TextUtils.isEmpty(iconAuthor.getImagePath())) {
            bitmapViewsList.add(iconAuthor);
        }

        AvatarImageView mAvatarImage = mCommonBoxView.getIvAuthorIcon();

        if (mAvatarImage != null) {
            if (!TextUtils.isEmpty(mAvatarImage.getImagePath())) {
                bitmapViewsList.add(mAvatarImage);
            }
        }
    }

    /**
     * The second argument receives the adapter position from setNewsBean. Each call resets the
     * visibility of both boxes, because a reused holder would otherwise keep the layout of its
     * previous item.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int adPower) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }
        String type = nrAd.getType();
        // Hidden up front so only the download-ad branch below can make it visible again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        // Type is compared without case; news and image get the same date line, while video shows
        // the play count in place of a date.
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            String dataStr = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(dataStr, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            String dataStr = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(dataStr, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);

        } else { // 广告样式style :Ad
            // Any type other than news, image or video is treated as an ad: the author line gets a
            // fixed caption, no date, dislike is shown, and child clicks come back to onClick.
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);
            // 下载类广告,首先更新下载部分
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    String Publisher = nrAd.getAppPublisher();
                    mComBoxDownload.getTvAppPublisher().setText(Publisher);
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                // Status and progress are read from the item, so a rebound row shows the current
                // state at once rather than waiting for the next callback.
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                // For download ads the download box takes the place of the common box entirely.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }
        mCommonBoxView.setLabelText(nrAd.getLabel());
        // Of all the callbacks, only onAdStatusChanged does anything.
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
            public void onNotifyPerformance(String jsonString) {
            }

            @Override
            public void onAdStatusChanged(String s, int progress) {
                // The holder may have been recycled (item null) or rebound to another item before
                // the callback fires, so updates apply only while this exact item is bound. Status
                // is re-read from the item instead of using s and progress.
                if (nrAd == mCpuNativeCardItem && mComBoxDownload!= null) {
                    AppDownStatus downstatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + progress +
                            ", downStatus:" + downstatus + ", downProgress:" + downProgress);
                    updateDownloadStatus(downstatus, downProgress);
                }
            }

        });

        // Only when logcat output is on does a click on the common box open VideoInfoActivity with
        // the item's video fields.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(),
                            nrAd.getVUrl(), nrAd.getClickUrl(),nrAd.getPlayCounts(),
                            nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // A dislike from either the common box or the download box removes this item at its
        // adapter index.
        if (view == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null &&mComBoxDownload.getTvMisLike() == view)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        }else if(mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == view){
            // Both links come from the currently bound item and open with a fixed page title.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        }else if(mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == view){
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        }else if(mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == view){
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        // The listener is detached before the reference is cleared so the item stops calling back
        // into this holder.
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // The cast assumes the adapter binds only CpuNativeCardItem here; any other NewsCardItem
        // throws ClassCastException.
        final CpuNativeCardItem nrAd = (CpuNativeCardItem) newsBean;
        mCpuNativeCardItem = nrAd;
        String iconUrl = mCpuNativeCardItem.getIconUrl();
        AvatarImageView avatarImage = null;
        if (mComBoxTop != null) {
            avatarImage = mComBoxTop.getIvAuthorIcon();
        }
        if (avatarImage != null) {
            // Avatars appear only for non-ad items with an icon URL; the default bitmap shows
            // until the loader, fed by addImageViews, replaces it.
            if (!nrAd.isAd() && !TextUtils.isEmpty(iconUrl)) {
                avatarImage.displayDefaultBitmap();
                avatarImage.setImagePath(iconUrl);
                avatarImage.setFixdWidth(mAvatarIconSize);
                avatarImage.setFixdHeight(mAvatarIconSize);
                avatarImage.setVisibility(View.VISIBLE);
            } else {
                avatarImage.setVisibility(View.GONE);
            }
        }
        AvatarImageView logoImage = mCommonBoxView.getIvAuthorIcon();
        if (logoImage != null) {
            if (!nrAd.isAd() && !TextUtils.isEmpty(iconUrl)) {
                logoImage.displayDefaultBitmap();
                logoImage.setImagePath(iconUrl);
                logoImage.setFixdWidth(mAvatarIconSize);
                logoImage.setFixdHeight(mAvatarIconSize);
                logoImage.setVisibility(View.VISIBLE);
            } else {
                logoImage.setVisibility(View.GONE);
            }
        }
        initWidgetWithData(nrAd, position);
        // The impression is reported against itemView on every bind, after the widgets are filled.
        nrAd.onImpression(itemView);
        boolean isReadNews = nrAd.isRead();
        // Title colour reflects whether the item has already been read, in the current dark-mode
        // setting.
        if (isReadNews) {
            DarkModeHelper.setAlreadlyReadTextColor( mContext, titleView, mDarkMode);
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
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }

    /**
     * Always false, so the base class does not treat this holder as showing a label.
     */
    @Override
    protected boolean supportLabel() {
        return false;
    }
}
