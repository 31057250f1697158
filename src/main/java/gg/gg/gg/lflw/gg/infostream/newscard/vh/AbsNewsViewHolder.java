/*
 * Binds a news or ad item to a shared card layout: a title, a ComBoxView strip with author, label,
 * time, favorite and dislike controls, and a ComBoxDownload bar for app-download ads. The
 * constructor finds the views and sizes text from the page's widget params. onBindViewHolder fills
 * them and, for ads, registers the views with the ad SDK and attaches mOnStatusListener so
 * download progress updates the button. onClick routes download, favorite and dislike taps, and
 * onViewRecycled detaches the listener. Subclasses can pick the strip layout through
 * getComBoxViewType, which the constructor calls before any subclass field is initialized.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import android.app.Activity;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import gg.gg.gg.lflw.gg.infostream.InfoStreamManager;
import gg.gg.gg.lflw.gg.infostream.R;
import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import gg.gg.gg.lflw.gg.infostream.PrireRaWidgetParams;
import com.news.feed.sdk.core.infostream.baiducpu.FeedParseHelper;
import gg.gg.gg.lflw.gg.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.infostream.common.util.CommonUtils;
import app.news.feed.sdk.core.infostream.entity.AppDownStatus;
import app.news.feed.sdk.core.infostream.entity.IBaseNews;
import app.news.feed.sdk.core.infostream.entity.InfoStreamNewsBean;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import app.smart.info.stream.sdk.infostream.newscard.presenter.DataCheckHelper;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.infostream.widget.AvatarImageView;

import java.util.ArrayList;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    protected TextView mTvTitle;
    @NonNull protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;
    private @LayoutRes int mLayoutResId;


    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
        super(itemView, itemViewType, page, channel);
        mTvTitle = itemView.findViewById(R.id.tvTitle);

        PrireRaWidgetParams widgetParams = page.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        // The strip is inflated once per holder, so the type from getComBoxViewType is fixed for
        // the holder's life; the holder itself receives the strip's child clicks in onClick.
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    public final @LayoutRes
    int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(@LayoutRes int mLayoutResId) {
        this.mLayoutResId = mLayoutResId;
    }
    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }
    protected int getComBoxViewType() {
        // Favorite pages inflate strip type 4 and every other page type 1; the number is passed
        // straight to ComBoxView.inflate.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }
    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        super.onBindViewHolder(baseNews, position);
        // The cast assumes every item bound here is an InfoStreamNewsBean; any other NewsCardItem
        // throws ClassCastException.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;
        String title = bean.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(bean);
        fillAppDownloadView(bean);

        if (bean.isAd()) {
            // onViewRecycled sets this listener back to null, and its callbacks also ignore beans
            // that are no longer the bound one.
            bean.setNewsStatusListener(mOnStatusListener);
            // The same lists are reused across binds, so they are cleared first; otherwise the
            // item view would be added again on every bind.
            mClickViews.clear();
            mClickViews.add(itemView);
            if(bean.isAppDownload()){
                mCreativeViews.clear();
                // The ad logo becomes the creative view, which is why onClick forwards most
                // download-button states to a click on it; the download button's listener is set
                // only for download ads.
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(AbsNewsViewHolder.this);
            }
            // The dislike view is chosen by ad kind: download ads use the download bar's own
            // dislike view, other ads use the strip's.
            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt).mainImageId(R.id.ivThumb)
                    .dislikeId(bean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle).callToActionId(R.id.rootView).build();
            // The holder's context must be an Activity, or this cast throws ClassCastException.
            bean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        if (mPrireRaPage.isFavoritePage()) {
            // The divider tag is false for the last favorite of a day and true otherwise; on other
            // pages it is left untouched here.
            if (bean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        // Exposure is reported at the end of every bind, including a rebind of the same item.
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Running pauses and DownPaused resumes in place. Finished, failed or installed states
        // hand the tap to the ad logo. Any other state goes to the logo too, unless the config's
        // isDownAPPConfirmPolicy is set, in which case the whole item view is clicked instead.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = bean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:"+downStatus);
            if (AppDownStatus.Running == downStatus) {
               bean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
               bean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if(InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()){
                itemView.performClick();
            } else {
                mComBoxDownload.getIvAdLogo().performClick();
            }
        } else if (v == mComBoxView.getBtnFavorite()) {
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            //点击不喜欢
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            // This only reports the dislike; the row is not removed here.
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
        super.onViewRecycled(baseNews, position);
        // baseNews is null when the holder is recycled again without a bind in between.
        if (baseNews != null) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;
            bean.setNewsStatusListener(null);
        }
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    protected void fillComBoxView(InfoStreamNewsBean bean) {
        boolean isAd = bean.isAd();

        // Ads show no label, time or play count and a fixed author text. The dislike control
        // appears only for ads without an app download, because those use the dislike view in the
        // download bar instead, as set in the binder.
        if (isAd) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
        mComBoxView.setAuthorText("精选推荐");
        if (!bean.isAppDownload()) {
            mComBoxView.setMisLikeVisibility(View.VISIBLE);
        } else {
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        } else {
            String strUpdateTime = null;
            // Update time is skipped for item view type 9 and on pages without time support; a
            // null time is then passed on to setTextParams.
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                strUpdateTime = FeedParseHelper.getTransformedDateString(bean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(bean.getLabel());
            mComBoxView.setAuthorText(bean.getOrigin());
            mComBoxView.setTextParams(strUpdateTime, false, bean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String authorUrl = bean.getIconUrl();
                AvatarImageView ivAuthor = mComBoxView.getIvAuthorIcon();
                if (ivAuthor != null) {
                    // The avatar is loaded only for non-ad items with a non-empty icon URL. It is
                    // hidden otherwise, so a reused row does not keep the previous item's avatar.
                    if (!isAd && !TextUtils.isEmpty(authorUrl)) {
                        Glide.with(getContext()).load(authorUrl).into(ivAuthor);
                        ivAuthor.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthor.setVisibility(View.GONE);
                    }
                }

                //一览logo
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // The provider logo depends on the avatar just set: it shows only when the
                    // avatar is visible and DataCheckHelper.isYilan accepts the bean.
                    if (ivAuthor != null && ivAuthor.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(bean)) {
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
        // This is re-applied on every bind because holders are reused; otherwise the icon would
        // keep the previous item's state.
        mComBoxView.setFavoriteStatus(bean.isFavStatus());
    }

    /**
     * This is an optimistic toggle. The icon flips at once and the button stays disabled until
     * notifyClickFavorite runs the end action, which re-enables it and shows whatever the bean
     * then reports. Example: a bean with fav false shows true at once; if nothing updates the
     * bean, as when no item listener is set and the action runs immediately, the icon returns to
     * false.
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean oldFavStatus = bean.isFavStatus();
        boolean newFavStatus = !oldFavStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + oldFavStatus);

        mComBoxView.setFavoriteStatus(newFavStatus);

        btnFav.setClickable(false);
        notifyClickFavorite(newFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                // mBaseNews is read again instead of the captured bean, since the row may have
                // been rebound before the end action runs.
                InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;
                boolean favStatus = bean.isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    private void fillAppDownloadView(InfoStreamNewsBean bean) {
        // The download bar is hidden for every non-download item so reused rows drop it; download
        // items take their button text from the bean's current status and progress.
        if (bean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(bean.getAppNameOrBrandName());
            AppDownStatus downStatus = bean.getAppDownStatus();
            int downProgress = bean.getAppDownProgress();
            updateDownloadStatus(downStatus, downProgress);
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    private void updateDownloadStatus(AppDownStatus downStatus, int downProgress) {
        // Both bind and the status listener use this, so the button text always comes from
        // AppDownStatus.getBtnText for the same status and progress.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String pkg, AppDownStatus downStatus, int progress) {
            // A bean can keep reporting progress after this holder has moved on to another item;
            // only the currently bound bean updates the button.
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkg + ", downStatus:" + downStatus + ", progress:" + progress);

                updateDownloadStatus(downStatus, progress);
            }
        }
        //处理广告点击事件
        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            // Passing true tells the item listener the click has already been handled.
            notifyItemClick(true);
        }

    };
}
