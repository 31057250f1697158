/*
 * Fills a list cell for a news item or an ad, made of a title, a ComBoxView info row and a
 * ComBoxDownload app-download row. The constructor looks up these views and applies the page's
 * text sizes. onBindViewHolder fills the title, the info row and the download row, and for ads
 * also registers click views with the ad SDK and attaches a status listener. That listener and
 * onClick share the bound item (mBaseNews) and the download button: status changes rewrite the
 * button text, and taps pause, resume or pass the click on, depending on the current download
 * status. onViewRecycled detaches the listener and clears the avatar image.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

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

import tibl.app.lib.sdk.news.feed.infostream.InfoStreamManager;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.app.lib.sdk.news.feed.infostream.PrireRaWidgetParams;
import tibl.info.feed.sdk.core.app.infostream.common.debug.DebugLogUtil;
import tibl.d.d.d.d.a.infostream.common.util.CommonUtils;
import tibl.sdk.smart.system.feed.core.infostream.entity.AppDownStatus;
import tibl.sdk.smart.system.feed.core.infostream.entity.IBaseNews;
import tibl.sdk.smart.system.feed.core.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import tibl.sdk.core.lib.base.app.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.newscard.view2.ComBoxDownload;
import com.smart.system.infostream.newscard.view2.ComBoxView;
import tibl.info.feed.sdk.core.infostream.R;
import tibl.sdk.app.core.lib.infostream.baiducpu.FeedParseHelper;

/**
 * Subclasses provide the concrete layout and may override getComBoxViewType and fillComBoxView.
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {
    @NonNull
    protected ComBoxView mComBoxView;
    protected TextView mTvTitle;
    protected ComBoxDownload mComBoxDownload;

    /**
     * Both lists are reused from one bind to the next and handed to registerViewForInteraction.
     * mClickViews is cleared on every ad bind; mCreativeViews is cleared only on download ads.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    /**
     * Set from outside through setLayoutResId; within this class it is only returned by
     * getLayoutResId.
     */
    private int mLayoutResId;

    /**
     * The item layout must contain tvTitle, comBox and comBoxDownload. getComBoxViewType is called
     * during construction, so an override runs before the subclass's own fields are initialised.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mTvTitle = itemView.findViewById(R.id.tvTitle);

        PrireRaWidgetParams infoWidgetParams = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, infoWidgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(infoWidgetParams.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * Chooses the value passed to ComBoxView.inflate: 4 on the favorite page, 1 everywhere else.
     */
    protected int getComBoxViewType() {
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    public final void setLayoutResId(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * Steps run in this order: title, info row, download row, ad registration, favorite-page
     * divider tag, and finally exposure reporting.
     */
    @Override
    public void onBindViewHolder(@NonNull NewsCardItem itemData, int position) {
        super.onBindViewHolder(itemData, position);

        // Assumes every item bound here is an InfoStreamNewsBean; any other NewsCardItem would
        // throw ClassCastException.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) itemData;
        final String title = newsBean.getTitle();
        mTvTitle.setText(title);

        // Combox组件
        fillComBoxView(newsBean);

        // 应用下载组件
        fillAppDownloadView(newsBean);

        // 广告
        if (newsBean.isAd()) {
            // CPU事件
            newsBean.setNewsStatusListener(mOnStatusListener);

            // The whole cell is the click view for ads. Download ads also register the ad logo as
            // a creative view and route download-button taps to onClick in this class.
            JJAdNativeBaseViewBinder viewBinder;
            mClickViews.clear();
            mClickViews.add(itemView);
            if (newsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);

                // The two binders differ only in their dislike id: download ads use downTvMisLike,
                // other ads use bottom_container_mislike.
                viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                        .mainImageId(R.id.ivThumb)
                        .dislikeId(R.id.downTvMisLike)
                        .titleId(R.id.tvTitle)
                        .callToActionId(R.id.rootView)
                        .build();

            } else {
                viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                        .mainImageId(R.id.ivThumb)
                        .dislikeId(R.id.bottom_container_mislike)
                        .titleId(R.id.tvTitle)
                        .callToActionId(R.id.rootView).build();
            }
            // The cast requires getContext() to return an Activity; any other Context throws
            // ClassCastException.
            newsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        // Only on the favorite page, the divider tag is FALSE for the last favorite of a day and
        // TRUE otherwise.
        if (mPrireRaPage.isFavoritePage()) {
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }

        // Exposure is reported only after every view has been filled.
        notifyItemExposure();
    }

    /**
     * Ads get a fixed author text and no label, date or play count. News items get a date only
     * when the view type is not 9 and the page supports update times; otherwise date stays null.
     */
    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        String date = null;
        if (newsBean.isAd()) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");

            // 非下载类广告显示"不喜欢"按钮
            if (!newsBean.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }

        } else {
            // 视图类型 9 不显示更新时间
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                date = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(date, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        // The avatar group shows only when the page supports avatars. The author icon is hidden
        // for ads or an empty URL. The CP logo shows only when that icon is visible and
        // DataCheckHelper.isYilan is true.
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);

                String iconUrl = newsBean.getIconUrl();

                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    if (newsBean.isAd() || TextUtils.isEmpty(iconUrl)) {
                        ivAuthorIcon.setVisibility(View.GONE);
                    } else {
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                        Glide.with(getContext()).load(iconUrl).into(ivAuthorIcon);
                    }
                }

                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(newsBean)) {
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

        // Runs for both ads and news, so the favorite state always matches the bean after a bind.
        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    /**
     * Shows the download row only for app-download items, with the name and a button text taken
     * from the current status and progress.
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Download button behaviour: Running pauses, DownPaused resumes, and DownSuccessful,
     * DownFailed or InstallSuccessful click the registered ad logo. Any other status, including
     * null, clicks the whole cell when the server config's isDownAPPConfirmPolicy is true, and
     * clicks the ad logo otherwise.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);

        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus cpuDownStatus = newsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + cpuDownStatus);
            if (AppDownStatus.Running == cpuDownStatus) {
                newsBean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == cpuDownStatus) {
                newsBean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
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

    /**
     * Optimistic toggle. The UI flips at once and the button is disabled until the Runnable runs,
     * which re-enables it and reloads the state from the bean. For example, going from false to
     * true shows true right away; if the bean still reports false afterwards, the UI goes back to
     * false.
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        boolean oldFavStatus = newsBean.isFavStatus();
        boolean newFavStatus = !oldFavStatus;
        final View btnFav = mComBoxView.getBtnFavorite();

        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + oldFavStatus);
        mComBoxView.setFavoriteStatus(newFavStatus);
        btnFav.setClickable(false);

        notifyClickFavorite(newFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean favStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    /**
     * Set only on ad items while they are bound. Download updates for a bean that is no longer
     * bound to this cell are dropped, so a reused cell never shows another item's progress.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews news) {
            DebugLogUtil.d(TAG, "onAdClick " + news);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String url, AppDownStatus appDownStatus, int progress) {
            if (baseNews != getCurBaseNews()) {
                return;
            }
            DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + url + ", downStatus:" + appDownStatus + ", progress:" + progress);
            updateDownloadStatus(appDownStatus, progress);
        }
    };

    /**
     * The button text comes from AppDownStatus.getBtnText for the given status and progress.
     */
    private void updateDownloadStatus(AppDownStatus appDownStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }

    /**
     * Clears the listener so the recycled item stops driving this cell, and clears the pending
     * Glide load on the author icon.
     */
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem itemData, int position) {
        super.onViewRecycled(itemData, position);

        // 回收应用下载监听
        if (itemData != null) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) itemData;
            newsBean.setNewsStatusListener(null);
        }

        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }
}
