/*
 * Base holder for news list items. It binds the title, the info box below it (label, author,
 * avatar, time or ad tag, dislike, favourite) and an optional app-download bar. For ad beans, bind
 * also attaches a status listener and registers the item's click and creative views with the ad
 * library through a view binder, so taps and download progress flow back into this holder.
 * Recycling detaches that listener and clears the pending avatar image load. Clicks on the
 * download, favourite and dislike views arrive in onClick, which maps them to download control, an
 * optimistic favourite toggle or a dislike notification.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import java.util.ArrayList;

import ticl.h.h.h.h.a.infostream.InfoStreamManager;
import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.PrireRaWidgetParams;
import ticl.smart.news.feed.sdk.core.infostream.common.debug.DebugLogUtil;
import ticl.h.h.h.h.a.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.entity.IBaseNews;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxView;
import ticl.smart.news.feed.sdk.infostream.R;
import ticl.h.h.h.h.infostream.baiducpu.FeedParseHelper;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    private int mLayoutResId;
    /**
     * Views handed to the ad library as click targets and creative targets; they are refilled
     * during each ad bind.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;

    /**
     * Attached only to ad beans during bind and removed on recycle, so ad clicks and download
     * progress reach only the holder showing that bean.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {

        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            // Progress for a bean other than the one currently bound is ignored, so a reused
            // holder never shows another item's download state.
            if (baseNews != getCurBaseNews()) {
                return;
            }
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progress);
            updateDownloadStatus(downStatus, progress);
        }

    };

    /**
     * The item layout must contain the tvTitle, comBox and comBoxDownload ids. The info box is
     * inflated with the subclass's type before its click listener and text size are set.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, itemType, prireRaPage, multiChannel);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams widgetParams = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());
        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    /**
     * 子类可以支持不同的ComBoxViewType，根据需要进行改写
     */
    protected int getComBoxViewType() {
        // Returns 4 on the favourite page and 1 elsewhere.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    protected void fillComBoxView(final InfoStreamNewsBean newsBean) {
        String updateTime = null;
        // Ads get no label, a fixed author text and the page's ad-logo setting. Their dislike
        // entry is shown here only for non-download ads, since download ads use the dislike view
        // inside the download bar, as chosen in the view binder.
        if (newsBean.isAd()) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (!newsBean.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // 9: 小视频类型不显示更新时间
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                updateTime = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(updateTime, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            // The avatar icon loads only for non-ad beans with a non-empty icon URL. Its
            // visibility is settled first because the CP logo below is shown only while the icon
            // is visible and the bean passes the DataCheckHelper check.
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String url = newsBean.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    if (!newsBean.isAd() && !TextUtils.isEmpty(url)) {
                        Glide.with(getContext()).load(url).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthorIcon.setVisibility(View.GONE);
                    }
                }

                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    if (null != ivAuthorIcon && ivAuthorIcon.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(newsBean)) {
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

    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            // The button text comes from the bean's stored status, so a rebound item shows the
            // last known progress without waiting for a listener callback.
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // Assumes every item bound here is an InfoStreamNewsBean.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;
        String title = newsBean.getTitle();
        mTvTitle.setText(title);
        fillComBoxView(newsBean);
        fillAppDownloadView(newsBean);

        if (newsBean.isAd()) {
            newsBean.setNewsStatusListener(mOnStatusListener);
            mClickViews.clear();
            mClickViews.add(itemView);
            // Download ads make the download bar's ad logo the creative view and route the
            // download button to this holder's onClick.
            if (newsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }
            JJAdNativeBaseViewBinder bas = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb) // 设置大图
                    .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // The holder's context must be an Activity for this cast to succeed.
            newsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, bas);
        }

        // The tag is set to true or false on every bind, so a reused view never keeps the previous
        // item's divider decision.
        if (mPrireRaPage.isFavoritePage()) {
            // 当天最后一个收藏，无需绘制item分隔线
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }

        // Exposure is reported only after all views and ad registration are bound.
        notifyItemExposure();
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem holder, int position) {
        super.onViewRecycled(holder, position);
        if (null != holder) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) holder;
            // Detaching the listener stops download and click callbacks from the old bean reaching
            // this holder once it is reused.
            newsBean.setNewsStatusListener(null);
        }
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first. Info-box children arrive here through
        // setChildViewClickListener and the download button through the listener set during bind.
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        if (v == mComBoxDownload.getBtnDownload()) {
            onClickAppDownloadBtn();
        } else if (v == mComBoxView.getBtnFavorite()) {
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    private void onClickAppDownloadBtn() {
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        AppDownStatus downStatus = newsBean.getAppDownStatus();
        DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
        // Running pauses and DownPaused resumes. Success, failure and installed states click the
        // ad logo registered as the creative view, handing the action to the ad library.
        if (AppDownStatus.Running == downStatus) { //下载中，暂停下载
            newsBean.pauseAppDownload();
        } else if (AppDownStatus.DownPaused == downStatus) { //已暂停，继续下载
            newsBean.resumeAppDownload();
        } else if (AppDownStatus.DownSuccessful == downStatus) { //已下载成功
            mComBoxDownload.getIvAdLogo().performClick();
        } else if (AppDownStatus.DownFailed == downStatus) { //下载失败
            mComBoxDownload.getIvAdLogo().performClick();
        } else if (AppDownStatus.InstallSuccessful == downStatus) { //已安装成功
            mComBoxDownload.getIvAdLogo().performClick();
        } else { // 其余状态
            // For any other state, including not started, the config can send the tap to the whole
            // item, which is the registered click view, instead of the creative view.
            if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) { //配置了下载确认策略
                itemView.performClick();
            } else {
                mComBoxDownload.getIvAdLogo().performClick();
            }
        }
    }

    /**
     * 点击ComBox的收藏图标。
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        View btnFav = mComBoxView.getBtnFavorite();
        boolean favStatus = newsBean.isFavStatus();
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + favStatus);
        // The icon flips at once and the button is disabled until the Runnable runs. For example,
        // with favStatus false the icon shows favourite immediately and true is requested. The
        // Runnable then re-enables the button and redraws the icon from the bean's status at that
        // moment.
        mComBoxView.setFavoriteStatus(!favStatus);
        btnFav.setClickable(false);
        notifyClickFavorite(!favStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean favStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    private void updateDownloadStatus(AppDownStatus status, int progress) {
        // Text such as a percentage or action label is derived by AppDownStatus.getBtnText from
        // both status and progress.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(status, progress));
    }

    /**
     * Only stored; getLayoutResId returns 0 until this is called.
     */
    public final void setLayoutResId(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

}
