/*
 * Binds one news or ad card in the info-stream list: the title, the ComBox row (label, author,
 * avatar, time, favorite, dislike) and, for app-download ads, the download row. onBindViewHolder
 * fills these views from an InfoStreamNewsBean and, for ads, registers the item with the ad SDK
 * and attaches a status listener. That listener carries ad clicks and download progress back into
 * the holder. onClick routes taps on the download button, the favorite button and the dislike
 * button. onViewRecycled detaches the listener and clears the avatar image, so a reused holder is
 * not updated by a bean it no longer shows.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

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

import ticl.sdk.vendor.smart.lib.core.infostream.InfoStreamManager;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaWidgetParams;
import ticl.shell.sdk.core.lib.app.infostream.common.debug.DebugLogUtil;
import ticl.sdk.core.lib.ext.feed.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.a.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.a.infostream.entity.IBaseNews;
import ticl.h.h.h.h.a.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.a.infostream.newscard.view.ComBoxView;
import ticl.shell.sdk.core.lib.infostream.R;
import ticl.h.h.h.h.infostream.baiducpu.FeedParseHelper;

/**
 * List中子条目
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {
    /**
     * Reused across binds; cleared and refilled with only itemView each time an ad is bound, then
     * handed to registerViewForInteraction.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Cleared and refilled only when the ad is an app download; for other ads it is passed to
     * registration as it stands.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    /**
     * Set from outside through setLayoutResId and only read back by getLayoutResId; the holder
     * itself never inflates from it.
     */
    private int mLayoutResId;
    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;

    /**
     * The item view must contain tvTitle, comBox and comBoxDownload; getComBoxViewType is called
     * here during construction, so an override must not depend on subclass fields.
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

    /**
     * Shared by every ad bound to this holder; it is attached in onBindViewHolder and detached in
     * onViewRecycled.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews news) {
            DebugLogUtil.d(TAG, "onAdClick " + news);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String url, AppDownStatus downStatus, int progress) {
            // The holder may have been rebound since the download started, so progress for any
            // bean other than the one currently shown is ignored.
            if (news == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + url + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    /**
     * Shows the download row only for app-download beans and seeds its button text from the bean's
     * stored status and progress.
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            TextView tvAppName = mComBoxDownload.geTvAppName();
            tvAppName.setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Flips the favorite icon at once and disables the button until notifyClickFavorite runs its
     * callback; the callback then re-enables the button and redraws from the bean's real status,
     * which undoes the optimistic flip if saving failed.
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        final View view = mComBoxView.getBtnFavorite();
        boolean hasFav = newsBean.isFavStatus();
        boolean toFavStatus = !hasFav;

        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + hasFav);
        mComBoxView.setFavoriteStatus(toFavStatus);
        view.setClickable(false);
        notifyClickFavorite(toFavStatus, new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
                boolean hasFav = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + hasFav);
                mComBoxView.setFavoriteStatus(hasFav);
            }
        });
    }

    /**
     * The button label comes entirely from AppDownStatus.getBtnText, so the same text appears here
     * and in the listener path.
     */
    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        String strBtnText = AppDownStatus.getBtnText(downStatus, progress);
        mComBoxDownload.getBtnDownload().setText(strBtnText);
    }

    /**
     * Ads get a fixed author text and no label, time or play count, and show dislike only when
     * they are not app downloads. News items show label, origin and play count, with an update
     * time only if the page allows it and the view type is not 9.
     */
    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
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
            String updateTime = null;
            // For example, view type 9 on a page that supports update time still passes null, so
            // no time is shown.
            if (9 != mItemViewType) {
                if (mPrireRaPage.isSupportComBoxUpdateTime()) {
                    updateTime = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
                }
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(updateTime, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        View authorView = mComBoxView.getVgAuthor();
        if (authorView != null) {
            // The avatar shows only for non-ad items with a non-empty icon URL; ads keep the
            // author block but hide the image.
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                authorView.setVisibility(View.VISIBLE);
                String avatar = newsBean.getIconUrl();
                ImageView ivAvatar = mComBoxView.getIvAuthorIcon();
                if (ivAvatar != null) {
                    if (!newsBean.isAd() && !TextUtils.isEmpty(avatar)) {
                        Glide.with(getContext()).load(avatar).into(ivAvatar);
                        ivAvatar.setVisibility(View.VISIBLE);
                    } else {
                        ivAvatar.setVisibility(View.GONE);
                    }
                }
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // This reads the avatar visibility set just above, so the two blocks must stay
                    // in this order: the logo appears only beside a visible avatar on a Yilan
                    // item.
                    if (ivAvatar != null
                            && ivAvatar.getVisibility() == View.VISIBLE
                            && DataCheckHelper.isYilan(newsBean)) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }
            } else {
                authorView.setVisibility(View.GONE);
            }
        }
        // Runs for ads and news alike, so a recycled holder never keeps a previous item's favorite
        // state.
        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    /**
     * Favorite pages use ComBox layout 4 and all other pages use 1; subclasses may override this.
     */
    protected int getComBoxViewType() {
        if (mPrireRaPage.isFavoritePage()) {
            return 4;
        }
        return 1;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * Order matters: the views are filled before ad registration, and exposure is reported last,
     * after the view reflects the bound bean.
     */
    @Override
    public void onBindViewHolder(@NonNull NewsCardItem cardItem, int position) {
        super.onBindViewHolder(cardItem, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;

        String title = newsBean.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(newsBean);
        fillAppDownloadView(newsBean);

        if (newsBean.isAd()) {
            newsBean.setNewsStatusListener(mOnStatusListener);

            mClickViews.clear();
            mClickViews.add(itemView);

            if (newsBean.isAppDownload()) {//App下载
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            // The dislike id follows the visibility chosen in fillComBoxView: download ads use the
            // download row's dislike and other ads use the bottom one.
            JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView).build();

            // The holder's context must be an Activity, or this cast throws.
            newsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, binder);
        }

        // The divider tag is FALSE under the last favorite of a day and TRUE otherwise, so a
        // decoration can split favorites by day; other pages leave the tag untouched.
        if (mPrireRaPage.isFavoritePage()) {
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Running pauses and DownPaused resumes the download. The success, failure and installed
        // states re-click the ad logo, which is registered as a creative view, so the ad SDK
        // handles them.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = newsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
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
                // Any other status, such as not yet started, depends on the server config: with
                // the confirm policy the whole item is clicked, otherwise the creative logo is.
                if(InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()){
                    itemView.performClick();
                }else{
                    mComBoxDownload.getIvAdLogo().performClick();
                }
            }
        } else if (v == mComBoxView.getBtnFavorite()) {
            // Favorite taps arrive here because the constructor set this holder as the ComBox
            // child listener.
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            // The dislike button is visible only on non-download ads, so this path is reached only
            // from them.
            notifyItemClickMisLike();
        }
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * Detaching the listener stops a bean that is still downloading from updating this holder
     * after it is reused for another item.
     */
    @Override
    protected void onViewRecycled(@Nullable NewsCardItem cardItem, int position) {
        super.onViewRecycled(cardItem, position);
        if (cardItem != null) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) cardItem;
            newsBean.setNewsStatusListener(null);
        }
        // Clears the Glide request on the avatar so a late load cannot land on the next bound
        // item.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    /**
     * Stores the layout id so that getLayoutResId can later return it.
     */
    public final void setLayoutResId(int layoutResId) {
        mLayoutResId = layoutResId;
    }
}
