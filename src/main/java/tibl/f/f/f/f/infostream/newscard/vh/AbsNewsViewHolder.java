/*
 * Base holder for news and ad cards in a list. The constructor looks up the title, the ComBoxView
 * info row and the download box, and sizes their text from the page's widget params.
 * onBindViewHolder fills the title, the info row and the download box; for ads it also attaches a
 * status listener and registers views for ad interaction. onViewRecycled detaches that listener
 * and clears the avatar load. Clicks from the info row and the download button arrive at onClick,
 * which toggles the favorite, reports a dislike, or acts on the current AppDownStatus.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.sdk.feed.news.core.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.f.f.f.f.infostream.baiducpu.FeedParseHelper;
import tibl.sdk.feed.news.core.infostream.common.debug.DebugLogUtil;
import tibl.f.f.f.f.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.IBaseNews;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.presenter.DataCheckHelper;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxDownload;
import tibl.f.f.f.f.infostream.newscard.view.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;
    /**
     * Stored through setLayoutResId and returned by getLayoutResId; the holder itself never reads
     * it.
     */
    private int mLayoutResId;
    /**
     * Reused on every ad bind. The item view is the only click view.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Refilled only when an ad is an app download.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    /**
     * One listener per holder, attached to whichever ad bean is currently bound.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            // Events from a bean this holder no longer shows are ignored, because holders are
            // reused.
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType,
                             @NonNull PrireRaPage infoPage, MultiChannel multiChannel) {
        super(itemView, itemViewType, infoPage, multiChannel);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams widgetParams = infoPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());

        mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        // Runs inside the constructor, so an override of getComBoxViewType sees only fields set by
        // the base constructor.
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());

        // app 下载
        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.comBoxDownload);
    }

    private void fillAppDownloadView(InfoStreamNewsBean infoStreamNewsBean) {
        // The button text starts from the status and progress stored on the bean; later changes
        // arrive through mOnStatusListener.
        if (infoStreamNewsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(infoStreamNewsBean.getAppNameOrBrandName());
            updateDownloadStatus(infoStreamNewsBean.getAppDownStatus(), infoStreamNewsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles optimistically. The icon flips at once and the button stays unclickable until
     * notifyClickFavorite runs the runnable, which re-reads the bean's status and re-enables the
     * button. For example, if the bean holds false, the icon shows true right away and reverts if
     * the bean still reads false afterwards.
     */
    private void handleComBoxFavClick() {
        final InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean favStatus = infoStreamNewsBean.isFavStatus();
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + favStatus);
        favStatus = !favStatus;
        mComBoxView.setFavoriteStatus(favStatus);
        btnFav.setClickable(false);
        notifyClickFavorite(favStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean favStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    protected void fillComBoxView(InfoStreamNewsBean infoStreamNewsBean) {
        // True for ads that are not app downloads. Only those show the dislike control in this
        // row; app-download ads bind dislike to the download box id instead.
        boolean newsCardAdStyle = !infoStreamNewsBean.isAppDownload();
        String dateText = null;
        // Ads get no label, a fixed author text, an ad logo if the page supports it, and a play
        // count of 0.
        if (infoStreamNewsBean.isAd()) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (newsCardAdStyle) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // Update time is shown only when the view type is not 9 and the page supports it;
            // otherwise dateText stays null.
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                dateText = FeedParseHelper.getTransformedDateString(infoStreamNewsBean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(infoStreamNewsBean.getLabel());
            mComBoxView.setAuthorText(infoStreamNewsBean.getOrigin());
            mComBoxView.setTextParams(dateText, false, infoStreamNewsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        View vgAuthor = mComBoxView.getVgAuthor();
        // The author group may be absent from the info row's layout.
        if (null != vgAuthor) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String iconUrl = infoStreamNewsBean.getIconUrl();
                final ImageView avatarIconView = mComBoxView.getIvAuthorIcon();

                if (null != avatarIconView) {
                    // The avatar is loaded through Glide only for non-ads with a non-empty URL.
                    if (!infoStreamNewsBean.isAd() && !TextUtils.isEmpty(iconUrl)) {
                        Glide.with(getContext()).load(iconUrl).into(avatarIconView);
                        avatarIconView.setVisibility(View.VISIBLE);
                    } else {
                        avatarIconView.setVisibility(View.GONE);
                    }
                }

                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (null != ivCpLogo) {
                    // The CP logo appears only beside a visible avatar and when
                    // DataCheckHelper.isYilan is true.
                    if (null != avatarIconView && avatarIconView.getVisibility() == View.VISIBLE
                            && DataCheckHelper.isYilan(infoStreamNewsBean)) {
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
        // Set for every item, ad or not, so a reused row never keeps the previous favorite state.
        mComBoxView.setFavoriteStatus(infoStreamNewsBean.isFavStatus());
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    protected int getComBoxViewType() {
        // The favorite page uses row type 4; every other page uses 1.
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
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) baseNews;
        String title = infoStreamNewsBean.getTitle();
        mTvTitle.setText(title);
        fillComBoxView(infoStreamNewsBean);
        fillAppDownloadView(infoStreamNewsBean);
        // Ad-only binding: attaches the status listener, then registers the views with the ad SDK.
        if (infoStreamNewsBean.isAd()) {
            infoStreamNewsBean.setNewsStatusListener(mOnStatusListener);
            mClickViews.clear();
            mClickViews.add(itemView);
            // For ads that are not app downloads, mCreativeViews is passed as it stands.
            if (infoStreamNewsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }
            // The dislike id follows the same split as newsCardAdStyle: the download box's dislike
            // for app downloads, the row's dislike otherwise.
            JJAdNativeBaseViewBinder adBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)/*广告的推广图片*/
                    .dislikeId(infoStreamNewsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)/*叉号布局id*/
                    .titleId(R.id.tvTitle)/*广告的标题*/
                    .callToActionId(R.id.rootView)/*CTA按钮*/
                    .build();

            // Requires the holder's context to be an Activity; any other Context throws
            // ClassCastException.
            infoStreamNewsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, adBinder);
        }

        // Only favorite pages write the divider tag: false for the last favorite of a day, true
        // otherwise. On other pages any tag from an earlier bind is left as it is.
        if (mPrireRaPage.isFavoritePage()) {
            if (infoStreamNewsBean.isLastFavOfDay()) {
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
        // A running download is paused and a paused one resumed. After success, failure or
        // install, the ad logo is clicked, so the SDK handles it as a creative click. Any other
        // status follows the config flag.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus cpuDownStatus = infoStreamNewsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + cpuDownStatus);
            if (AppDownStatus.Running == cpuDownStatus) {
                infoStreamNewsBean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == cpuDownStatus) {
                infoStreamNewsBean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // When the confirm policy is on, the item view is clicked instead, which is the
                // registered click view. The whole config chain is dereferenced without null
                // checks.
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

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // Detaches from the old bean so its download events stop reaching this holder.
        if (null != baseNews) {
            ((InfoStreamNewsBean) baseNews).setNewsStatusListener(null);
        }
        // Cancels any pending Glide load on the avatar so it cannot land on the next item.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }
}
