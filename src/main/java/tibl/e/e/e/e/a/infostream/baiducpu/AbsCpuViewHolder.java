/*
 * Abstract feed card holder that binds one CpuNativeCardItem to a title view and to optional top,
 * common and download info boxes. setNewsBean is the entry point: it casts the bound item, fills
 * or hides the author icons, calls initWidgetWithData to choose the layout by the item's type,
 * reports an impression and sets the read or unread title colour. For an ad that needs an app
 * download, the download box takes the common box's place. A status listener attached to that item
 * refreshes the download button text only while this holder is still bound to the same item.
 * onViewRecycled detaches that listener and clears the bound item, so the holder must be bound
 * again before it is used.
 */
package tibl.e.e.e.e.a.infostream.baiducpu;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.IBasicCPUData;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.activity.VideoInfoActivity;
import tibl.e.e.e.e.a.infostream.browser.BrowserActivity;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import app.news.feed.sdk.lib.core.infostream.newscard.DarkModeHelper;
import tibl.app.sdk.core.base.main.infostream.newscard.item.CardsItemBaseViewHolder;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxDownload;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxTop;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxView;
import tibl.e.e.e.e.a.infostream.widget.AvatarImageView;
import tibl.e.e.e.e.infostream.R;

/**
 * CPU 卡片的基类。
 *
 */
public abstract class AbsCpuViewHolder extends CardsItemBaseViewHolder {
    public static final String TAG = "AbsCpuViewHolder";
    /**
     * Taken from the item view's own context, not from the ctx argument passed to the constructor.
     */
    protected Context mCtx;
    /**
     * Set by setNewsBean and nulled by onViewRecycled. The download status listener compares
     * against it by identity to ignore events from an item this holder no longer shows.
     */
    protected CpuNativeCardItem mCpuNativeCardItem;
    protected TextView titleView;
    /**
     * findViewById may return null when the layout lacks this view, so every use checks for null
     * first.
     */
    @Nullable
    protected ComBoxTop mComBoxTop;
    /**
     * Used without null checks throughout, so every layout handed to this holder must contain the
     * comBox view.
     */
    @NonNull
    protected ComBoxView mCommonBoxView;
    /**
     * May be absent from the layout; every access is guarded by a null check.
     */
    protected ComBoxDownload mComBoxDownload;
    /**
     * Both image lists are copied from the item on each initWidgetWithData call.
     */
    protected List<String> imageList;
    protected List<String> smallImageList;
    protected boolean mDarkMode;

    /**
     * Looks up the shared child views once. Any of them other than the common box may be missing
     * from a given layout.
     */
    public AbsCpuViewHolder(Context ctx, View itemView, BitmapDisplayManager mgr, boolean darkMode, PrireRaPage page) {
        super(ctx, itemView, mgr, darkMode, page);
        mCtx = itemView.getContext();
        mDarkMode = darkMode;
        titleView = (TextView) itemView.findViewById(R.id.textView);
        mComBoxDownload = (ComBoxDownload)itemView.findViewById(R.id.download_container);
        mCommonBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        mComBoxTop = (ComBoxTop) itemView.findViewById(R.id.comBoxTop);
    }

    /**
     * Sets the download button label from status and progress through AppDownStatus.getBtnText.
     * Does nothing when the layout has no download box.
     */
    private void updateDownloadStatus(AppDownStatus downloadStatus, int progress) {
        if(mComBoxDownload != null){
            mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downloadStatus,progress));
        }
    }

    /**
     * Adds only author icons that carry a non-empty image path, checking the top box first and
     * then the common box.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {
        AvatarImageView authorIv = null;
        if (mComBoxTop != null) {
            authorIv = mComBoxTop.getIvAuthorIcon();
        }
        if (authorIv != null && !TextUtils.isEmpty(authorIv.getImagePath())) {
            imageViews.add(authorIv);
        }
        AvatarImageView commonAuthIv = null;
        commonAuthIv = mCommonBoxView.getIvAuthorIcon();
        if (commonAuthIv != null && !TextUtils.isEmpty(commonAuthIv.getImagePath())) {
            imageViews.add(commonAuthIv);
        }
    }

    /**
     * Chooses the layout by comparing getType case-insensitively: news and image show a date
     * string, video shows the play count, and any other type is handled as an ad. The type must
     * therefore be non-null.
     */
    public void initWidgetWithData(final CpuNativeCardItem  nrAd, int position) {
        DebugLogUtil.d(TAG, "initWidgetWithData:" + nrAd.toString());
        imageList = nrAd.getImageUrls();
        smallImageList = nrAd.getSmallImageUrls();
        //标题
        if(titleView != null){
            titleView.setText(nrAd.getTitle());
        }
        if(mComBoxDownload != null){
            // Hidden up front so a recycled holder that last showed a download ad does not keep
            // the box for a card that does not need it.
            mComBoxDownload.setVisibility(View.GONE);
        }
        if (mComBoxTop != null) {
            mComBoxTop.setAuthorText(nrAd.getAuthor());
        }
        //文章类型
        String type = nrAd.getType();
        //当前是新闻文章
        if (type.equalsIgnoreCase("news")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(
                    FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()),
                    false,
                    0
            );
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        }
        //当前是图片文章
        else if (type.equalsIgnoreCase("image")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            mCommonBoxView.setTextParams(
                    FeedParseHelper.getTransformedDateString(nrAd.getNewsUpdateTime()),
                    false,
                    0
            );
            mCommonBoxView.setMisLikeVisibility(View.GONE);
        }
        //当前是视频文章
        else if (type.equalsIgnoreCase("video")) {
            mCommonBoxView.setVisibility(View.VISIBLE);
            mCommonBoxView.setAuthorText(nrAd.getAuthor());
            // Video cards pass no date text and show the item's play count instead.
            mCommonBoxView.setTextParams(
                    null,
                    false,
                    nrAd.getPlayCounts()
            );
            mCommonBoxView.setMisLikeVisibility(View.GONE);

        }
        //广告
        else {
            // Ads get a fixed author label reading "selected recommendation", show the dislike
            // control, and route child clicks to this holder's onClick.
            mCommonBoxView.setAuthorText("精选推荐");
            mCommonBoxView.setTextParams(null, true, 0);
            mCommonBoxView.setMisLikeVisibility(View.VISIBLE);
            mCommonBoxView.setChildViewClickListener(this);
            // When an app download is needed, the download box replaces the common box. Otherwise
            // the common box stays visible and the download box is hidden.
            if(nrAd.isNeedDownloadApp()){
                if(mComBoxDownload != null){
                    mComBoxDownload.geTvAppName().setText(nrAd.getBrandName());
                    mComBoxDownload.getTvAppPublisher().setText(nrAd.getAppPublisher());
                    // The version is prefixed with "V", so an app version of 2.1 is shown as V2.1.
                    mComBoxDownload.getTvAppVersion().setText("V"+nrAd.getAppVersion());
                    mComBoxDownload.getTvMisLike().setOnClickListener(this);
                    mComBoxDownload.getBtnAppFunction().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPermission().setOnClickListener(this);
                    mComBoxDownload.getBtnAppPrivacy().setOnClickListener(this);
                }
                //获取最新的下载状态与进度
                int downProgress = nrAd.getAppDownProgress();
                AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                DebugLogUtil.d(TAG, "downloadStatus:" + downloadStatus + ", downProgress:" + downProgress);
                // Shows the current status immediately; later changes arrive through the status
                // listener set below.
                updateDownloadStatus(downloadStatus, downProgress);
                if(mComBoxDownload != null){
                    mComBoxDownload.setVisibility(View.VISIBLE);
                }
                mCommonBoxView.setVisibility(View.GONE);
            }else{
                mCommonBoxView.setVisibility(View.VISIBLE);
                if(mComBoxDownload != null){
                    mComBoxDownload.setVisibility(View.GONE);
                }
            }
        }
        //标签文本
        mCommonBoxView.setLabelText(nrAd.getLabel());
        // 绑定App下载状态监听器
        nrAd.setStatusListener(new IBasicCPUData.CpuNativeStatusCB() {

            // The button is refreshed from the item's own status and progress rather than from the
            // callback arguments, and only while nrAd is still the bound item and a download box
            // exists.
            @Override
            public void onAdStatusChanged(String s, int progress) {
                // 只更新当前的下载广告
                if (nrAd == mCpuNativeCardItem && mComBoxDownload != null) {
                    AppDownStatus downloadStatus = nrAd.getAppDownStatus();
                    int downProgress = nrAd.getAppDownProgress();
                    DebugLogUtil.d(TAG, nrAd.getTitle() +
                            " onAdStatusChanged s:" + s +
                            ", progress:" + progress +
                            ", downStatus:" + downloadStatus +
                            ", downProgress:" + downProgress);
                    updateDownloadStatus(downloadStatus, downProgress);
                }
            }

            // The remaining SDK status callbacks are accepted without any action.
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
            public void onNotifyPerformance(String s) {

            }
        });
        // 调试日志开启时，点击打开视频信息页
        if(DebugLogUtil.isLogcatEnable()){
            // Only when debug logging is enabled, tapping the common box opens VideoInfoActivity
            // with the media fields of the nrAd captured at this call.
            mCommonBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoInfoActivity.start(
                            mContext,
                            nrAd.getTitle(),
                            nrAd.getThumbUrl(),
                            nrAd.getVUrl(),
                            nrAd.getClickUrl(),
                            nrAd.getPlayCounts(),
                            nrAd.getDuration(),
                            nrAd.getCustomIntent()
                    );
                }
            });
        }
    }

    /**
     * 监听点击
     */
    @Override
    public void onClick(View target) {
        // The base handling runs first. A dislike tap from either box removes this card from the
        // adapter at its current index. Privacy and permission taps open the bound item's URL in
        // BrowserActivity titled "privacy agreement" or "permission list".
        super.onClick(target);
        if (target == mCommonBoxView.getTvMisLike() ||
                (mComBoxDownload != null && mComBoxDownload.getTvMisLike() == target)) {
            DebugLogUtil.d(TAG, "点击[删除]");
            getAdapter().removeItem(getNewsBean(), getAdapterIndex());
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPrivacy() == target) {
            //跳转隐私协议
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPrivacyUrl(), "隐私协议");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppPermission() == target) {
            //跳转权限列表
            BrowserActivity.start(getContext(), mCpuNativeCardItem.getAppPermissionUrl(), "权限列表");
        } else if (mComBoxDownload != null && mComBoxDownload.getBtnAppFunction() == target) {

        }
    }

    @Override
    public void onViewRecycled() {
        // Clears the status listener so a recycled holder stops reacting to this item's download
        // events, then drops the reference. The item is dereferenced without a check, so the
        // holder must have been bound before it is recycled.
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "onViewRecycled:" + mCpuNativeCardItem.toString());
        mCpuNativeCardItem.setStatusListener(null); // 不再监听该广告的下载状态
        mCpuNativeCardItem = null;
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        super.setNewsBean(newsBean, position);

        // The cast requires the adapter to give this holder only CpuNativeCardItem instances; any
        // other type throws ClassCastException.
        mCpuNativeCardItem = (CpuNativeCardItem) newsBean;
        String iconUrl = mCpuNativeCardItem.getIconUrl();

        AvatarImageView authorIv = null;
        if (mComBoxTop != null) {
            authorIv = mComBoxTop.getIvAuthorIcon();
        }
        if (authorIv != null) {
            // Ads and items without an icon URL hide the avatar. Otherwise the avatar shows the
            // default bitmap, gets iconUrl as its path, and is fixed to mAvatarIconSize in both
            // dimensions.
            if(mCpuNativeCardItem.isAd() || TextUtils.isEmpty(iconUrl)){
                authorIv.setVisibility(View.GONE);
            }else{
                authorIv.displayDefaultBitmap();
                authorIv.setImagePath(iconUrl);
                authorIv.setFixdWidth(mAvatarIconSize);
                authorIv.setFixdHeight(mAvatarIconSize);
                authorIv.setVisibility(View.VISIBLE);
            }
        }

        AvatarImageView commonAuthIv = null;
        commonAuthIv = mCommonBoxView.getIvAuthorIcon();
        if (commonAuthIv != null) {
            // Applies the same show or hide rule to the common box's avatar.
            if(mCpuNativeCardItem.isAd() || TextUtils.isEmpty(iconUrl)){
                commonAuthIv.setVisibility(View.GONE);
            }else{
                commonAuthIv.displayDefaultBitmap();
                commonAuthIv.setImagePath(iconUrl);
                commonAuthIv.setFixdWidth(mAvatarIconSize);
                commonAuthIv.setFixdHeight(mAvatarIconSize);
                commonAuthIv.setVisibility(View.VISIBLE);
            }
        }
        //设置UI数据
        initWidgetWithData(mCpuNativeCardItem, position);

        // 上报可见
        mCpuNativeCardItem.onImpression(itemView);
        // Runs after the impression is reported. The title colour depends on both the read flag
        // and mDarkMode.
        if (newsBean.isRead()) {
            DarkModeHelper.setAlreadlyReadTextColor(mContext, titleView, mDarkMode);
        } else {
            DarkModeHelper.setNoReadTextColor(mContext, titleView, mDarkMode);
        }
    }

    @Override
    public void setTitleColor(int color) {
        if(titleView != null){
            titleView.setTextColor(color);
        }
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // The title uses the title size and the common box uses the label size. The download box's
        // text is not resized here.
        CommonUtils.setTextSize(titleView, params.getTextSizeTitle());
        mCommonBoxView.setTextSize(params.getTextSizeLabel());
    }

    @Override
    protected boolean supportLabel() {
        // Reports no label support to the base holder. This class still sets the label text on the
        // common box in initWidgetWithData.
        return false;
    }

}
