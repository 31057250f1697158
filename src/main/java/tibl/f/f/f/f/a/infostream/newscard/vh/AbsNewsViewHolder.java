/*
 * Base view holder for news cards that binds a title, an info bar (ComBoxView) and an app-download
 * strip from an InfoStreamNewsBean. The constructor looks up these views, applies text sizes from
 * the page's widget params and inflates the info bar with the type chosen by getComBoxViewType.
 * onBindViewHolder fills the title, info bar and download strip. For ads, it also registers the
 * item and download logo for interaction and attaches a status listener that updates the download
 * button; onViewRecycled detaches it. onClick sends the download button to download control, the
 * favorite button to an optimistic toggle, and dislike to the base class's notification.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import newsfeed.sdk.lib.core.ui.app.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.CommonUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.AppDownStatus;
import tibl.app.feed.news.sdk.core.infostream.entity.IBaseNews;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.a.infostream.newscard.view.ComBoxView;
import newsfeed.sdk.lib.core.ui.infostream.R;
import tibl.app.sdk.feed.core.infostream.baiducpu.FeedParseHelper;

/**
 * 新闻ViewHolder基类，布局只展示 标题、信息栏、app下载触发条
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {
    @NonNull
    protected ComBoxView mComBoxView;
    protected TextView mTvTitle;
    protected ComBoxDownload mComBoxDownload;

    /**
     * Reused on each ad bind: cleared and refilled with the item view, then passed to
     * registerViewForInteraction.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Cleared and refilled with the download logo only when the bound ad is an app download.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    /**
     * Only stored and returned here, through setLayoutResId and getLayoutResId.
     */
    private int mLayoutResId;

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams params = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        // The combo box must be inflated with its type before its children are used.
        // getComBoxViewType reads mPrireRaPage, so the base constructor must have set it.
        mComBoxView.inflate(getComBoxViewType());
        // Clicks on the info bar's children, such as the favorite and dislike buttons checked in
        // onClick, arrive at this holder.
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(params.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }
    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // The cast requires every item bound here to be an InfoStreamNewsBean; any other
        // NewsCardItem throws ClassCastException.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;

        // 标题
        String title = newsBean.getTitle();
        mTvTitle.setText(title);

        // 填充信息栏
        fillComBoxView(newsBean);

        // 广告相关
        fillAppDownloadView(newsBean);

        // 广告
        if (newsBean.isAd()) {
            // Sends ad clicks and download progress back to this holder; onViewRecycled clears it
            // so a reused holder stops getting events from an earlier item.
            newsBean.setNewsStatusListener(mOnStatusListener);

            // RecyclerView上处理点击事件 start
            mClickViews.clear();
            // The whole item view is the ad's clickable area.
            mClickViews.add(itemView);
            if (newsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                // The download button is handled by this holder's onClick, which picks an action
                // from the current download status.
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }
            // RecyclerView上处理点击事件 end

            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();

            // The binder maps ids in the left-image layout to ad parts, with a dislike id that
            // depends on whether the ad is an app download. The context cast throws if the holder
            // is not hosted in an Activity.
            newsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }
        // 收藏
        if (mPrireRaPage.isFavoritePage()) {
            // 是否是收藏分割横线
            if (newsBean.isLastFavOfDay()) {
                // On favorite pages, the last favorite of a day gets FALSE in the divider tag and
                // every other item gets TRUE.
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }

        // 曝光打点
        notifyItemExposure();
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);

        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = newsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
            // Running pauses and DownPaused resumes. DownSuccessful, DownFailed and
            // InstallSuccessful replay a click on the ad logo. Any other status clicks the whole
            // item when the config's confirm policy is on, else clicks the logo directly.
            if (AppDownStatus.Running == downStatus) {
                newsBean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                newsBean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // 配置确认弹窗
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
            // 不喜欢
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    protected int getComBoxViewType() {
        // Favorite pages use info-bar type 4, all others type 1. An override runs from the
        // constructor, before the subclass's own field initializers, so it must not depend on
        // them.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    /**
     * 填充info box view
     *
     * @param newsBean 新闻需要展示的数据
     */
    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        String timeText = null;
        // Ads get no label or time, a fixed author text, the page's ad-logo flag and a count of 0.
        // Dislike is shown only for ads that are not app downloads, since download ads use the
        // strip's dislike id.
        if (newsBean.isAd()) {
            // 标签
            mComBoxView.setLabelText(null);
            // 更新时间、播放次数/其它新闻显示阅读量（模拟）、广告标识
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            // 作者名字
            mComBoxView.setAuthorText("精选推荐");

            // 不喜欢
            if (!newsBean.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // 时间
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                // Time text is filled only when the view type is not 9 and the page supports
                // update time; otherwise null is passed.
                timeText = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            }
            // 标签
            mComBoxView.setLabelText(newsBean.getLabel());
            // 作者名字
            mComBoxView.setAuthorText(newsBean.getOrigin());
            // 更新时间、播放次数/其它新闻显示阅读量（模拟）、广告标识
            mComBoxView.setTextParams(timeText, false, newsBean.getPlayCounts());


            // Plain news never shows dislike in the info bar.
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        View vgAuthor = mComBoxView.getVgAuthor();
        // Some info-bar layouts may lack the author group, avatar or provider logo, so each one is
        // null-checked.
        if(null != vgAuthor){ // 头像
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                // 作者头像icon
                String iconUrl = newsBean.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if(null != ivAuthorIcon) {
                    // The avatar is loaded only for non-ads with a URL; ads and empty URLs hide
                    // it.
                    if(!newsBean.isAd() && !TextUtils.isEmpty(iconUrl)){
                        Glide.with(getContext()).load(iconUrl).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    }else{
                        ivAuthorIcon.setVisibility(View.GONE);
                    }
                }
                View ivCpLog = mComBoxView.getIvCpLogo();
                if(null != ivCpLog){
                    // The provider logo needs a visible avatar and a passing
                    // DataCheckHelper.isYilan check. For example, an ad never shows it, because
                    // its avatar was just hidden.
                    if(  (null != ivAuthorIcon)
                            && (ivAuthorIcon.getVisibility() == View.VISIBLE)
                            && (DataCheckHelper.isYilan(newsBean))){
                        ivCpLog.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLog.setVisibility(View.VISIBLE);
                    }else{
                        ivCpLog.setVisibility(View.GONE);
                    }
                }
            } else {
                vgAuthor.setVisibility(View.GONE);
            }
        }
        // Runs for every item, so a rebound holder never keeps the favorite icon of an earlier
        // item.
        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            // The button text comes from AppDownStatus.getBtnText for the bean's current status
            // and progress, the same path the status listener uses.
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String btnText = AppDownStatus.getBtnText(downStatus, progress);
        mComBoxDownload.getBtnDownload().setText(btnText);
    }

    private void handleComBoxFavClick() {
        InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean curFavStatus = bean.isFavStatus();
        final boolean newFavStatus = !curFavStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + curFavStatus);
        // Optimistic toggle: the icon flips now, and the completion runnable re-syncs it to the
        // bean's stored status. For example, an unfavorited item shows as favorited at once, and
        // reverts if the bean still reads false afterward.
        mComBoxView.setFavoriteStatus(newFavStatus);
        // Blocks further toggles until notifyClickFavorite runs the runnable that makes the button
        // clickable again.
        btnFav.setClickable(false);
        notifyClickFavorite(newFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean curFavStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curFavStatus);
                mComBoxView.setFavoriteStatus(curFavStatus);
            }
        });
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);
        // Detaching the listener keeps the bean from updating a holder that may be rebound to
        // another item.
        if (newsCardItem != null) {
            ((InfoStreamNewsBean) newsCardItem).setNewsStatusListener(null);
        }
        // Clears any pending avatar load so it cannot land in the view after rebinding.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            // Reports the ad click through the base class's item-click notification.
            notifyItemClick(true);

        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news,
                                               @Nullable String statusMsg,
                                               AppDownStatus downStatus,
                                               int progress) {
            // Events are ignored unless they are for the bean this holder shows now, since the
            // holder may have been rebound.
            if (news == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + statusMsg + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };
}
