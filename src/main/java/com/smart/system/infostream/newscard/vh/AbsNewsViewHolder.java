/*
 * Base view holder for news and ad cards in the info-stream list. The constructor finds the title
 * and the ComBoxView bar and applies text size, colour and line limits from the page settings.
 * onBindViewHolder fills the title, the bar and the app-download bar, and for ads it also attaches
 * a status listener and registers views for interaction. onClick handles the download, favourite
 * and dislike buttons, and onViewRecycled detaches the listener and clears the avatar image load.
 * Subclasses set the layout id and can override getComBoxViewType or fillComBoxView.
 */
package com.smart.system.infostream.newscard.vh;

import android.app.Activity;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;
import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.baiducpu.FeedParseHelper;
import com.smart.system.infostream.baiducpu.CpuNativeDataWrapper;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.common.util.CommonUtils;
import com.smart.system.infostream.entity.AppDownStatus;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.presenter.DataCheckHelper;
import com.smart.system.infostream.newscard.view.ComBoxDownload;
import com.smart.system.infostream.newscard.view.ComBoxView;

import java.util.ArrayList;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    private int mLayoutResId;

    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;

    /**
     * Reused from bind to bind and passed to registerViewForInteraction as the click views and
     * creative views.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    public AbsNewsViewHolder(@NonNull View itemView, int viewType,
                             @NonNull PrireRaPage page, MultiChannel channel) {
        super(itemView, viewType, page, channel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);

        PrireRaWidgetParams params = page.getPrireRaWidgetParams();

        CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType(), page);
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(params.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);

        // Page-level overrides applied after the widget-param size: a positive pixel size replaces
        // it, a null colour keeps the layout's colour, and a non-positive line count keeps the
        // layout's limit.
        if (mTvTitle != null) {
            int titleTextSize = page.getTitleTextSize();
            if (titleTextSize > 0) {
                mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            }

            Integer titleTextColor = page.getTitleTextColor();
            if (titleTextColor != null) {
                mTvTitle.setTextColor(titleTextColor);
            }

            int titleMaxLines = page.getTitleMaxLines();
            if (titleMaxLines > 0 && titleMaxLines != mTvTitle.getMaxLines()) {
                mTvTitle.setMaxLines(titleMaxLines);
            }
        }
    }

    /**
     * 填充数据
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        // The bar is visible only for app-download items, and its button text comes from the
        // bean's current status and progress.
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the star at once and disables the button so repeated taps cannot stack. When
     * notifyClickFavorite runs the Runnable, the button is re-enabled and the star is redrawn from
     * the bean's stored status, so the icon ends up matching whatever the bean holds.
     */
    private void handleComBoxFavClick() {
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean preFavStatus = newsBean.isFavStatus();
        boolean curFavStatus = !preFavStatus;

        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + preFavStatus);
        mComBoxView.setFavoriteStatus(curFavStatus);
        btnFav.setClickable(false);

        notifyClickFavorite(curFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);

                boolean curStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curStatus);

                mComBoxView.setFavoriteStatus(curStatus);
            }
        });
    }

    private void updateDownloadStatus(AppDownStatus status, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(status, progress));
    }

    /**
     * Ads get no label, the ad-logo flag from the card params, fixed author text and a dislike
     * entry unless they are app downloads. Plain news gets label, origin and play count, but never
     * a dislike entry.
     */
    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        String text = null;

        boolean showMisLike;

        if (newsBean.isAd()) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null,
                    mNewsCardParams.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (!newsBean.isAppDownload()) {
                showMisLike = true;
            } else {
                showMisLike = false;
            }

            mComBoxView.setMisLikeVisibility(showMisLike ? View.VISIBLE : View.GONE);
        } else {
            // View type 9 never shows the update time, whatever the params say.
            if (9 != mItemViewType && mNewsCardParams.isSupportComBoxUpdateTime()) {
                text = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(text, false, newsBean.getPlayCounts());

            //正常非广告新闻，不要展示不喜欢
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        // 需要展示头像
        View authorLayout = mComBoxView.getVgAuthor();
        if (authorLayout != null) {
            if (mNewsCardParams.isSupportComBoxAvatar()) {
                authorLayout.setVisibility(View.VISIBLE);

                String iconUrl = newsBean.getIconUrl();

                View ivHead = mComBoxView.getIvAuthorIcon();
                if (ivHead != null) {
                    // An avatar is loaded only for non-ad items that have an icon URL; otherwise
                    // it is hidden.
                    if ((!newsBean.isAd()) && !TextUtils.isEmpty(iconUrl)) {
                        Glide.with(getContext())
                                .load(iconUrl)
                                .into((ImageView) ivHead);
                        ivHead.setVisibility(View.VISIBLE);
                    } else {
                        ivHead.setVisibility(View.GONE);
                    }
                }

                // 是否显示 Yilan 角标
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // The corner logo depends on the avatar's visibility set just above, so it
                    // appears only beside a shown avatar and when DataCheckHelper accepts the
                    // bean.
                    if (ivHead != null && ivHead.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(newsBean)) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }

            } else {
                authorLayout.setVisibility(View.GONE);
            }
        }

        // Favourite state is synced on every bind, because recycled holders may still show the
        // previous item's star.
        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    /**
     * Attached to ad beans on bind and removed on recycle. Download updates apply only when the
     * reporting bean is still the one bound here, because the holder may have been rebound to
     * another item.
     */
    private final InfoStreamNewsBean.OnNewsStatusListener mOnStatusListener = new InfoStreamNewsBean.OnNewsStatusListener() {

        public void onAdClick(IBaseNews news) {
            DebugLogUtil.d(TAG, "onAdClick " + news);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull InfoStreamNewsBean news, @Nullable String tag,
                                               AppDownStatus downStatus, int progress) {
            if (news == AbsNewsViewHolder.this.getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + tag + ", downStatus:" + downStatus
                        + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * Favourites pages use bar type 4 and all other pages use type 1.
     */
    protected int getComBoxViewType() {
        if (mNewsCardParams.isFavoritePage()) {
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

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem cardItem, int position) {
        super.onBindViewHolder(cardItem, position);

        // Every item bound here is cast to InfoStreamNewsBean, so callers must only bind that
        // type.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
        String title = newsBean.getTitle();

        // 填充数据
        mTvTitle.setText(title);
        fillComBoxView(newsBean);
        fillAppDownloadView(newsBean);

        // 广告信息处理
        if (newsBean.isAd()) {
            newsBean.setNewsStatusListener(mOnStatusListener);

            mClickViews.clear();
            // The whole card is the single click view, refilled on each bind.
            mClickViews.add(itemView); // 注册整个 item 可以点击

            // For app-download ads, the ad logo is the creative view and the download button's
            // clicks come back to onClick here.
            if (newsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());

                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            JJAdNativeBaseViewBinder nativeAdBinder = new JJAdNativeBaseViewBinder
                    .Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // Baidu CPU ads register their views with the SDK; the binder is not used by it.
            if (newsBean instanceof CpuNativeDataWrapper) {
                ((CpuNativeDataWrapper) newsBean).registerViewForInteraction(itemView, mClickViews, mCreativeViews, null);
            }
        }

        // On favourites pages, the last favourite of a day is tagged false so no divider is drawn
        // below it; every other item is tagged true.
        if (mNewsCardParams.isFavoritePage()) {
            //收藏列表，最后一分新闻，不做分割线处理
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        // 曝光上报
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        DebugLogUtil.d(TAG, "点击 v:" + v);

        // Running pauses and paused resumes. Downloaded, failed and installed states click the ad
        // logo, which is the registered creative view. Any other state clicks the whole card when
        // the config's confirm policy is on, and the ad logo when it is off.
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
        } else if (v == mComBoxView.getBtnFavorite()) {// 点击[收藏]
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {// 点击[不喜欢]
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        if (null != item) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
            newsBean.setNewsStatusListener(null);
        }
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }
}
