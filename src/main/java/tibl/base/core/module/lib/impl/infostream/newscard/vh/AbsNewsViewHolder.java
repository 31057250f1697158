/*
 * Binds a news or ad item into a list row, filling the title, a bottom info bar (ComBoxView) and,
 * for app-download ads, a download bar (ComBoxDownload). The constructor looks up and sizes these
 * views once. onBindViewHolder fills them for each item and, for ads, registers the row's click
 * and creative views with the item and attaches a status listener. Taps on the bar's children and
 * the download button reach onClick, which toggles favorites, reports dislikes or drives the
 * download state. onViewRecycled detaches the listener and clears the pending avatar image load,
 * so a reused row stops receiving the old item's updates.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.app.Activity;
import android.content.Context;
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

import tibl.e.e.e.e.a.infostream.InfoStreamManager;
import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.PrireRaWidgetParams;
import tibl.base.core.module.lib.impl.infostream.common.debug.DebugLogUtil;
import tibl.embedded.sdk.lib.core.feed.infostream.common.util.CommonUtils;
import tibl.e.e.e.e.a.infostream.entity.AppDownStatus;
import tibl.e.e.e.e.a.infostream.entity.IBaseNews;
import tibl.e.e.e.e.a.infostream.entity.InfoStreamNewsBean;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.ComBoxView;
import tibl.base.core.module.lib.infostream.R;
import tibl.e.e.e.e.infostream.baiducpu.FeedParseHelper;

/**
 * 新闻 item_view
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {
    /**
     * Only stored and returned through the accessors below; this class does not read it itself.
     */
    private int mLayoutResId;
    protected TextView mTvTitle;
    protected @NonNull
    ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;
    /**
     * Passed to registerViewForInteraction as the views whose taps count as ad clicks. The list is
     * reused across binds and cleared before it is refilled, so registrations from an earlier item
     * do not pile up.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Creative views for ad registration; only the download bar's ad logo is ever added, and only
     * for app-download ads.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    /**
     * Attached to ad items in onBindViewHolder and removed in onViewRecycled. It turns ad clicks
     * into item-click notifications and download events into button text updates.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {

        @Override
        public void onAdClick(IBaseNews adBaseView) {
            DebugLogUtil.d(TAG, "onAdClick " + adBaseView);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews cpuBaseNews, @Nullable String cpuAppName, AppDownStatus downStatus, int progress) {
            // The item may still report progress after this row has been rebound to another item.
            // Updating only when it is the currently bound item keeps another item's status off
            // this button.
            if (cpuBaseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + cpuAppName + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage infoPage, MultiChannel channel) {
        super(itemView, itemViewType, infoPage, channel);
        mTvTitle = itemView.findViewById(R.id.tvTitle);

        PrireRaWidgetParams widgetParams = infoPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        // getComBoxViewType reads mPrireRaPage, so this can only run after the super call has
        // stored the page.
        mComBoxView.inflate(getComBoxViewType());
        // Taps on the bar's favorite and dislike children come back to this holder's onClick.
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    /**
     * Shows the download bar only for app-download items and fills its name and button text from
     * the item's current download state; otherwise the bar is hidden.
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean){
        boolean appDownload = newsBean.isAppDownload();
        if(appDownload){
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        }else{
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles the favorite icon immediately and disables the button until notifyClickFavorite runs
     * its callback. The callback then re-enables the button and redraws the icon from the bean's
     * actual status. Example: status false shows true at once, and if the bean still says false
     * afterwards, the icon goes back to false.
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean currentNews = (InfoStreamNewsBean) this.mBaseNews;
        View btnFavorite = mComBoxView.getBtnFavorite();
        boolean curFavSt = currentNews.isFavStatus();
        boolean targetFavSt = !curFavSt;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + curFavSt);
        mComBoxView.setFavoriteStatus(targetFavSt);
        // Blocks a second tap while the first favorite request is still pending.
        btnFavorite.setClickable(false);

        notifyClickFavorite(targetFavSt, new Runnable() {
            @Override
            public void run() {
                btnFavorite.setClickable(true);
                boolean favStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }


    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * 填充 combox view 内容
     */
    protected void fillComBoxView(InfoStreamNewsBean item) {
        // Stays null for ads, for item view type 9, and when the page does not support update
        // time; setTextParams then receives null.
        String timeText = null;
        boolean isAd = item.isAd();
        if (isAd) {
            // Ads get no label, a fixed author text, an ad logo only if the page supports it, and
            // a play count of 0. Their dislike button in this bar is shown only when the ad is not
            // an app download.
            mComBoxView.setLabelText(null);// 清空label
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if(!item.isAppDownload()){
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            }else{
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            if (9 != mItemViewType
                    && mPrireRaPage.isSupportComBoxUpdateTime()) {
                timeText = FeedParseHelper.getTransformedDateString(item.getNewsUpdateTime());
            }

            mComBoxView.setLabelText(item.getLabel());
            mComBoxView.setAuthorText(item.getOrigin());
            mComBoxView.setTextParams(timeText, false, item.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null) {
            boolean show = mPrireRaPage.isSupportComBoxAvatar();
            if (show) {
                vgAuthor.setVisibility(View.VISIBLE);

                String avatar = item.getIconUrl();
                ImageView ivAuthor = mComBoxView.getIvAuthorIcon();
                if (ivAuthor != null) {
                    // Ads never show an avatar, even when they carry an icon URL.
                    boolean isGoodAvatar = !isAd && !TextUtils.isEmpty(avatar);
                    if (isGoodAvatar) {
                        Glide.with(getContext()).load(avatar).into(ivAuthor);
                        ivAuthor.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthor.setVisibility(View.GONE);
                    }
                }

                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // Depends on the avatar visibility set just above, so this block must stay
                    // after it. The logo shows only when the avatar is shown and
                    // DataCheckHelper.isYilan(item) is true.
                    boolean isShowAvatar = ivAuthor != null && ivAuthor.getVisibility() == View.VISIBLE;
                    boolean isShowCpLogo = isShowAvatar && DataCheckHelper.isYilan(item);
                    if (isShowCpLogo) {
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

        // Set on every bind because the row is reused and would otherwise keep the previous item's
        // favorite state.
        mComBoxView.setFavoriteStatus(item.isFavStatus());
    }

    /**
     * 获取对应的 {@link ComBoxView} 类型
     */
    protected int getComBoxViewType() {
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers and must not depend on them.
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(int id) {
        mLayoutResId = id;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        super.onBindViewHolder(newsCardItem, position);
        // Every bound item is assumed to be an InfoStreamNewsBean; any other NewsCardItem makes
        // this cast throw ClassCastException.
        InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;

        String title = news.getTitle();
        mTvTitle.setText(title);
        fillComBoxView(news);
        fillAppDownloadView(news);

        if(news.isAd()){
            news.setNewsStatusListener(mOnStatusListener);

            mClickViews.clear();
            mClickViews.add(itemView);

            // For app-download ads, the ad logo becomes the creative view. The download button is
            // routed to this holder's onClick instead of being registered with the ad.
            if(news.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            // Maps the row's view ids for the ad library. The dislike view comes from the download
            // bar for app-download ads and from the bottom bar otherwise.
            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(news.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();

            // The holder's context must be an Activity, or this cast throws ClassCastException.
            news.registerViewForInteraction((Activity)getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        // Only on the favorite page, the divider tag is false for the last favorite of a day and
        // true for every other row.
        if (mPrireRaPage.isFavoritePage()) {
            if (news.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }

        // Exposure is reported on every bind, including rebinding after scrolling back.
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Download button by status: Running pauses and DownPaused resumes. DownSuccessful,
        // DownFailed and InstallSuccessful forward the tap to the ad logo. Any other status, such
        // as not started, is confirmed through the whole row or the ad logo, depending on the
        // server config flag read at click time.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) this.mBaseNews;
            AppDownStatus cpuDownStatus = newsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + cpuDownStatus);
            if (AppDownStatus.Running == cpuDownStatus) {
                newsBean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == cpuDownStatus) {
                newsBean.resumeAppDownload();
            } else if(AppDownStatus.DownSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if(AppDownStatus.DownFailed == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if(AppDownStatus.InstallSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else{
                boolean downConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                if(downConfirmPolicy) {
                    //点击条目进行下载确认
                    itemView.performClick();
                }else{
                    //点击adLogo进行下载确认
                    mComBoxDownload.getIvAdLogo().performClick();
                }
            }

        } else if (v == mComBoxView.getBtnFavorite()) {
            handleComBoxFavClick();
        }else if(v == mComBoxView.getTvMisLike()){
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
        super.onViewRecycled(newsCardItem, position);

        if (newsCardItem != null) {
            InfoStreamNewsBean news = (InfoStreamNewsBean) newsCardItem;
            // Stops the recycled item's download events from reaching this holder.
            news.setNewsStatusListener(null);
        }

        Context context = getContext();
        ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
        // Cancels any pending Glide load into the avatar, so a late image cannot land in the
        // reused row.
        CommonUtils.clearGlideTarget(context, ivAuthorIcon);
    }
}
