/*
 * Binds a news or ad card into a list row. The constructor finds the title, a label/author bar
 * (ComBoxView) and an app-download bar (ComBoxDownload), and sizes their text from the page's
 * widget params. onBindViewHolder fills the title, then the bar via fillComBoxView, then the
 * download bar via fillAppDownloadView; for ads it also attaches mOnStatusListener and registers
 * the click views with the ad binder. Clicks return through onClick, which goes to download
 * control, the favorite toggle or the dislike action. onViewRecycled detaches the listener and
 * clears the author-icon image load, so a reused row stops getting download updates for its old
 * item.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import android.app.Activity;
import android.content.Context;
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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.baiducpu.FeedParseHelper;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.CommonUtils;
import tibl.sdk.core.news.feed.infostream.entity.AppDownStatus;
import tibl.sdk.core.news.feed.infostream.entity.IBaseNews;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

/**
 * Subclasses supply the rest of the card layout; this base expects the item view to contain
 * tvTitle, comBox and comBoxDownload, since the constructor looks all three up without a null
 * check.
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {
    /**
     * Set from outside through setLayoutResId; it stays 0 until that call.
     */
    private int mLayoutResId;
    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;

    /**
     * Both lists are reused across binds and cleared before refilling, so views from a previous
     * item are not registered again.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    /**
     * A single listener instance per holder, attached to ad beans while bound and set to null
     * again on recycle.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews NewsData) {
            DebugLogUtil.d(TAG, "onAdClick " + NewsData);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews NewsData, @Nullable String filename, AppDownStatus AppDownStatus, int progress) {
            // Reference comparison drops callbacks from an item this row no longer shows, for
            // example a download that keeps reporting after the row was rebound to another card.
            if (NewsData == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + filename + ", downStatus:" + AppDownStatus + ", progress:" + progress);
                updateDownloadStatus(AppDownStatus, progress);
            }
        }
    };

    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView, viewType, prireRaPage, multiChannel);
        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams params = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        // getComBoxViewType is overridable and runs here during construction, so an override must
        // not rely on subclass fields, which are still unset at this point.
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(params.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);

    }

    /**
     * 渲染应用下载View
     */
    private void fillAppDownloadView(InfoStreamNewsBean News) {
        if (News.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            // Only app-download items show this bar; its button text comes from the current status
            // and progress, and later changes arrive through mOnStatusListener.
            mComBoxDownload.geTvAppName().setText(News.getAppNameOrBrandName());
            updateDownloadStatus(News.getAppDownStatus(), News.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    private void handleComBoxFavClick() {
        // Optimistic toggle: the icon flips at once and the button is disabled until the callback
        // runs, which blocks a second tap while the request is pending.
        final InfoStreamNewsBean News = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean favStatus = News.isFavStatus();
        boolean newFavStatus = !favStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + favStatus);
        mComBoxView.setFavoriteStatus(newFavStatus);
        btnFav.setClickable(false);
        notifyClickFavorite(newFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                // The final state is read back from the bean rather than newFavStatus, so if the
                // request did not change the stored flag the icon returns to its old state.
                boolean curFavStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curFavStatus);
                mComBoxView.setFavoriteStatus(curFavStatus);
            }
        });
    }

    private void updateDownloadStatus(AppDownStatus AppDownStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(AppDownStatus, progress));
    }

    protected void fillComBoxView(InfoStreamNewsBean News) {
        // Stays null for ads, for view type 9, and when the page does not show update times, so no
        // date text is passed in those cases.
        String date = null;
        if (News.isAd()) {
            //广告
            mComBoxView.setLabelText(null);
            // Ads get no label, no date and no play count; only the ad-logo flag from the page
            // decides the extra text.
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (News.isAppDownload()) {
                //应用下载广告、则隐藏【不喜欢】
                mComBoxView.setMisLikeVisibility(View.GONE);
            } else {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            }
        } else {
            //条目类型9不显示更新时间
            if (9 != mItemViewType) {
                boolean isTime = mPrireRaPage.isSupportComBoxUpdateTime();
                if (isTime) {
                    date = FeedParseHelper.getTransformedDateString(News.getNewsUpdateTime());
                }
            }
            mComBoxView.setLabelText(News.getLabel());
            mComBoxView.setAuthorText(News.getOrigin());
            mComBoxView.setTextParams(date, false, News.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        /*作者icon*/
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String iconUrl = News.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    // The icon is hidden for every ad and for an empty URL; otherwise Glide loads
                    // it. For example, a news item with a non-empty icon URL gets a visible icon.
                    if (News.isAd() || TextUtils.isEmpty(iconUrl)) {
                        ivAuthorIcon.setVisibility(View.GONE);
                    } else {
                        Glide.with(getContext()).load(iconUrl).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    }
                }
                /*yilanlogo*/
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (null != ivCpLogo) {
                    // This check comes after the icon step so it can read the icon's visibility:
                    // the logo shows only beside a visible author icon and only when
                    // DataCheckHelper.isYilan accepts the item.
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(News)) {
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
        // Runs for ads and news alike, so a reused row never keeps the previous item's favorite
        // state.
        mComBoxView.setFavoriteStatus(News.isFavStatus());
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    protected int getComBoxViewType() {
        // The favorite page selects bar type 4 and every other page type 1.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        InfoStreamNewsBean News = (InfoStreamNewsBean) data;

        String title = News.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(News);
        fillAppDownloadView(News);

        if (News.isAd()) {
            News.setNewsStatusListener(mOnStatusListener);

            mClickViews.clear();
            mClickViews.add(itemView);

            // The dislike control lives in the download bar for app-download ads and in the bottom
            // container otherwise, so the binder gets that id.
            final int id = News.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike;

            if (News.isAppDownload()) {
                mCreativeViews.clear();
                // Only app-download ads rebuild the creative list: the ad logo opens the landing
                // page, while the download button is routed to onClick here instead of to the SDK.
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());//广告LOGO跳转落地页
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(id)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();

            // The context is cast to Activity, so this holder must be built with an Activity
            // context when it binds ads.
            News.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        // Sets the divider tag only on the favorite page: false after the last favorite of a day,
        // true for every other row.
        if (mPrireRaPage.isFavoritePage()) {
            if (News.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        // Runs on every bind, including rebinds of the same item.
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean News = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = News.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
            // Running pauses and DownPaused resumes. Finished, failed and installed states open
            // the landing page by clicking the ad logo.
            if (AppDownStatus.Running == downStatus) {
                News.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                News.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                //跳转至落地页
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                //跳转至落地页
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                //跳转至落地页
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // For any other status the remote config decides: with download confirmation on,
                // the tap is treated as a row click; otherwise it opens the landing page.
                boolean isDownAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                if (isDownAPPConfirmPolicy) {
                    //需要下载确认时，按条目点击处理
                    itemView.performClick();
                } else {
                    //跳转至落地页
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
    protected void onViewRecycled(@Nullable NewsCardItem data, int position) {
        super.onViewRecycled(data, position);
        if (data != null) {
            ((InfoStreamNewsBean) data).setNewsStatusListener(null);
        }
        // The author-icon image load is cleared even when data is null, so a late image does not
        // land in a reused row.
        Context context = getContext();
        ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
        CommonUtils.clearGlideTarget(context, ivAuthorIcon);
    }

    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }
}
