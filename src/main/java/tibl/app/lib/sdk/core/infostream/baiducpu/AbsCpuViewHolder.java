/*
 * Binds a CpuNativeCardItem to a feed card and keeps the card's bottom area in step with the
 * item's type and app download state. setNewsBean casts the bean, stores it in mCpuNativeCardItem,
 * sets the author icons in the top and common boxes, then calls initWidgetWithData to fill the
 * title and choose between the common box and the download box. The status listener that
 * initWidgetWithData registers on the item redraws the download button only while
 * mCpuNativeCardItem is still that same item. onViewRecycled removes the listener and clears the
 * field. onClick removes the card through the adapter on a dislike tap, or opens a BrowserActivity
 * page for the privacy and permission buttons.
 */
package tibl.app.lib.sdk.core.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.infostream.activity.VideoInfoActivity;
import tibl.g.g.g.g.infostream.browser.BrowserActivity;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayManager;
import tibl.g.g.g.g.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.sdk.news.feed.core.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxTop;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;
import tibl.g.g.g.g.infostream.widget.AvatarImageView;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {

    public static final String TAG = "AbsCpuViewHolder";

    protected TextView titleView;
    protected ComBoxDownload mComBoxDownload;
    /**
     * Used without null checks in every bind, so the layout must contain R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * May be absent from the layout; each use checks for null first.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Item currently bound to this holder. It is set in setNewsBean, compared by identity in the
     * status callback, and nulled in onViewRecycled.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected Context mCtx;
    protected boolean mDarkMode;
    /**
     * Replaced from the item on every bind, so it always reflects the last item passed to
     * initWidgetWithData.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;

    public AbsCpuViewHolder(Context context, final View v, BitmapDisplayManager display,
                            boolean darkMode, PrireRaPage infoPage) {
        super(context, v, display, darkMode, infoPage);

        mCtx = v.getContext();
        mDarkMode = darkMode;

        titleView = (TextView) v.findViewById(R.id.textView);
        mComBoxDownload = v.findViewById(R.id.download_container);
        mCommonBoxView = v.findViewById(R.id.comBox);
        mComBoxTop = v.findViewById(R.id.comBoxTop);

    }

    /**
     * Button text comes from AppDownStatus.getBtnText for the given status and progress. Does
     * nothing when the layout has no download container.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        if (mComBoxDownload != null) {
            TextView mBtnDownload = mComBoxDownload.getBtnDownload();
            mBtnDownload.setText(AppDownStatus.getBtnText(downStatus, downProgress));
        }
    }

    /**
     * Only icons with a non-empty image path are added, top box first and then the common box, so
     * icons hidden for ads or empty URLs are never put in the list.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        AvatarImageView iconView = null;
        if (mComBoxTop != null) {
            iconView = mComBoxTop.getIvAuthorIcon();
        }
        if (iconView != null && !TextUtils.isEmpty(iconView.getImagePath())) {
            list.add(iconView);
        }
        iconView = mCommonBoxView.getIvAuthorIcon();
        if (iconView != null && !TextUtils.isEmpty(iconView.getImagePath())) {
            list.add(iconView);
        }
    }

    /**
     * Can be called on a recycled holder, so every view it touches is set explicitly rather than
     * relying on earlier state. The download box is hidden first, and each type branch then
     * decides whether the common box or the download box ends up visible.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, int display) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }

        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }

        // getType() must return non-null. The checks ignore case, so "Video" and "video" take the
        // same branch.
        String type = nrAd.getType();

        if(type.equalsIgnoreCase("news")) {
            //拉取到的为新闻类型
            mCommonBoxView.setVisibility(View.VISIBLE);

            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            // The raw update time is converted by FeedParseHelper before display. The video branch
            // passes null text and the play count instead.
            String update_time = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(update_time, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);

        } else if(type.equalsIgnoreCase("image")){
            //图文类型

            mCommonBoxView.setVisibility(View.VISIBLE);

            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            String update_time = FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime());
            mCommonBoxView.setTextParams(update_time, false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);

        } else if(type.equalsIgnoreCase("video")){
            //视频类型
            mCommonBoxView.setVisibility(View.VISIBLE);

            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            // Any type other than news, image or video lands here. It gets a fixed author label, a
            // visible dislike control, and this holder as the click listener for the box's
            // children.
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);
            // When an app download is needed, the download box replaces the common box. Its app
            // name, publisher and version are filled, and all four of its controls route to this
            // holder's onClick.
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // The version gets a "V" prefix, so "2.1" is shown as "V2.1".
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }

                // The button text starts from the item's current status and progress, so a
                // download already in progress shows correctly when the card is rebound.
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

        mCommonBoxView.setLabelText(nrAd.getLabel());

        // The listener keeps a reference to nrAd. Because this holder is reused for other items,
        // the callback compares nrAd with mCpuNativeCardItem before touching any views.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onAdStatusChanged(String s, int progress) {
                // only refresh while this holder still shows the same item
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    // Status and progress are read from the item, not from the callback's s and
                    // progress arguments, which are only logged.
                    AppDownStatus downStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s +
                            ", progress:" + progress + ", downStatus:" + downStatus + ", downProgress:" +
                            downProgress);
                    updateDownloadStatus(downStatus, downProgress);
                }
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

            @Override
            public void onNotifyPerformance(String event) {

            }
        });

        // Debug-only tap handler, registered only when logcat logging is enabled. It opens
        // VideoInfoActivity with the item's video fields.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(),
                            nrAd.getVUrl(), nrAd.getClickUrl(), nrAd.getPlayCounts(),
                            nrAd.getDuration(), nrAd.getCustomIntent());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the checks below then compare v by identity with
        // this card's child views.
        super.onClick(v);
        if (v == mCommonBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[删除]");
            // Both dislike controls remove the bound bean at its current adapter index.
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Relies on mCpuNativeCardItem still being set, which holds between setNewsBean and
            // onViewRecycled.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(),
                    "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(),
                    "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        // mCpuNativeCardItem must be non-null here, which means setNewsBean must have run before
        // the view is recycled.
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        // Detaching the listener stops further SDK status callbacks from reaching this holder
        // after the item leaves the screen.
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem =null;
    }

    @Override
    public void setNewsBean(final NewsCardItem bean, int display) {
        super.setNewsBean(bean, display);
        // The bean must be a CpuNativeCardItem, or the cast throws ClassCastException.
        final CpuNativeCardItem nrAd = (CpuNativeCardItem) bean;
        // Assigned before initWidgetWithData so the identity check in the status listener already
        // matches this item.
        mCpuNativeCardItem = nrAd;

        String imgUrl = nrAd.getIconUrl();
        ComBoxView comBoxView = null;

        // ComBoxTop is assignable to ComBoxView, so the same icon logic serves both boxes.
        if (mComBoxTop != null) {
            comBoxView = mComBoxTop;
        }
        if (comBoxView != null) {
            AvatarImageView imgView = comBoxView.getIvAuthorIcon();
            if (imgView != null) {
                // Ads and items without an icon URL hide the avatar. Otherwise a default bitmap is
                // shown until the image at imgUrl is loaded at the fixed mAvatarIconSize.
                if (nrAd.isAd() || TextUtils.isEmpty(imgUrl)) {
                    imgView.setVisibility(View.GONE);
                } else {
                    imgView.displayDefaultBitmap();
                    imgView.setImagePath(imgUrl);
                    imgView.setFixdWidth(mAvatarIconSize);
                    imgView.setFixdHeight(mAvatarIconSize);
                    imgView.setVisibility(View.VISIBLE);
                }
            }
        }

        comBoxView = mCommonBoxView;
        AvatarImageView imgView = comBoxView.getIvAuthorIcon();
        if (imgView != null) {
            if (nrAd.isAd() || TextUtils.isEmpty(imgUrl)) {
                imgView.setVisibility(View.GONE);
            } else {
                imgView.displayDefaultBitmap();
                imgView.setImagePath(imgUrl);
                imgView.setFixdWidth(mAvatarIconSize);
                imgView.setFixdHeight(mAvatarIconSize);
                imgView.setVisibility(View.VISIBLE);
            }
        }

        initWidgetWithData(nrAd, display);

        // attach view for impression tracking
        nrAd.onImpression(itemView);

        // Read items get the already-read title color and unread items the normal color, both
        // depending on dark mode.
        if (nrAd.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    protected boolean supportLabel() {
        // Returns false for every CPU card.
        return false;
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
        // The title uses the title text size from params, while the common box uses the label
        // size.
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }
}
