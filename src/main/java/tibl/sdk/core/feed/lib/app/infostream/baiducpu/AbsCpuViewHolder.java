/*
 * Binds one CpuNativeCardItem to a feed card: the title, the author/time row, an optional top
 * author row and, for app-download ads, a download box with app details. setNewsBean is the entry
 * point. It stores the item, fills the avatars, calls initWidgetWithData to choose the layout by
 * item type, then records the impression and colors the title by read state. initWidgetWithData
 * also registers a status listener that rewrites the download button while that item is still
 * bound, and onViewRecycled detaches it. Clicks remove the card on dislike or open the privacy or
 * permission page.
 */
package tibl.sdk.core.feed.lib.app.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.shared.sdk.smart.lib.core.infostream.PrireRaWidgetParams;
import tibl.g.g.g.g.a.infostream.activity.VideoInfoActivity;
import tibl.sdk.core.feed.lib.app.infostream.browser.BrowserActivity;
import tibl.g.g.g.g.a.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.feed.lib.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.impl.base.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayManager;
import tibl.app.sdk.lib.module.core.infostream.listimageloader.BitmapDisplayView;
import tibl.app.sdk.lib.core.impl.infostream.newscard.DarkModeHelper;
import tibl.sdk.news.feed.module.lib.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.ComBoxDownload;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.ComBoxTop;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.ComBoxView;
import tibl.news.feed.sdk.core.base.infostream.widget.AvatarImageView;
import tibl.news.feed.sdk.core.infostream.R;

public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";
    protected boolean mDarkMode;
    protected Context mCtx;
    protected TextView titleView;
    /**
     * Declared non-null and used without checks throughout, so every layout for this holder must
     * contain R.id.comBox.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * May be null when the layout has no download container; every use is guarded.
     */
    protected ComBoxDownload mComBoxDownload;
    @Nullable
    protected ComBoxTop mComBoxTop;
    protected List<String> imageList; // 大图
    protected List<String> smallImageList; // 小图
    /**
     * Item currently bound. It is assigned in setNewsBean and cleared in onViewRecycled, and the
     * status callback compares against it so that updates for an item no longer shown are ignored.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;

    public AbsCpuViewHolder(Context context, View itemView, BitmapDisplayManager imageLoader, boolean darkMode,
                            PrireRaPage prireRaPage) {
        super(context, itemView, imageLoader, darkMode, prireRaPage);

        // Taken from the item view, not from the context argument passed to the base class.
        mCtx = itemView.getContext();  //获得当前信息流区域的view
        mDarkMode = darkMode;

        // Views are looked up once per holder; a missing id leaves the field null, which the title
        // and download box uses guard against.
        titleView = itemView.findViewById(R.id.textView); //信息流标题
        mComBoxDownload = itemView.findViewById(R.id.download_container); //按钮

        mCommonBoxView = itemView.findViewById(R.id.comBox);//左右刷的view
        mComBoxTop = itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Rewrites only the download button label, which AppDownStatus.getBtnText derives from status
     * and progress; it does nothing without a download box.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int downProgress) {
        if (mComBoxDownload != null) {
            mComBoxDownload
                    .getBtnDownload()
                    .setText(AppDownStatus.getBtnText(downloadStatus, downProgress));
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {
        AvatarImageView avatarImageView = null;
        if (mComBoxTop != null) {
            avatarImageView = mComBoxTop.getIvAuthorIcon();
        }

        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            views.add(avatarImageView);
        }
        avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null && !TextUtils.isEmpty(avatarImageView.getImagePath())) {
            views.add(avatarImageView);
        }
    }

    /**
     * Starts with the download box hidden so that only the download-ad branch below shows it. The
     * item type is matched ignoring case, so "VIDEO" takes the video branch, and any type other
     * than news, image or video is treated as an ad.
     */
    public void initWidgetWithData(final CpuNativeCardItem nrAd, final int adapterIndex) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();

        if (titleView != null) {
            titleView.setText(nrAd.getTitle());
        }

        if (null != mComBoxDownload) {
            mComBoxDownload.setVisibility(View.GONE); //直接隐藏
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        String type = nrAd.getType();
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE); //普通的图文显示
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            // News and image items show the formatted update time; the video branch instead passes
            // the play count with no time string.
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);//图集
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()), false, 0);
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);//视频流
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(null, false, nrAd.getPlayCounts());
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        } else { //其他类型（广告等）
            // Ads get a fixed author text, the flag set to true and a visible dislike control, and
            // this holder receives clicks from the box's child views so onClick can handle
            // dislike.
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);

            mCommonBoxView.setChildViewClickListener(this);
            // Download ads swap the common box for the download box. The app name, publisher and
            // version are filled in, and dislike, function, permission and privacy clicks are
            // routed to onClick.
            if (nrAd.isNeedDownloadApp()) {
                if (mComBoxDownload != null) {
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // The version is prefixed with V, so "2.1" shows as "V2.1".
                    mComBoxDownload.getTvAppVersion().setText("V" + nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                // Button text is set from the item's stored status at bind time, so a card rebound
                // mid-download shows its current progress before any new callback.
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                updateDownloadStatus(downloadStatus, downProgress);
                if (null != mComBoxDownload) {
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                mCommonBoxView.setVisibility(View.GONE);
            } else {
                mCommonBoxView.setVisibility(View.VISIBLE);
                if (null != mComBoxDownload) {
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }
        // The label is set for every type, after the branch.
        mCommonBoxView.setLabelText(nrAd.getLabel());
        // Replaces any listener set by an earlier bind of this item. The s and progress arguments
        // are only logged; the button is driven by the item's own status and progress.
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {
            @Override
            public void onAdStatusChanged(String s, int progress) {
                // The identity check relies on setNewsBean assigning mCpuNativeCardItem before
                // calling this method. After recycling or rebinding to another item the field
                // differs and the callback does nothing.
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() + " onAdStatusChanged s:" + s + ", progress:" + progress + ", downStatus:" + downloadStatus + ", downProgress:" + downProgress);
                    updateDownloadStatus(downloadStatus, downProgress);
                    // 获取广告状态和下载进度，APP只控制UI的展示
                }
            }

            @Override
            public void onNotifyPerformance(String s) {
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
            public void onAdDownloadWindowShow() {
            }

            @Override
            public void onPrivacyLpClose() {
            }
        });

        // Only with logcat enabled, tapping the common box opens the video detail screen with this
        // item's fields.
        if (DebugLogUtil.isLogcatEnable()) { //调试模式下点击打开视频详情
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

    @Override
    public void onClick(View v) {
        // super runs first. The clicked view is then matched by identity against the dislike
        // controls of both boxes and against the privacy and permission buttons.
        super.onClick(v);
        if (v == mCommonBoxView.getTvMisLike() || (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == v)) { //点击删除按钮
            DebugLogUtil.d(TAG, "点击[删除]");
            // Removes the bound item from the adapter at this holder's adapter index.
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == v) {
            // Opens the bound item's privacy URL under a fixed title; this expects an item to be
            // bound.
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == v) {
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == v) {
        }
    }

    @Override
    public void onViewRecycled() {
        // Detaches the status listener so the SDK no longer drives this holder's views, then drops
        // the item. The item is dereferenced here, so this expects a prior setNewsBean.
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null);
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem item, int adapterIndex) {
        super.setNewsBean(item, adapterIndex);
        // The cast requires a CpuNativeCardItem and throws ClassCastException otherwise. The field
        // is assigned before initWidgetWithData so that its status-callback identity check
        // matches.
        mCpuNativeCardItem = (CpuNativeCardItem) item;
        String iconUrl = mCpuNativeCardItem.getIconUrl();
        AvatarImageView avatarImageView = null;
        if (mComBoxTop != null) {
            avatarImageView = mComBoxTop.getIvAuthorIcon();
        }
        if (avatarImageView != null) {
            // Avatars are hidden for ads and when the icon URL is empty. Otherwise a default
            // bitmap shows until the loader fills the path, at the fixed size mAvatarIconSize; the
            // same rule repeats for the common box below.
            if (mCpuNativeCardItem.isAd() || TextUtils.isEmpty(iconUrl)) { //除广告外，展示头像，否则不展示
                avatarImageView.setVisibility(View.GONE);
            } else {
                avatarImageView.displayDefaultBitmap();
                avatarImageView.setImagePath(iconUrl);
                avatarImageView.setFixdWidth(mAvatarIconSize);
                avatarImageView.setFixdHeight(mAvatarIconSize);
                avatarImageView.setVisibility(View.VISIBLE);
            }
        }

        avatarImageView = mCommonBoxView.getIvAuthorIcon();
        if (avatarImageView != null) {
            if (mCpuNativeCardItem.isAd() || TextUtils.isEmpty(iconUrl)) {
                avatarImageView.setVisibility(View.GONE);
            } else {
                avatarImageView.displayDefaultBitmap();
                avatarImageView.setImagePath(iconUrl);
                avatarImageView.setFixdWidth(mAvatarIconSize);
                avatarImageView.setFixdHeight(mAvatarIconSize);
                avatarImageView.setVisibility(View.VISIBLE);
            }
        }

        initWidgetWithData(mCpuNativeCardItem, adapterIndex);

        // The impression is reported after the views are bound, with the item view as the shown
        // view.
        mCpuNativeCardItem.onImpression(itemView);
        // Read items get the already-read title color for the current dark mode, and unread items
        // get the normal one.
        if (mCpuNativeCardItem.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    protected boolean supportLabel() {
        // Reports no label support to the base class; this holder sets its label itself in
        // initWidgetWithData.
        return false;
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams param) {
        super.setViewTextSize(param);
        // After the base call, the title and the common box's label row take their sizes from the
        // widget params.
        CommonUtils.setTextSize(titleView, param.getTextSizeTitle());
        mCommonBoxView.setTextSize(param.getTextSizeLabel());
    }

    @Override
    public void setTitleColor(int titleNormalColor) {
        if (titleView != null) {
            titleView.setTextColor(titleNormalColor);
        }
    }
}
