/*
 * Base view holder for feed cards. It binds an InfoStreamNewsBean's title, info bar (ComBoxView)
 * and app download bar. For ads, binding attaches a status listener and registers the item and
 * creative views with the ad SDK through a view binder. Download status updates then flow back
 * into the download button text. A click on the download button is dispatched by the current
 * download state. A favorite click toggles the UI optimistically and re-syncs from the bean when
 * the completion runnable runs. Recycling detaches the listener and clears the avatar image load.
 * Subclasses can change the info bar through getComBoxViewType and fillComBoxView.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import android.app.Activity;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;

import tibl.news.feed.sdk.core.infostream.InfoStreamManager;
import tibl.news.feed.sdk.core.infostream.R;
import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.news.feed.sdk.core.infostream.PrireRaWidgetParams;
import tibl.app.lib.sdk.core.infostream.baiducpu.FeedParseHelper;
import tibl.g.g.g.g.infostream.common.debug.DebugLogUtil;
import tibl.g.g.g.g.infostream.common.util.CommonUtils;
import tibl.g.g.g.g.infostream.entity.AppDownStatus;
import tibl.g.g.g.g.infostream.entity.IBaseNews;
import tibl.g.g.g.g.infostream.entity.InfoStreamNewsBean;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.g.g.g.g.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view2.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    @NonNull
    protected ComBoxView mComBoxView;
    protected TextView mTvTitle;
    protected ComBoxDownload mComBoxDownload;
    /**
     * Reused across binds and passed to registerViewForInteraction. The click list is refilled for
     * every ad, but the creative list is refilled only for app-download ads.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    private int mLayoutResId;
    /**
     * Stays attached to the bean until onViewRecycled clears it. The status callback therefore
     * checks that the reporting news is still the one bound here before it updates the button.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String appName, AppDownStatus downStatus, int progress) {
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + appName + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    /**
     * The item layout must contain tvTitle, comBox and comBoxDownload. Title and label text sizes
     * come from the page's widget params.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, prireRaPage, multiChannel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams widgetParams = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());
        mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        // The virtual getComBoxViewType runs during construction. An override may rely only on
        // state set by the super constructor, such as mPrireRaPage.
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.comBoxDownload);
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(int layoutResId) {
        // Only stored here and returned by getLayoutResId. No other code in this class reads it.
        this.mLayoutResId = layoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int listPosition) {
        super.onBindViewHolder(item, listPosition);
        // The cast requires every item bound here to be an InfoStreamNewsBean.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        mTvTitle.setText(newsBean.getTitle());
        fillComBoxView(newsBean);
        fillAppDownloadView(newsBean);
        if (newsBean.isAd()) {
            newsBean.setNewsStatusListener(mOnStatusListener);
            mClickViews.clear();
            // The whole card counts as a click view, so a tap anywhere reaches the ad SDK.
            mClickViews.add(itemView);
            if (newsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }
            // The dislike id follows the bar that shows dislike for this ad: the download bar for
            // app downloads, otherwise the bottom bar.
            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // The context must be an Activity for this cast to succeed.
            newsBean.registerViewForInteraction(((Activity) getContext()), itemView, mClickViews, mCreativeViews, viewBinder);
        }
        // On the favorite page, the divider tag is FALSE only for the day's last favorite and TRUE
        // for the rest.
        if (mPrireRaPage.isFavoritePage()) {
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }

        // Reported on every bind, including rebinds of the same item.
        notifyItemExposure();
    }

    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            // Starts the button text from the bean's stored state. Later changes arrive through
            // mOnStatusListener.
            updateDownloadStatus( newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        // For ads these stay at their defaults, so ads show no date and a read count of 0.
        String authorName = null;
        String dateStr = null;
        int readCount = 0;

        if (newsBean.isAd()) {
            mComBoxView.setLabelText(null);

            // Ads get the ad logo only when the page supports it. Non-ad rows always pass false.
            mComBoxView.setTextParams(dateStr, mPrireRaPage.isSupportComBoxAdLogo(), readCount);
            authorName = "精选推荐";
            mComBoxView.setAuthorText(authorName);
            // Download ads hide the dislike here because their dislike lives in the download bar,
            // which matches the binder's dislikeId.
            if (!newsBean.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // View type 9 never shows an update time, even when the page supports it.
            if (9 != mItemViewType) {
                if (mPrireRaPage.isSupportComBoxUpdateTime()) {
                    String dateFormat = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
                    dateStr = dateFormat;
                }
            }

            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(dateStr, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        // The author group, avatar and logo are each null-checked because not every info-bar type
        // contains them.
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String avatarIconUrl = newsBean.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    // Ads never show an avatar. Non-ads show one only when the icon URL is
                    // non-empty.
                    if (!newsBean.isAd() && !TextUtils.isEmpty(avatarIconUrl)) {
                        Glide.with(getContext()).load(avatarIconUrl).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthorIcon.setVisibility(View.GONE);
                    }
                }

                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // The logo depends on the avatar's final visibility, so it must be set after
                    // the avatar block.
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE &&
                            DataCheckHelper.isYilan(newsBean)) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }
            } else {
                vgAuthor.setVisibility(View.GONE);
            }
        }

        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    @Override
    public void onClick(View v) {
        // The super handler runs first. The branches below then only handle the download, favorite
        // and dislike views.
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);

        if (v == mComBoxDownload.getBtnDownload()) {

            InfoStreamNewsBean curNews = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = curNews.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
            // Running maps to pause and DownPaused maps to resume. Successful, failed and
            // installed all forward to the ad logo, which is registered as a creative view. Any
            // other state is decided by the server config.
            if (AppDownStatus.Running == downStatus) {
                // 下载中
                curNews.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                // 暂停中
                curNews.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                // 下载成功
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                // 下载失败
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                // 安装成功
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // Read on each click. With the confirm policy the card click is used, otherwise
                // the ad logo click.
                boolean downAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                if (downAPPConfirmPolicy) {
                    itemView.performClick();
                } else {
                    mComBoxDownload.getIvAdLogo().performClick();
                }
            }
        } else if (v == mComBoxView.getBtnFavorite()) {
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int listPosition) {
        super.onViewRecycled(item, listPosition);
        if (item != null) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            // Detaching the listener stops download updates for this bean from reaching a holder
            // now showing other data.
            newsBean.setNewsStatusListener(null);
        }
        // Clears the pending avatar load so a late image does not land on a reused view.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    /**
     * 收藏页使用收藏布局类型，其余使用普通布局类型
     *
     * @return ComBoxView的布局类型
     */
    protected int getComBoxViewType() {
        // The favorite page uses info-bar type 4, and every other page uses type 1. The value is
        // passed to ComBoxView.inflate.
        if (mPrireRaPage.isFavoritePage()) {
            return 4;
        }
        return 1;
    }

    private void updateDownloadStatus( AppDownStatus downStatus, int progress) {
        TextView btnDownload = mComBoxDownload.getBtnDownload();
        // The button text is derived entirely from the status and progress through
        // AppDownStatus.getBtnText.
        btnDownload.setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    private void handleComBoxFavClick() {
        // Optimistic toggle. For example, if isFav is false, the UI shows true at once and true is
        // requested. If the bean still reads false when the runnable runs, the UI reverts to
        // false.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean isFav = newsBean.isFavStatus();
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + isFav);
        isFav = !isFav;
        final boolean newStatus = isFav;
        // UI立即显示最新的状态
        mComBoxView.setFavoriteStatus(newStatus);
        // 在收藏状态改变的过程中，取消点击事件
        btnFav.setClickable(false);
        notifyClickFavorite(newStatus, new Runnable() {
            @Override
            public void run() {
                // 回调后，恢复点击事件
                btnFav.setClickable(true);
                // Re-reads mBaseNews at completion time rather than using the captured newsBean.
                final boolean curStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curStatus);
                // 回调后再次进行状态的设置
                mComBoxView.setFavoriteStatus(curStatus);
            }
        });
    }
}
