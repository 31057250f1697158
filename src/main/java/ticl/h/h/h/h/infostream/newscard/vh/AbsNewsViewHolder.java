/*
 * Binds one news or ad item into a card row by setting the title, filling the bottom info bar
 * (label, author, update time, avatar, favorite icon) and, for app-download ads, a download bar
 * whose button text follows the download status. onBindViewHolder runs these steps in order. For
 * ads it then registers click and creative views with the ad binder and attaches a status listener
 * that keeps the download button current. Last, it tags favorites-page dividers and reports
 * exposure. onClick sends taps to download control, the favorite toggle or the dislike action.
 * onViewRecycled detaches the listener from the item and clears the avatar image request.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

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

import ticl.h.h.h.h.infostream.InfoStreamManager;
import ticl.h.h.h.h.infostream.R;
import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.PrireRaWidgetParams;
import ticl.h.h.h.h.infostream.baiducpu.FeedParseHelper;
import ticl.h.h.h.h.infostream.common.debug.DebugLogUtil;
import ticl.app.sdk.lib.core.infostream.common.util.CommonUtils;
import ticl.h.h.h.h.infostream.entity.AppDownStatus;
import ticl.h.h.h.h.infostream.entity.IBaseNews;
import ticl.h.h.h.h.infostream.entity.InfoStreamNewsBean;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.presenter.DataCheckHelper;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxDownload;
import ticl.h.h.h.h.infostream.newscard.view.ComBoxView;

/**
 * 新闻卡片类型 viewHolder 基类
 */

public abstract class AbsNewsViewHolder extends BaseViewHolder {

    /**
     * Rebuilt on every ad bind so it holds only itemView, then handed to
     * registerViewForInteraction as the list of clickable views.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Cleared and refilled with the download bar's ad logo only when the ad is an app download.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    protected TextView mTvTitle;
    /**
     * The constructor dereferences this right after findViewById, so every layout using this
     * holder must contain a view with id comBox.
     */
    @NonNull
    protected ComBoxView mComBoxView;
    /**
     * 底部content的下载信息
     */
    protected ComBoxDownload mComBoxDownload;

    /**
     * Stays 0 until setLayoutResId is called.
     */
    private int mLayoutResId;

    /**
     * Title and label text sizes come from the page's widget params. The info bar is inflated with
     * the variant from getComBoxViewType, and this holder becomes its child click listener so taps
     * on its buttons reach onClick.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, viewType, prireRaPage, channel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams prireRaWidgetParams = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, prireRaWidgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    /**
     * 填充应用下载的view
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        // Shows the bar only for app-download items. The initial button text comes from the status
        // and progress already stored on the bean, and later changes arrive through
        // mOnStatusListener.
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * 点击收藏按钮的逻辑
     */
    private void handleComBoxFavClick() {
        // Flips the icon at once and disables the button so repeat taps cannot start a second
        // request. The callback re-enables it and redraws from the bean's stored status. Example:
        // the bean is false and the icon shows true; if the bean is still false when the runnable
        // runs, the icon goes back to false.
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean curStatus = newsBean.isFavStatus();
        boolean nextStatus = !curStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + curStatus);
        mComBoxView.setFavoriteStatus(nextStatus);
        btnFav.setClickable(false);

        notifyClickFavorite(nextStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean curStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curStatus);
                mComBoxView.setFavoriteStatus(curStatus);
            }
        });
    }

    /**
     * Shared by the initial fill and the status listener, so both produce the same button text for
     * a given status and progress.
     */
    private void updateDownloadStatus(AppDownStatus status, int progress) {
        String statusText = AppDownStatus.getBtnText(status, progress);
        mComBoxDownload.getBtnDownload().setText(statusText);
    }

    /**
     * 填充comBoxView内容
     */
    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        // Ads get no label and no update time, play count 0, the page's ad-logo flag and fixed
        // author text meaning "curated recommendation". Only non-download ads show the info bar's
        // dislike button. Download ads use the download bar's dislike view instead, which matches
        // the dislikeId chosen in onBindViewHolder.
        boolean isAd = newsBean.isAd();
        String updateTime = null;
        if (isAd) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");

            if (!newsBean.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // 类型 9 的条目不显示更新时间
            if (9 != mItemViewType &&
                    mPrireRaPage.isSupportComBoxUpdateTime()) {
                updateTime = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(updateTime, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);    // 文章广告才有不喜欢按钮，所以把隐藏放在文章中处理
        }

        // The author group, avatar and logo views may be absent in some info-bar variants, so each
        // is null-checked before use.
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);

                // 显示头像
                String iconUrl = newsBean.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    // The avatar appears only for non-ad items with a non-empty icon URL.
                    if (!isAd && !TextUtils.isEmpty(iconUrl)) {
                        Glide.with(getContext())
                                .load(iconUrl)
                                .into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthorIcon.setVisibility(View.GONE);
                    }
                }

                // 显示一览logo标识
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // Reads the visibility set just above, so the avatar branch must run first;
                    // the logo needs a visible avatar and an item that DataCheckHelper.isYilan
                    // accepts.
                    boolean hasIconUrl = ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE;
                    if (hasIconUrl && DataCheckHelper.isYilan(newsBean)) {// 有头像，且是一览文章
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

        // Reset on every bind because rows are reused and would otherwise keep the previous item's
        // icon.
        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    protected int getComBoxViewType() {
        // Info-bar variant 4 on the favorites page, 1 everywhere else; subclasses may override
        // this.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    /**
     * 获取布局id，子类不可重写
     */
    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        // Any item that is not an InfoStreamNewsBean throws ClassCastException here.
        final InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) item;
        String title = infoStreamNewsBean.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(infoStreamNewsBean);

        fillAppDownloadView(infoStreamNewsBean);

        if (infoStreamNewsBean.isAd()) {
            infoStreamNewsBean.setNewsStatusListener(mOnStatusListener);

            mClickViews.clear();
            mClickViews.add(itemView);

            if (infoStreamNewsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            // The binder always names the left-image/right-text layout, whatever mLayoutResId
            // holds. Its dislike id points to the download bar's view for download ads and to the
            // info bar's view for other ads.
            JJAdNativeBaseViewBinder binder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(infoStreamNewsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();

            // getContext() must be an Activity, or this cast throws.
            infoStreamNewsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, binder);
        }

        // Only on the favorites page: the divider tag is false for the last favorite of a day and
        // true for the rest.
        if (mPrireRaPage.isFavoritePage()) {
            // 此method会反复调用，这个代码移到这里进行处理，if 较为方便一些
            if (infoStreamNewsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        // Exposure is reported only after all views are filled.
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Running pauses and paused resumes. Successful, failed and installed states click the ad
        // logo, which is registered as a creative view. Any other state follows the server config:
        // with the confirm policy it clicks the whole item, a registered click view, otherwise the
        // logo.
        if (v == mComBoxDownload.getBtnDownload()) {
            final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
            final AppDownStatus downStatus = newsBean.getAppDownStatus();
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
                if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                    itemView.performClick();
                } else {
                    mComBoxDownload.getIvAdLogo().performClick();
                }
            }
        } else if (v == mComBoxView.getBtnFavorite()) {
            // 点击[收藏]按钮
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            // 点击[不喜欢]
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    /**
     * Created once per holder and attached to each ad bean at bind time.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews newsBean) {
            DebugLogUtil.d(TAG, "onAdClick " + newsBean);
            // Ad clicks reported by the bean are passed on as item clicks with true.
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews newsBean, @Nullable String url, AppDownStatus downStatus, int progress) {
            // Ignores callbacks from a bean that is no longer the one bound here, so stale
            // downloads cannot rewrite this row's button.
            if (newsBean == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + url + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int curPos) {
        super.onViewRecycled(item, curPos);
        // The item may be null, in which case only the image request is cleared.
        if (item != null) {
            ((InfoStreamNewsBean) item).setNewsStatusListener(null);
        }

        // Stops any pending avatar load so it cannot land on the row after it is reused.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    /**
     * 设置布局id，子类不可重写
     */
    public final void setLayoutResId(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }
}
