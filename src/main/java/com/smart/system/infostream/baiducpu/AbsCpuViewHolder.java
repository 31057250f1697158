/*
 * Binds a CpuNativeCardItem from the Baidu CPU feed into a feed card view holder. setNewsBean
 * casts the item, stores it in mCpuNativeCardItem and fills the author avatars. It then calls
 * initWidgetWithData, reports an impression and colors the title by read state. initWidgetWithData
 * picks which bottom box to show from the item's type. For items that need an app download it
 * fills the download box and keeps its button text in step with status callbacks. The status
 * listener and click handling both read mCpuNativeCardItem, and onViewRecycled detaches the
 * listener and clears that field.
 */
package com.smart.system.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.activity.VideoInfoActivity;
import com.smart.system.infostream.browser.BrowserActivity;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.DarkModeHelper;
import com.smart.system.infostream.newscard.item.CardsItemBaseViewHolder;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxTop;
import com.smart.system.infostream.newscard.view.ComBoxView;
import com.smart.system.infostream.widget.AvatarImageView;

import java.util.List;

/**
 * Layouts must contain textView and comBox, while download_container and comBoxTop may be absent,
 * which is why those two fields are null-checked wherever they are used.
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";
    protected List<String> imageList;
    protected List<String> smallImageList;
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected Context mCtx;
    protected boolean mDarkMode;


    /**
     * Null when the inflated layout has no download_container view, since findViewById returns
     * null for a missing id.
     */
    @Nullable
    protected ComBoxDownload mComBoxDownload;
    /**
     * Looked up without a null check and used unguarded everywhere, so every layout passed in must
     * contain comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    @Nullable
    protected ComBoxTop mComBoxTop;
    
    public AbsCpuViewHolder(final Context context,
                            View itemView,

                            BitmapDisplayManager bitmapDisplayerManager,
                            boolean darkMode,
                            PrireRaPage adapter) {
        super(context, itemView, bitmapDisplayerManager, darkMode, adapter);
        mCtx = itemView.getContext();
        mDarkMode = darkMode;
        mTitleTextView = (TextView) itemView.findViewById(R.id.textView);
        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);

        mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
    }

    @Override
    protected boolean supportLabel() {
        // The label text is written directly to mCommonBoxView in initWidgetWithData instead.
        return false;
    }

    /**
     * Only the button text changes, built by AppDownStatus.getBtnText from the status and the
     * progress value. With no download box in the layout this does nothing.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        if(mComBoxDownload!=null){
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {
        // Only avatars with a non-empty image path are collected, from the top box first and then
        // the common box.
        AvatarImageView bodyImageView = null;
        if (mComBoxTop != null) {
            bodyImageView = mComBoxTop.getIvAuthorIcon();
        }
        if (bodyImageView != null&&!TextUtils.isEmpty(bodyImageView.getImagePath())) {
            list.add(bodyImageView);
        }
        bodyImageView = mCommonBoxView.getIvAuthorIcon();
        if (bodyImageView != null && !TextUtils.isEmpty(bodyImageView.getImagePath())) {
            list.add(bodyImageView);
        }
    }

    @Override
    protected String getTitle() {
        // Null before any item is bound and after onViewRecycled clears the field.
        if (mCpuNativeCardItem != null) {
            return mCpuNativeCardItem.getTitle();
        }
        return null;
    }

    public void initWidgetWithData(final CpuNativeCardItem nrAd, int position) {
        // nrAd must be non-null because toString is called on it directly.
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();

        // The download box is hidden at the start of every bind so a recycled holder never keeps
        // it showing from an earlier app item; only the download branch below shows it again.
        if (mComBoxDownload != null) {
            mComBoxDownload.setVisibility(View.GONE);
        }

        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }

        // type must be non-null and is matched ignoring case.
        final String type = nrAd.getType();
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false,0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false,0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false,nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else {
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true,0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);
            // Items that need an app download swap the common box for the download box, filled
            // with name, publisher and version; for example version 2.1 is shown as V2.1.
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                // The initial button text comes from the item's current state; later changes
                // arrive through the status listener registered below.
                int progress = nrAd.getAppDownProgress();
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + progress);
                updateDownloadStatus(downloadStatus, progress);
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

        // The label is set for every type, even when the common box has just been hidden.
        mCommonBoxView.setLabelText(nrAd.getLabel());

        // Registered again on each bind. The listener captures nrAd, so the identity check against
        // mCpuNativeCardItem drops callbacks that arrive after this holder was rebound to another
        // item or recycled.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String appPackageName, int downStatus) {
                if (nrAd != mCpuNativeCardItem) {
                    return;
                }
                if (mComBoxDownload==null) {
                    return;
                }
                // Status and progress are read back from the item; the callback's downStatus
                // argument is only logged.
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                int downProgress = nrAd.getAppDownProgress();
                DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + appPackageName + ", progress:" + downStatus + ", downStatus:" + downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);
            }
            // The remaining SDK callbacks need no handling here.
            @Override
            public void onAdDownloadWindowShow() {

            }

            @Override
            public void onNotifyPerformance(String performance) {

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

        // Only when logcat logging is enabled, clicking the common box opens VideoInfoActivity
        // with this item's title, media and click details; otherwise no listener is set on it
        // here.
        if (DebugLogUtil.isLogcatEnable()) {
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(mContext, nrAd.getTitle(), nrAd.getThumbUrl(), nrAd.getVUrl(),nrAd.getClickUrl(), nrAd.getPlayCounts(),nrAd.getDuration(),nrAd.getCustomIntent());
                }
            });
        }

    }

    @Override
    public void onClick(View v) {
        // The base holder handles the click first, then the checks below run.
        super.onClick(v);
        // Either misLike control, in the common box or the download box, removes this card from
        // the adapter at its current index.
        if (v == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            com.smart.system.infostream.newscard.view.RecyclerViewAdapter adapter = getAdapter();
            adapter.removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Privacy and permission buttons open the bound item's URLs in BrowserActivity with a
            // fixed title; their listeners are only set in the download branch of
            // initWidgetWithData.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {
            // 功能按钮暂无处理
        }
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        // Detaching the listener stops further download callbacks from reaching this holder, and
        // clearing the field makes getTitle return null until the next bind.
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }
    
    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);
        // newsBean must be a CpuNativeCardItem, otherwise the cast throws ClassCastException.
        CpuNativeCardItem cpuNativeCardItem = (CpuNativeCardItem) newsBean;
        // Must be set before initWidgetWithData so the status listener's identity check matches
        // the newly bound item.
        mCpuNativeCardItem = cpuNativeCardItem;
        String avatarUrlStr = mCpuNativeCardItem.getIconUrl();
        AvatarImageView bodyImageView = null;
        if (mComBoxTop != null) {
            bodyImageView = mComBoxTop.getIvAuthorIcon();
        }
        if (bodyImageView != null) {
            // The avatar is shown only for non-ad items with a non-empty icon URL, reset to the
            // default bitmap and sized to mAvatarIconSize; otherwise it is hidden.
            if (!cpuNativeCardItem.isAd() && !TextUtils.isEmpty(avatarUrlStr)) {
                bodyImageView.displayDefaultBitmap();
                bodyImageView.setImagePath(avatarUrlStr);
                bodyImageView.setFixdWidth(mAvatarIconSize);
                bodyImageView.setFixdHeight(mAvatarIconSize);
                bodyImageView.setVisibility(View.VISIBLE);
            } else {
                bodyImageView.setVisibility(View.GONE);
            }
        }

        // The common box avatar follows the same rule as the top box avatar.
        bodyImageView = mCommonBoxView.getIvAuthorIcon();
        if (bodyImageView != null) {
            if (!cpuNativeCardItem.isAd() && !TextUtils.isEmpty(avatarUrlStr)) {
                bodyImageView.displayDefaultBitmap();
                bodyImageView.setImagePath(avatarUrlStr);
                bodyImageView.setFixdWidth(mAvatarIconSize);
                bodyImageView.setFixdHeight(mAvatarIconSize);
                bodyImageView.setVisibility(View.VISIBLE);
            } else {
                bodyImageView.setVisibility(View.GONE);
            }
        }

        initWidgetWithData(cpuNativeCardItem, position);
        // An impression is reported on every bind, including rebinding the same item.
        cpuNativeCardItem.onImpression(itemView);
        // Title color depends on read state and on the dark mode flag given at construction.
        if(cpuNativeCardItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, mTitleTextView, mDarkMode);
        }else {
            DarkModeHelper.setNoReadTextColor(mContext, mTitleTextView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        this.mTitleTextView.setTextColor(color);
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams param) {
        super.setViewTextSize(param);
        // The title and the common box labels take separate sizes from the same params.
        CommonUtils.setTextSize(mTitleTextView, param.getTextSizeTitle());
        mCommonBoxView.setTextSize(param.getTextSizeLabel());
    }
}
