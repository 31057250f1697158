/*
 * Base view holder for news cards that binds a title, the shared info bar (ComBoxView) and, for
 * app-download ads, a download row. onBindViewHolder fills these views. For ad items it also
 * attaches mOnStatusListener and registers itemView, the click list and the creative list with the
 * ad SDK through a view binder. onClick then routes taps on the download button, favorite and
 * dislike, and these actions read the bound item from mBaseNews. onViewRecycled detaches the
 * listener and cancels the author icon load.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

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

import ticl.c.c.c.c.a.infostream.InfoStreamManager;
import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.PrireRaWidgetParams;
import ticl.core.sdk.lib.module.app.infostream.common.debug.DebugLogUtil;
import ticl.c.c.c.c.a.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.a.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.a.infostream.entity.IBaseNews;
import ticl.c.c.c.c.a.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.core.sdk.lib.module.app.infostream.newscard.presenter.DataCheckHelper;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.a.infostream.newscard.view.ComBoxView;
import ticl.core.sdk.lib.module.infostream.R;
import ticl.c.c.c.c.infostream.baiducpu.FeedParseHelper;

/**
 *  抽象ItemView（含comBox）
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {

    /**
     * Reused on every ad bind. After an ad bind mClickViews holds just itemView, and
     * mCreativeViews is refilled with the ad logo only for app-download ads.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    @NonNull
    protected ComBoxView mComBoxView;
    protected TextView mTvTitle;
    protected ComBoxDownload mComBoxDownload;//广告app下载icon

    // 广告相关回调
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews news) {
            DebugLogUtil.d(TAG, "onAdClick " + news);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            // Ignores events from any item other than the one bound now, so a late status change
            // can't overwrite another card's button text.
            if (news == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    /** 布局文件id */
    private int mLayoutResId;

    /**
     * The layout must contain tvTitle, comBox and comBoxDownload. getComBoxViewType is called
     * inside this constructor, so an override runs before a subclass's own fields are assigned.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage page, MultiChannel mcInfo) {
        super(itemView, viewType, page, mcInfo);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams widgetParams = page.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        //配置广告下载view
        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    /**
     * The row appears only for app-download items. Its button text starts from the stored status
     * and progress, and later changes arrive through mOnStatusListener.
     */
    private void fillAppDownloadView(InfoStreamNewsBean news) {
        if (news.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(news.getAppNameOrBrandName());
            final AppDownStatus downStatus = news.getAppDownStatus();
            updateDownloadStatus(downStatus, news.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Optimistic toggle: the new state is drawn at once. When notifyClickFavorite runs the
     * Runnable, the button is re-enabled and redrawn from the status the bean then holds, so the
     * icon ends up matching the stored state.
     */
    private void handleComBoxFavClick() {
        final InfoStreamNewsBean baseNews = (InfoStreamNewsBean) mBaseNews;
        final View favView = mComBoxView.getBtnFavorite();
        final boolean tmpStatus = baseNews.isFavStatus();
        final boolean newStatus = !tmpStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + tmpStatus);
        mComBoxView.setFavoriteStatus(newStatus);
        // Blocks a second tap while the first change is still pending.
        favView.setClickable(false);
        notifyClickFavorite(newStatus, new Runnable() {
            @Override
            public void run() {
                favView.setClickable(true);
                boolean favStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    /**
     * Shared by the bind path and the status listener, so the text follows the download's live
     * status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
    }


    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull NewsCardItem item, int position) {
        // Runs first, before any views are filled; item exposure is reported only at the end,
        // after the card is complete.
        super.onBindViewHolder(item, position);
        InfoStreamNewsBean news = (InfoStreamNewsBean) item;
        String newsTitle = news.getTitle();
        mTvTitle.setText(newsTitle);
        fillComBoxView(news);
        fillAppDownloadView(news);
        if (news.isAd()) {
            news.setNewsStatusListener(mOnStatusListener);

            // Rebuilt on each bind so the SDK receives itemView as the only click view for this
            // item.
            mClickViews.clear();
            mClickViews.add(itemView);

            if (news.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            // The binder always names the left-image/right-text layout and its ids. For
            // app-download ads the dislike id switches to downTvMisLike, matching fillComBoxView,
            // which hides the info bar's dislike for those ads.
            JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(news.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();

            // The holder's context must be an Activity here, or the cast throws
            // ClassCastException.
            Activity activity = (Activity) getContext();
            news.registerViewForInteraction(activity, itemView, mClickViews, mCreativeViews, binder);
        }

        // On the favorite page the divider tag is false for the last favorite of a day and true
        // otherwise; other pages leave the tag untouched.
        if (mPrireRaPage.isFavoritePage()) {
            // 最后一条收藏view添加标记
            if (news.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        // 通知item曝光
        notifyItemExposure();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Dispatches on the current status: Running pauses and DownPaused resumes. DownSuccessful,
        // DownFailed and InstallSuccessful click the ad logo. Any other status clicks itemView
        // when the config's isDownAPPConfirmPolicy is true, and the logo otherwise. The logo was
        // registered as a creative view and itemView as a click view, so these synthetic clicks go
        // through the views handed to registerViewForInteraction.
        if (v == mComBoxDownload.getBtnDownload()) {
            //广告app下载icon 点击效果
            InfoStreamNewsBean news = (InfoStreamNewsBean) mBaseNews;
            final AppDownStatus downStatus = news.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);

            if (AppDownStatus.Running == downStatus) {
                news.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                news.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                itemView.performClick();
            } else {
                mComBoxDownload.getIvAdLogo().performClick();
            }

        } else if (v == mComBoxView.getBtnFavorite()) {
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // The item may be null; when it is present, this holder's listener is removed from it so
        // the old bean stops calling into a reused holder.
        if (item != null) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) item;
            news.setNewsStatusListener(null);
        }
        // Cancels any pending author-icon load so a late image can't land in the view after it is
        // rebound.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    protected void fillComBoxView(InfoStreamNewsBean news) {
        boolean isAd = news.isAd();
        String comBoxUpdateTimeText = null;
        // Ads get no label, no time, a play count of 0, a fixed author text and the page's ad-logo
        // flag. Their dislike is hidden for app-download ads, whose download row carries its own.
        if (isAd) {
            // 广告信息不展示标签
            mComBoxView.setLabelText(null);
            // 广告信息，不展示时间、阅读数
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            mComBoxView.setMisLikeVisibility(news.isAppDownload() ? View.GONE : View.VISIBLE);
        } else {
            // The update time is computed only when the view type isn't 9 and the page allows it;
            // otherwise null is passed below.
            if (9 != mItemViewType
                    && mPrireRaPage.isSupportComBoxUpdateTime()) {
                comBoxUpdateTimeText = FeedParseHelper.getTransformedDateString(news.getNewsUpdateTime());
            }

            mComBoxView.setLabelText(news.getLabel());
            mComBoxView.setAuthorText(news.getOrigin());
            mComBoxView.setTextParams(comBoxUpdateTimeText, false, news.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String iconUrl = news.getIconUrl();
                ImageView ivAuthor = mComBoxView.getIvAuthorIcon();
                if (ivAuthor != null) {
                    // The author icon loads only for non-ad items with a non-empty URL; in every
                    // other case it is hidden.
                    if (!isAd && !TextUtils.isEmpty(iconUrl)) {
                        Glide.with(getContext()).load(iconUrl).into(ivAuthor);
                        ivAuthor.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthor.setVisibility(View.GONE);
                    }
                }
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // Depends on the icon branch above: the logo shows only when the author icon
                    // ended up visible and DataCheckHelper.isYilan is true for the item.
                    if (ivAuthor != null && ivAuthor.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(news)) {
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

        // Set on every bind so a recycled view doesn't keep the previous item's favorite state.
        mComBoxView.setFavoriteStatus(news.isFavStatus());
    }

    protected int getComBoxViewType() {
        // Returns 4 on the favorite page and 1 elsewhere; the value goes to ComBoxView.inflate in
        // the constructor.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }
}
