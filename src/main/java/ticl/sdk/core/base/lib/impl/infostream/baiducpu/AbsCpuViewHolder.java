/*
 * Binds a CPU feed card item to a news card's views and keeps its download button in step with
 * that item. setNewsBean stores the item in mCpuNativeCardItem and sets the author icons. It then
 * calls initWidgetWithData, records an impression and colours the title by read state.
 * initWidgetWithData picks the footer by item type, showing the common box or, for other types
 * that need an app download, the download box, and registers a status listener on the item.
 * onViewRecycled detaches that listener and clears the stored item, while onClick handles dislike,
 * privacy and permission taps.
 */
package ticl.sdk.core.base.lib.impl.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.a.infostream.activity.VideoInfoActivity;
import ticl.sdk.core.base.lib.impl.infostream.browser.BrowserActivity;
import ticl.h.h.h.h.a.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayManager;
import ticl.lib.sdk.core.module.app.infostream.listimageloader.BitmapDisplayView;
import ticl.shaded.sdk.lib.core.app.infostream.newscard.DarkModeHelper;
import ticl.lib.smart.info.sdk.core.infostream.newscard.item.CardsItemBaseViewHolder;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxTop;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxView;
import ticl.h.h.h.h.a.infostream.widget.AvatarImageView;
import ticl.h.h.h.h.infostream.R;

/**
 * 百度cpu类型信息流的ViewHolder
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";

    protected Context mCtx;
    protected TextView titleView;
    /**
     * Looked up by R.id.comBox and dereferenced without a null check, so every layout bound by
     * this holder must contain that view.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * Null when the layout has no R.id.download_container, so every use here checks it first.
     */
    protected ComBoxDownload mComBoxDownload;
    @Nullable
    protected ComBoxTop mComBoxTop;

    /**
     * Copied from the item on every initWidgetWithData call.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;

    protected boolean mDarkMode;
    /**
     * The item currently bound to this holder. setNewsBean assigns it before calling
     * initWidgetWithData, onViewRecycled clears it, and the status listener compares against it by
     * identity.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;

    public AbsCpuViewHolder(Context context, View itemView,
                            BitmapDisplayManager bitmapManager,
                            boolean isDarkMode,
                            PrireRaPage page) {
        super(context, itemView, bitmapManager, isDarkMode, page);
        mCtx = itemView.getContext();
        mDarkMode = isDarkMode;
        titleView = itemView.findViewById(R.id.textView);
        mComBoxDownload = itemView.findViewById(R.id.download_container);
        mCommonBoxView = itemView.findViewById(R.id.comBox);
        mComBoxTop = itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Takes the button label from AppDownStatus.getBtnText for the given status and progress. Does
     * nothing when the layout lacks a download box.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Hands the bitmap manager only the author icons that have a non-empty image path, checking
     * the top box first and then the common box.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViewList) {
        AvatarImageView avatarImageView = null;
        if (mComBoxTop != null) {
            avatarImageView = mComBoxTop.getIvAuthorIcon();
        }

        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            imageViewList.add(avatarImageView);
        }

        avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            imageViewList.add(avatarImageView);
        }
    }

    /**
     * Fills the title, footer and download box from the item, and attaches a status listener that
     * refreshes the download button while this item stays bound.
     */
    public void initWidgetWithData(final CpuNativeCardItem cardItem, int adPosition) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + cardItem.toString());

        imageList = cardItem.getImageUrls();
        smallImageList = cardItem.getSmallImageUrls();

        if (titleView != null) {
            titleView.setText(cardItem.getTitle());
        }

        // Hidden up front so a reused view never keeps a download box from its previous item; only
        // the download branch below shows it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(cardItem.getAuthor());
        }

        // getType() must not return null here. The news and image branches run the same steps:
        // they show the common box with the author and the update time as a formatted date, and
        // hide the dislike control.
        String type = cardItem.getType();
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(cardItem.getAuthor());
            String dateTime = FeedParseHelper.getTransformedDateString(cardItem.getNewsUpdateTime());
            mCommonBoxView.setTextParams(dateTime, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(cardItem.getAuthor());
            String dateTime = FeedParseHelper.getTransformedDateString(cardItem.getNewsUpdateTime());
            mCommonBoxView.setTextParams(dateTime, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(cardItem.getAuthor());
            mCommonBoxView.setTextParams(null, false, cardItem.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            // All other types get a fixed author text and a visible dislike control, with the
            // common box's child clicks routed to this holder's onClick.
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            // Items that need an app download swap the common box for the download box, whose
            // dislike, function, permission and privacy controls all route to onClick.
            if (cardItem.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(cardItem.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(cardItem.getAppPublisher());
                    // The version gets a leading V, so an app version of 1.2.3 displays as V1.2.3.
                    mComBoxDownload.getTvAppVersion().setText("V" + cardItem.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }

                // Status and progress are read from the item, so the button starts from the item's
                // current download state when the view is rebound.
                int downProgress = cardItem.getAppDownProgress();
                AppDownStatus downloadStatus = cardItem.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);

                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                // Without a download, the common box stays visible and the download box is hidden
                // again, even if the layout lacks one.
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }

        // The label is set for every type, after the branch-specific footer setup.
        mCommonBoxView.setLabelText(cardItem.getLabel());
        // Replaces any earlier listener on the item. Only onAdStatusChanged does any work; the
        // other callbacks are empty.
        cardItem.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onAdStatusChanged(String s, int progress) {
                // Skips callbacks once this holder shows a different item or has been recycled.
                // The button is refreshed from the item's own status and progress, and the
                // callback's arguments are only logged.
                if (cardItem == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downloadStatus = cardItem.getAppDownStatus();
                    int downProgress = cardItem.getAppDownProgress();
                    DebugLogUtil.d(TAG, cardItem.getTitle() + " onAdStatusChanged s:" + s
                            + ", progress:" + progress
                            + ", downStatus:" + downloadStatus
                            + ", downProgress:" + downProgress);
                    updateDownloadStatus(downloadStatus, downProgress);
                }
            }

            @Override
            public void onPrivacyLpClose() {

            }

            @Override
            public void onPrivacyClick() {

            }

            @Override
            public void onPermissionClose() {

            }

            @Override
            public void onPermissionShow() {

            }

            @Override
            public void onNotifyPerformance(String s) {

            }
        });

        // Only when logcat logging is enabled, tapping the common box opens VideoInfoActivity with
        // the item's title, thumbnail, URLs, play count, duration and custom intent.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, cardItem.getTitle(), cardItem.getThumbUrl(), cardItem.getVUrl(), cardItem.getClickUrl(),
                            cardItem.getPlayCounts(), cardItem.getDuration(), cardItem.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first, then the checks below compare the tapped view against this
        // card's own controls.
        super.onClick(v);

        // A dislike tap in either box removes the bound item from the adapter at this holder's
        // current adapter index.
        if (v == mCommonBoxView.getTvMisLike()
                || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            NewsCardItem item = getNewsBean();
            getAdapter().removeItem(item, getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {//隐私协议
            // Opens the bound item's privacy or permission URL in BrowserActivity, so
            // mCpuNativeCardItem must already be set by setNewsBean.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {//权限列表
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {//功能介绍
            // 功能介绍按钮点击不做处理
        }
    }

    /**
     * Detaches the status listener so the recycled item stops calling into this holder, then drops
     * the reference. It dereferences the item, so setNewsBean must have run beforehand.
     */
    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int adPositionId) {
        super.setNewsBean(newsBean, adPositionId);
        // The cast requires every item bound here to be a CpuNativeCardItem. Storing it before
        // initWidgetWithData lets the status listener's identity check match.
        CpuNativeCardItem nativeCardItem = (CpuNativeCardItem) newsBean;
        mCpuNativeCardItem = nativeCardItem;

        // 设置APP图标
        String iconUrl = nativeCardItem.getIconUrl();

        AvatarImageView avatarImageView = null;
        if (mComBoxTop != null) {
            avatarImageView = mComBoxTop.getIvAuthorIcon();
        }
        if (avatarImageView != null) {
            // Icons are shown only for non-ad items with a non-empty icon URL, sized to
            // mAvatarIconSize; otherwise the icon view is hidden. The same rule applies to the
            // common box below.
            if (!nativeCardItem.isAd() && !TextUtils.isEmpty(iconUrl)) {
                // Resets the icon to its default bitmap before the new path is assigned.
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
            if (!nativeCardItem.isAd() && !TextUtils.isEmpty(iconUrl)) {
                avatarImageView.displayDefaultBitmap();
                avatarImageView.setImagePath(iconUrl);
                avatarImageView.setFixdWidth(mAvatarIconSize);
                avatarImageView.setFixdHeight(mAvatarIconSize);
                avatarImageView.setVisibility(View.VISIBLE);
            } else {
                avatarImageView.setVisibility(View.GONE);
            }
        }

        // Widget setup runs after the icons are set, and the impression is reported on the item
        // view each time an item is bound.
        initWidgetWithData(nativeCardItem, adPositionId);
        nativeCardItem.onImpression(itemView);

        // 区分已读和未读新闻的标题颜色
        if (nativeCardItem.isRead()) {
            // Read items get the already-read title colour and unread ones the normal colour, both
            // chosen with the dark-mode flag.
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

    /**
     * The title takes the title text size, and the common box takes the label size.
     */
    @Override
    public void setViewTextSize(PrireRaWidgetParams param) {
        super.setViewTextSize(param);
        CommonUtils.setTextSize(titleView, param.getTextSizeTitle());
        mCommonBoxView.setTextSize(param.getTextSizeLabel());
    }
}
