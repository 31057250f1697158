/*
 * Binds a news or ad item to a list card: it sets the title, fills the shared bottom bar (label,
 * author, update time, play count, avatar, favorite state) and, for app-download items, a download
 * bar whose button text follows download progress. When an ad is bound, the holder's status
 * listener is attached to the item and the item view is passed with click and creative view lists
 * to registerViewForInteraction. Recycling detaches that listener and clears the avatar image
 * load. Clicks on bar children come back through onClick and are routed to download control,
 * favorite toggling or the dislike notice.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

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

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.PrireRaWidgetParams;
import tibl.sdk.app.core.lib.infostream.baiducpu.FeedParseHelper;
import tibl.app.sdk.news.feed.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.CommonUtils;
import tibl.d.d.d.d.infostream.entity.AppDownStatus;
import tibl.d.d.d.d.infostream.entity.IBaseNews;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.content.feed.infostream.newscard.view.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    /**
     * Reused click-view list for ad binding; it is cleared and refilled on each ad bind, so it
     * holds only the whole item view.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Creative-view list for ad binding; it is refilled with the download bar's ad logo only when
     * an app-download ad is bound.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    /**
     * Attached to ad items in onBindViewHolder and detached in onViewRecycled, so status events
     * reach the holder that currently shows the item.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String title, AppDownStatus downStatus, int progress) {
            // The item can send events after this holder has moved on to another item. The
            // identity check drops those events, so a reused holder never shows another card's
            // progress.
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + title + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };
    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;
    private int mLayoutResId;

    /**
     * The views are looked up once here. getComBoxViewType reads mPrireRaPage during construction,
     * so a subclass override of it runs before that subclass's own fields are initialised.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage pageView, MultiChannel multiChannel) {
        super(itemView, viewType, pageView, multiChannel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams params = pageView.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType());
        // Makes this holder the listener for the bar's child views, which is how favorite and
        // dislike clicks reach onClick.
        mComBoxView.setChildViewClickListener(this);

        mComBoxView.setTextSize(params.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    //广告信息，应用下载信息相关区域
    private void fillAppDownloadView(InfoStreamNewsBean baseNews) {
        // Seeds the button text from the item's stored status and progress, so a reused holder is
        // correct before any status event arrives.
        if (baseNews.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(baseNews.getAppNameOrBrandName());
            updateDownloadStatus(baseNews.getAppDownStatus(), baseNews.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * 处理ComBox中收藏按钮点击事件
     */
    private void handleComBoxFavClick() {
        // Flips the icon at once and disables the button until notifyClickFavorite runs its
        // callback. The callback then re-reads the item's stored status, so the icon ends up
        // matching the item. Example: the status is false and the icon is set to true; if the item
        // still reports false when the callback runs, the icon returns to false.
        InfoStreamNewsBean baseNews = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean cur = baseNews.isFavStatus();
        boolean toUpdateStatus = !cur;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + cur);
        mComBoxView.setFavoriteStatus(toUpdateStatus);
        // Blocks repeated taps while the change is pending; only the callback re-enables the
        // button.
        btnFav.setClickable(false);
        notifyClickFavorite(toUpdateStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean b = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + b);
                mComBoxView.setFavoriteStatus(b);
            }
        });
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // The button text is derived by AppDownStatus.getBtnText from both the status and the
        // progress value.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    /**
     * Ads get no label and no time, the fixed author text, the page's ad-logo flag and a play
     * count of 0. The dislike entry is shown only for ads that are not app downloads; those use
     * the download bar's dislike view, matching the binder's dislikeId. Non-ad items show label,
     * origin, play count and an update time unless the view type is 9 or the page turns time off.
     */
    protected void fillComBoxView(InfoStreamNewsBean baseNews) {
        boolean isAd = baseNews.isAd();
        String transformedDateString = null;
        if (isAd) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (!baseNews.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            if (9 == mItemViewType //该类型不显示更新时间
                    || !mPrireRaPage.isSupportComBoxUpdateTime()) {
                transformedDateString = null;
            } else {
                transformedDateString = FeedParseHelper.getTransformedDateString(baseNews.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(baseNews.getLabel());
            mComBoxView.setAuthorText(baseNews.getOrigin());
            mComBoxView.setTextParams(transformedDateString, false, baseNews.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        // Each of these optional views is null-checked, so bar layouts without them are skipped.
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String iconUrl = baseNews.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    // Ads never show an avatar. Non-ads without an icon URL hide the avatar
                    // instead of keeping the image from an earlier binding.
                    if (isAd || TextUtils.isEmpty(iconUrl)) {
                        ivAuthorIcon.setVisibility(View.GONE);
                    } else {
                        Glide.with(getContext()).load(iconUrl).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    }
                }
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // Depends on the avatar visibility set just above, so this step must stay
                    // after it. The logo shows only next to a visible avatar and only for items
                    // that DataCheckHelper.isYilan accepts.
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(baseNews)) {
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
        // Set on every bind, ad or not, because the holder may be reused from an item with a
        // different favorite state.
        mComBoxView.setFavoriteStatus(baseNews.isFavStatus());
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * Bar layout type passed to ComBoxView.inflate in the constructor: 4 on the favorites page and
     * 1 elsewhere.
     */
    protected int getComBoxViewType() {
        if (mPrireRaPage.isFavoritePage()) {
            return 4;
        } else {
            return 1;
        }
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * The title, bar and download bar are filled before the ad is registered. The exposure notice
     * goes out last, after every view holds the new item's data.
     */
    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);

        InfoStreamNewsBean baseNews = (InfoStreamNewsBean) newsCardItem;
        String title = baseNews.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(baseNews);

        fillAppDownloadView(baseNews);

        // The binder maps this layout's ids for the image, title, dislike and call-to-action
        // views. The dislike id switches to the download bar's view for app-download ads.
        if (baseNews.isAd()) {
            baseNews.setNewsStatusListener(mOnStatusListener);
            mClickViews.clear();
            mClickViews.add(itemView);

            if (baseNews.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());

                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            JJAdNativeBaseViewBinder adNativeBaseViewBinder = new JJAdNativeBaseViewBinder
                    .Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(baseNews.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView).build();
            // getContext() is cast to Activity, so any holder that binds ads must have an Activity
            // context or the cast throws ClassCastException.
            baseNews.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews,
                    adNativeBaseViewBinder);

        }
        // On the favorites page only, the divider tag is set to FALSE after the last favorite of a
        // day and to TRUE otherwise.
        if (mPrireRaPage.isFavoritePage()) {
            boolean isLastFavOfDay = baseNews.isLastFavOfDay();
            if (isLastFavOfDay) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }
        notifyItemExposure();
    }

    /**
     * super.onClick runs first for every view. The chain below then matches the clicked view by
     * identity against the download button, the favorite button and the dislike text.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);

        //应用下载区域
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean cpuNewsBean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = cpuNewsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
            // A running download is paused and a paused one resumed. Finished, failed and
            // installed states forward the tap as a click on the ad logo, which is registered as a
            // creative view.
            if (AppDownStatus.Running == downStatus) {
                //正在下载，则暂停下载
                cpuNewsBean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                //暂停下载状态，则继续下载
                cpuNewsBean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                //下载完成
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                //下载失败
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                //安装完成
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                //其它状态
                boolean downAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                // For any other status the remote config decides. With the confirm policy on, the
                // tap goes to the whole item view, which is the registered click view; otherwise
                // it goes to the ad logo.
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

    /**
     * Stops download events for the old item from updating this holder, and clears any pending
     * avatar load so it cannot land on a later card.
     */
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int pos) {
        super.onViewRecycled(item, pos);
        if (item != null) {
            ((InfoStreamNewsBean) item).setNewsStatusListener(null);
        }
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }
}
