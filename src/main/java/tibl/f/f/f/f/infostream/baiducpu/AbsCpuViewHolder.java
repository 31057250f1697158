package tibl.f.f.f.f.infostream.baiducpu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.f.f.f.f.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.app.sdk.news.feed.infostream.activity.VideoInfoActivity;
import tibl.sdk.core.news.feed.infostream.browser.BrowserActivity;
import tibl.f.f.f.f.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.feed.news.core.infostream.newscard.DarkModeHelper;
import tibl.f.f.f.f.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxTop;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;
import tibl.f.f.f.f.infostream.widget.AvatarImageView;

/**
 * Base holder for CpuNativeCardItem cards. It binds the title, author and time rows, the app
 * download box and the avatar icons, and keeps the download button updated while the item stays
 * bound.
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {

    public static final String TAG = "AbsCpuViewHolder";

    /**
     * The currently bound item. setNewsBean sets it and onViewRecycled clears it. Status callbacks
     * compare against it to ignore items this holder no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    /**
     * mComBoxDownload and mComBoxTop may be absent from a layout, so every use is null-checked.
     * mCommonBoxView must exist.
     */
    protected ComBoxDownload mComBoxDownload;
    @Nullable
    protected ComBoxTop mComBoxTop;
    @NonNull
    protected ComBoxView mCommonBoxView;

    protected List<String> imageList;
    protected List<String> smallImageList;

    protected Context mCtx;
    protected boolean mDarkMode;
    protected TextView titleView;

    public AbsCpuViewHolder(Context context, View itemView,
            BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage infoPage) {
        super(context, itemView, bitmapDisplayManager, darkMode, infoPage);
        mCtx = itemView.getContext();
        mDarkMode = darkMode;
        titleView = itemView.findViewById(R.id.textView);
        mComBoxDownload = itemView.findViewById(R.id.download_container);
        mCommonBoxView = itemView.findViewById(R.id.comBox);
        mComBoxTop = itemView.findViewById(R.id.comBoxTop);

    }

    /**
     * Only the button text shows the status. This does nothing when the layout has no download
     * box.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }


    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        AvatarImageView topAuthorIcon = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
        if ((topAuthorIcon != null) && (!TextUtils.isEmpty(topAuthorIcon.getImagePath()))) {
            list.add(topAuthorIcon);
        }

        AvatarImageView tempCommonAuthorIcon = mCommonBoxView.getIvAuthorIcon();
        if (tempCommonAuthorIcon != null && !TextUtils.isEmpty(tempCommonAuthorIcon.getImagePath())) {
            list.add(tempCommonAuthorIcon);
        }
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * news and image cards show the update time, and video cards show the play count. Any other
     * type is promoted content: it gets a fixed author label and a dislike button, and may show
     * the download box in place of the common box.
     */
    public void initWidgetWithData(final CpuNativeCardItem cardItem, int position) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + cardItem.toString());
        imageList = cardItem.getImageUrls();
        smallImageList = cardItem.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(cardItem.getTitle());
        }

        if (mComBoxDownload != null) {
            // Hidden first so that a view recycled from an app card does not keep showing the
            // download box on a news card.
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(cardItem.getAuthor());
        }
        String style = cardItem.getType();
        // getType must not be null; calling equalsIgnoreCase on null throws.
        if (style.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(cardItem.getAuthor());
            // 更新接口时间
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(cardItem.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (style.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(cardItem.getAuthor());
            // 更新接口时间
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(cardItem.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (style.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(cardItem.getAuthor());
            mCommonBoxView.setTextParams(null, false, cardItem.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);

            if (cardItem.isNeedDownloadApp()) {

                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(cardItem.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(cardItem.getAppPublisher());
                    // The version gets a "V" prefix, e.g. "2.1" becomes "V2.1".
                    mComBoxDownload.getTvAppVersion().setText("V" + cardItem.getAppVersion());

                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                int downProgress = cardItem.getAppDownProgress();
                AppDownStatus downloadStatus = cardItem.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }

                // For app cards the download box and the common box are never shown together.
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (mComBoxDownload != null) {
                    mComBoxDownload.setVisibility(View.GONE);
                }

            }
        }

        mCommonBoxView.setLabelText(cardItem.getLabel());
        // Each bind replaces the listener, and onViewRecycled sets it to null.
        cardItem.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {

            @Override
            public void onAdStatusChanged(String appurl, int apkprogress) {
                // The item can fire after this holder has been bound to another item. setNewsBean
                // assigns mCpuNativeCardItem before this listener is installed.
                if (cardItem == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downloadStatus = cardItem.getAppDownStatus();
                    int downProgress = cardItem.getAppDownProgress();//onAdStatusChanged回调多次，获取通过downProgress获取准确值
                    DebugLogUtil.d(TAG, cardItem.getTitle() + " onAdStatusChanged s:" + appurl + ", progress:" + apkprogress + ", downStatus:" + downloadStatus + ", downProgress:" + downProgress);
                    updateDownloadStatus(downloadStatus, downProgress);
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
        //test code
        if (DebugLogUtil.isLogcatEnable()) {
            // Only when logcat logging is on does tapping the common box open VideoInfoActivity
            // with this item's fields.
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    VideoInfoActivity.start(mContext,
                            cardItem.getTitle(),
                            cardItem.getThumbUrl(),
                            cardItem.getVUrl(),
                            cardItem.getClickUrl(),
                            cardItem.getPlayCounts(),
                            cardItem.getDuration(),
                            cardItem.getCustomIntent());

                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The dislike button in either box removes this card from the adapter.
        if (v == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && (mComBoxDownload.getBtnAppFunction() == v)) {
            //Nothing to do
        }
    }


    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // Requires a bound item; mCpuNativeCardItem must have been set by setNewsBean.
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }


    @Override
    public void setNewsBean(NewsCardItem infoItem, int position) {
        super.setNewsBean(infoItem, position);
        // infoItem must be a CpuNativeCardItem, or this cast throws.
        final CpuNativeCardItem cardItem = (CpuNativeCardItem) infoItem;
        mCpuNativeCardItem = cardItem;

        final String avatarUrl = cardItem.getIconUrl();


        AvatarImageView topAuthorIcon = mComBoxTop != null ? mComBoxTop.getIvAuthorIcon() : null;
        if (topAuthorIcon != null) {
            // Ads and items without an avatar URL hide the icon.
            if (cardItem.isAd() || TextUtils.isEmpty(avatarUrl)) {
                topAuthorIcon.setVisibility(View.GONE);
            } else {
                // get pic from cache or server
                topAuthorIcon.displayDefaultBitmap();
                topAuthorIcon.setImagePath(avatarUrl);
                topAuthorIcon.setFixdWidth(mAvatarIconSize);
                topAuthorIcon.setFixdHeight(mAvatarIconSize);
                topAuthorIcon.setVisibility(View.VISIBLE);
            }
        }

        AvatarImageView tempCommonAuthorIcon = mCommonBoxView.getIvAuthorIcon();
        if (tempCommonAuthorIcon != null) {
            if (cardItem.isAd() || TextUtils.isEmpty(avatarUrl)) {
                tempCommonAuthorIcon.setVisibility(View.GONE);
            } else {
                // get pic from cache or server
                tempCommonAuthorIcon.displayDefaultBitmap();
                tempCommonAuthorIcon.setImagePath(avatarUrl);
                tempCommonAuthorIcon.setFixdWidth(mAvatarIconSize);
                tempCommonAuthorIcon.setFixdHeight(mAvatarIconSize);
                tempCommonAuthorIcon.setVisibility(View.VISIBLE);
            }
        }


        initWidgetWithData(cardItem, position);
        // The impression is reported only after every field of the card has been bound.
        cardItem.onImpression(itemView);
        // The read or unread color is applied after initWidgetWithData has set the title text.
        if (infoItem.isRead()) {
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
    public void setViewTextSize(PrireRaWidgetParams widgetParams) {
        super.setViewTextSize(widgetParams);
        // 设置一级标题字号
        CommonUtils.setTextSize(titleView, widgetParams.getTextSizeTitle());

        mCommonBoxView.setTextSize(widgetParams.getTextSizeLabel());
    }

}
