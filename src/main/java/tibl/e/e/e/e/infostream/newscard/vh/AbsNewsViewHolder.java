/*
 * Base view holder for news and ad cards, each with a title, an info bar (ComBoxView) and an
 * app-download bar. The constructor looks up these views and applies text sizes from the page's
 * widget params. onBindViewHolder fills them from an InfoStreamNewsBean. For ads it also registers
 * click and creative views through registerViewForInteraction and attaches a status listener,
 * which onViewRecycled later detaches. onClick routes clicks to download control, favorite
 * toggling or the dislike notification, and status updates from the listener repaint the download
 * button only while the same news is still bound.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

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

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.infostream.baiducpu.FeedParseHelper;
import tibl.e.e.e.e.infostream.common.debug.DebugLogUtil;
import tibl.app.sdk.core.lib.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.infostream.entity.IBaseNews;
import tibl.e.e.e.e.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.presenter.DataCheckHelper;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxDownload;
import tibl.e.e.e.e.infostream.newscard.view.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {

    protected TextView mTvTitle;
    /**
     * The constructor calls into it without a null check, so every layout using this holder must
     * contain the comBox view.
     */
    @NonNull
    protected ComBoxView mComBoxView;
    /**
     * Dereferenced unconditionally on bind and click, so the layout must contain it as well.
     */
    protected ComBoxDownload mComBoxDownload;

    private int mLayoutResId;
    /**
     * Reused across binds: after an ad bind mClickViews holds only itemView, while mCreativeViews
     * is refilled only for app-download ads.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage infoPageParams, MultiChannel channelStyle) {
        super(itemView, viewType, infoPageParams, channelStyle);

        mTvTitle = itemView.findViewById(R.id.tvTitle);

        PrireRaWidgetParams infoWidgetParams = infoPageParams.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, infoWidgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        // getComBoxViewType runs inside the constructor and reads mPrireRaPage, so an override
        // must not depend on subclass fields, which are not yet initialized at this point.
        mComBoxView.inflate(getComBoxViewType());
        // This holder receives clicks on the info bar's children, handled in onClick.
        mComBoxView.setChildViewClickListener(AbsNewsViewHolder.this);
        mComBoxView.setTextSize(infoWidgetParams.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem entityCardItem, int position) {
        super.onBindViewHolder(entityCardItem, position);

        // Every item bound here must be an InfoStreamNewsBean, or the cast throws
        // ClassCastException.
        InfoStreamNewsBean news = (InfoStreamNewsBean) entityCardItem;

        String title = news.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(news);
        fillAppDownloadView(news);

        // Non-ad items skip both the status listener and interaction registration.
        if (news.isAd()) {
            news.setNewsStatusListener(mOnStatusListener);

            mClickViews.clear();
            mClickViews.add(itemView);
            // For app-download ads, the ad logo becomes the creative view and this holder handles
            // the download button's clicks.
            if (news.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }
            // The dislike id depends on whether the download bar is used; the view ids come from
            // the left-image layout whatever the subclass layout is.
            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder
                    .Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(news.isAppDownload() ?
                            R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // getContext() must be an Activity here, or the cast throws.
            news.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        // On favorite pages the divider tag is false for the last favorite of a day and true
        // otherwise.
        if (mPrireRaPage.isFavoritePage()) {
            if (news.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        DebugLogUtil.d(TAG, "点击 v:" + v);

        // Running pauses and DownPaused resumes. Successful, failed and installed states delegate
        // to a click on the ad logo, the registered creative view. Any other status starts a
        // download through the logo, or through the item click when the config requires
        // confirmation.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = news.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
            if (AppDownStatus.Running == downStatus) {
                news.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                news.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                // 点击 [安装]
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                // 点击 [重新下载] 重新下载
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                // 点击 [启动]
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // Chained getters with no null checks, so a config response must already be
                // loaded.
                boolean isDownAPPConfirm = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                if (isDownAPPConfirm) {
                    // 点击 [立即下载] 需要确认时交给条目点击处理
                    itemView.performClick();
                } else {
                    // 点击 [立即下载] 开始下载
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
     * Clearing the listener keeps status callbacks for the old item off this holder once it is
     * reused, and the Glide clear stops a pending avatar load from landing in the recycled view.
     */
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem entityCardItemWrapper, int position) {
        super.onViewRecycled(entityCardItemWrapper, position);

        if (entityCardItemWrapper != null) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) entityCardItemWrapper;
            news.setNewsStatusListener(null);
        }

        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    /**
     * For ads: no label, the ad-logo flag from the page, fixed author text, and dislike only for
     * non-download ads. For other items: label, origin and play counts, with update time only when
     * the item view type is not 9 and the page supports it.
     */
    protected void fillComBoxView(InfoStreamNewsBean news) {
        String updateTimeText = null;
        if (news.isAd()) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");

            if (!news.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }

        } else {
            if (9 != mItemViewType
                    && mPrireRaPage.isSupportComBoxUpdateTime()) {
                updateTimeText = FeedParseHelper.getTransformedDateString(news.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(news.getLabel());
            mComBoxView.setAuthorText(news.getOrigin());
            mComBoxView.setTextParams(updateTimeText, false, news.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        // The avatar group is optional in the layout. When shown, the icon appears only for
        // non-ads with a non-empty URL, and the CP logo only when that icon is visible and
        // DataCheckHelper.isYilan holds.
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (!mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.GONE);
            } else {
                vgAuthor.setVisibility(View.VISIBLE);

                String iconUrl = news.getIconUrl();
                final ImageView iconView = mComBoxView.getIvAuthorIcon();
                if (iconView != null) {
                    if (news.isAd() || TextUtils.isEmpty(iconUrl)) {
                        iconView.setVisibility(View.GONE);
                    } else {
                        Glide.with(getContext()).load(iconUrl).into(iconView);
                        iconView.setVisibility(View.VISIBLE);
                    }
                }

                // 制作cp标签
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    if (iconView != null && iconView.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(news)) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Refreshed on every bind, because a reused holder may still show the previous item's
        // state.
        mComBoxView.setFavoriteStatus(news.isFavStatus());
    }

    /**
     * Shows the app name and current status text, or hides the bar entirely for non-download
     * items.
     */
    private void fillAppDownloadView(InfoStreamNewsBean news) {
        if (news.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(news.getAppNameOrBrandName()); //应用名称
            updateDownloadStatus(news.getAppDownStatus(), news.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Returns 4 on favorite pages and 1 otherwise; read once, at construction.
     */
    protected int getComBoxViewType() {
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    /**
     * Flips the icon at once and disables the button until notifyClickFavorite runs the Runnable,
     * which then shows the bean's settled status. For example, with the status false the icon
     * shows favorited immediately and reverts if the bean is still false when the Runnable runs.
     */
    private void handleComBoxFavClick() {
        final InfoStreamNewsBean news = (InfoStreamNewsBean) mBaseNews;
        final View button = mComBoxView.getBtnFavorite();

        final boolean curFav = news.isFavStatus();
        final boolean nextFav = !curFav;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + curFav);
        mComBoxView.setFavoriteStatus(nextFav);

        // No further taps register until the Runnable re-enables the button.
        button.setClickable(false);

        notifyClickFavorite(nextFav, new Runnable() {
            @Override
            public void run() {
                button.setClickable(true);
                // Reads mBaseNews again rather than the captured news, so the shown status matches
                // whatever item is bound when the Runnable runs.
                boolean curFav = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curFav);
                mComBoxView.setFavoriteStatus(curFav);
            }
        });
    }

    /**
     * Button text comes from AppDownStatus.getBtnText for the given status and progress.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }

    /**
     * Returns 0 until setLayoutResId is called.
     */
    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * 广告状态回调
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {

        @Override
        public void onAdClick(IBaseNews baseNews) {
            // Any ad click is reported as an item click with true.
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String title, AppDownStatus downStatus, int downProgress) {
            // The identity check drops updates for a news item no longer bound to this holder
            // after reuse.
            if (news == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + title + ", downStatus:" + downStatus + ", progress:" + downProgress);
                updateDownloadStatus(downStatus, downProgress);
            }
        }
    };
}
