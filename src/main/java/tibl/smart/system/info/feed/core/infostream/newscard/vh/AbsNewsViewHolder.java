/*
 * Base view holder for news cards in the feed list. It binds the title, the ComBoxView info bar
 * (label, source, time, avatar, favourite, dislike) and an optional app-download bar from an
 * InfoStreamNewsBean. For ad items it registers a status listener and passes the item view,
 * clickable views, creative views and a view binder to the news's registerViewForInteraction;
 * download status changes then come back through the listener and update the download button text.
 * onClick dispatches taps on the download button, favourite and dislike. The favourite toggle
 * updates the bar at once and locks the button until notifyClickFavorite's runnable restores the
 * stored status. onViewRecycled detaches the listener and clears the avatar image load.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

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

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.PrireRaWidgetParams;
import tibl.app.feed.news.sdk.core.infostream.common.debug.DebugLogUtil;
import tibl.sdk.lib.core.base.app.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.a.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.a.infostream.entity.IBaseNews;
import tibl.f.f.f.f.a.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.newscard.presenter.DataCheckHelper;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.ComBoxDownload;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.ComBoxView;
import tibl.app.feed.news.sdk.infostream.R;
import tibl.f.f.f.f.infostream.baiducpu.FeedParseHelper;

public abstract class AbsNewsViewHolder extends BaseViewHolder
{
    @LayoutRes
    private int mLayoutResId;
    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;
    /**
     * Refilled on each ad bind and passed to registerViewForInteraction as the views that count as
     * ad clicks.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Views whose click can start the app download; filled with the download bar's ad logo for
     * app-download ads.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel)
    {
        super(itemView, itemViewType, prireRaPage, multiChannel);
        mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams params = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());
        mComBoxView = (ComBoxView) itemView.findViewById(R.id.comBox);
        // getComBoxViewType is overridable and runs here, inside the constructor. A subclass
        // override therefore runs before that subclass's own fields are set, and may rely only on
        // state that the base constructor already set, such as mPrireRaPage.
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(params.getTextSizeLabel());

        mComBoxDownload = (ComBoxDownload) itemView.findViewById(R.id.comBoxDownload);
    }

    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener()
    {
        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String packageName, AppDownStatus downStatus, int progressSize)
        {
            // The holder may have been rebound to other news by the time a status update arrives,
            // so updates for any news other than the current one are dropped.
            if (news == getCurBaseNews())
            {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + packageName + ", downStatus:" + downStatus + ", progress:" + progressSize);
                updateDownloadStatus(downStatus, progressSize);
            }
        }
        @Override
        public void onAdClick(IBaseNews news)
        {
            DebugLogUtil.d(TAG, "onAdClick " + news);
            notifyItemClick(true);
        }
    };

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem data, int position)
    {
        super.onBindViewHolder(data, position);
        // The cast requires every item bound here to be an InfoStreamNewsBean.
        InfoStreamNewsBean news = (InfoStreamNewsBean) data;
        String title = news.getTitle();
        mTvTitle.setText(title);
        fillComBoxView(news);
        fillAppDownloadView(news);
        if (news.isAd())
        {
            // Replaced on each bind and cleared in onViewRecycled, so download progress reaches
            // only the holder currently showing this news.
            news.setNewsStatusListener(mOnStatusListener);
            //注册可点击View
            mClickViews.clear();
            mClickViews.add(itemView);
            //具备点击触发下载能力View列表
            if (news.isAppDownload())
            {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                // The download button is handled in onClick instead of being registered as a
                // creative view, so it can pause, resume or redirect depending on the download
                // state.
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(news.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView).build();
            // getContext() must be an Activity here, or this cast throws.
            news.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        if (mPrireRaPage.isFavoritePage())
        {
            //收藏时间相同的好几个子项 只有一个可以显示分割线
            if (news.isLastFavOfDay())
            {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            }
            else
            {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }

        // Reported after all views are filled, so exposure is counted for a fully bound card.
        notifyItemExposure();
    }

    private void fillAppDownloadView(InfoStreamNewsBean news)
    {
        boolean isAppDownload = news.isAppDownload();
        if (isAppDownload)
        {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(news.getAppNameOrBrandName());
            updateDownloadStatus(news.getAppDownStatus(), news.getAppDownProgress());
        }
        else
        {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }


    private void updateDownloadStatus(AppDownStatus cpuDownStatus, int progressSize)
    {
        // Button text comes from the state and the progress together, so repeated progress updates
        // with the same state still refresh the label.
        String btnDownloadText = AppDownStatus.getBtnText(cpuDownStatus, progressSize);
        mComBoxDownload.getBtnDownload().setText(btnDownloadText);
    }

    protected void fillComBoxView(InfoStreamNewsBean news)
    {
        String label;
        String source;
        String time = null;
        int playCount = 0;
        int misLikeVisibility;
        // Ads get no label, a fixed source text, no time and a play count of 0; whether the ad
        // logo shows depends on the page. Non-ads use their own label, origin and play count, and
        // never show the ad logo or this dislike button.
        if (news.isAd())
        {
            label = null;
            source = "精选推荐";
            mComBoxView.setLabelText(label);
            mComBoxView.setTextParams(time, mPrireRaPage.isSupportComBoxAdLogo(), playCount);
            mComBoxView.setAuthorText(source);
            if (!news.isAppDownload())
            {
                misLikeVisibility = View.VISIBLE;
                mComBoxView.setMisLikeVisibility(misLikeVisibility);
            }
            else
            {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        }
        else
        {
            label = news.getLabel();
            source = news.getOrigin();
            // The update time is shown only if the item view type is not 9 and the page supports
            // it.
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime())
            {
                time = FeedParseHelper.getTransformedDateString(news.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(label);
            mComBoxView.setAuthorText(source);
            mComBoxView.setTextParams(time, false, news.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        //头像
        View vgAuthor = mComBoxView.getVgAuthor();
        if (vgAuthor != null)
        {
            if (mPrireRaPage.isSupportComBoxAvatar())
            {
                vgAuthor.setVisibility(View.VISIBLE);
                String iconUrl = news.getIconUrl();
                ImageView ivAvatar = mComBoxView.getIvAuthorIcon();
                if (ivAvatar != null)
                {
                    // Only non-ad items with a non-empty icon URL load an avatar; otherwise the
                    // avatar view is hidden.
                    if (!news.isAd() && !TextUtils.isEmpty(iconUrl))
                    {
                        Glide.with(getContext()).load(iconUrl).into(ivAvatar);
                        ivAvatar.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ivAvatar.setVisibility(View.GONE);
                    }
                }

                View ivLogo = mComBoxView.getIvCpLogo();
                if (ivLogo != null)
                {
                    //头像可见，又是Yilan视频数据 则显示Logo
                    if (ivAvatar != null && ivAvatar.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(news))
                    {
                        ivLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivLogo.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ivLogo.setVisibility(View.GONE);
                    }
                }

            }
            else
            {
                vgAuthor.setVisibility(View.GONE);
            }
        }


        mComBoxView.setFavoriteStatus(news.isFavStatus());
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // The download button's meaning depends on the current state. Running pauses and
        // DownPaused resumes. DownSuccessful, DownFailed and InstallSuccessful replay a click on
        // the registered ad logo. Any other state follows the server's confirm policy: with the
        // policy on, it clicks the whole item; with it off, it clicks the logo.
        if (v == mComBoxDownload.getBtnDownload())
        {
            InfoStreamNewsBean news = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus cpuDownStatus = news.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + cpuDownStatus);
            if (AppDownStatus.Running == cpuDownStatus)
            {
                //如果点击的时候，正在下载的情况，就是暂停下载的意思
                news.pauseAppDownload();
            }
            else if (AppDownStatus.DownPaused == cpuDownStatus)
            {
                //如果点击的时候，处于暂停下载状态，则恢复下载
                news.resumeAppDownload();
            }
            else if (AppDownStatus.DownSuccessful == cpuDownStatus)
            {
                //如果点击的时候，处于下载成功状态，点击就等于点击IV事件
                mComBoxDownload.getIvAdLogo().performClick();
            }
            else if (AppDownStatus.DownFailed == cpuDownStatus)
            {
                //如果下载失败，点击就等于点击IV事件
                mComBoxDownload.getIvAdLogo().performClick();
            }
            else if (AppDownStatus.InstallSuccessful == cpuDownStatus)
            {
                //如果已安装成功，点击就等于点击IV事件
                mComBoxDownload.getIvAdLogo().performClick();
            }
            else
            {
                // 下载App前是否需要弹框的行为
                boolean isDownAPPConfirmPolicy = InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy();
                if (isDownAPPConfirmPolicy)
                {
                    // 如果需要弹框的，等于点击Item
                    itemView.performClick();
                }
                else
                {
                    //如果不需要弹框，等于点击图标
                    mComBoxDownload.getIvAdLogo().performClick();
                }

            }

        }
        else if (v == mComBoxView.getBtnFavorite())
        {
            handleComBoxFavClick();
        }
        else if (v == mComBoxView.getTvMisLike())
        {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    private void handleComBoxFavClick()
    {
        // The bar flips to the new status before the request finishes, and the button stays
        // unclickable so repeat taps can't overlap. For example, old status false shows as
        // favourited at once. If the stored status is still false when the runnable runs, the bar
        // goes back to false.
        InfoStreamNewsBean news = (InfoStreamNewsBean) mBaseNews;
        final View v = mComBoxView.getBtnFavorite();

        final boolean oldFavStatus = news.isFavStatus();
        final boolean newFavStatus = !oldFavStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + oldFavStatus);
        mComBoxView.setFavoriteStatus(newFavStatus);
        v.setClickable(false);
        notifyClickFavorite(newFavStatus, new Runnable()
        {
            @Override
            public void run()
            {
                v.setClickable(true);
                // Reads the status stored on the news instead of trusting newFavStatus, so a
                // failed toggle reverts the bar.
                boolean curFavStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + curFavStatus);
                mComBoxView.setFavoriteStatus(curFavStatus);
            }
        });
    }

    public final void setLayoutResId(int layoutResId)
    {
        mLayoutResId = layoutResId;
    }

    @LayoutRes
    public final int getLayoutResId()
    {
        return mLayoutResId;
    }

    protected int getComBoxViewType()
    {
        // The favourite page uses info bar type 4; every other page uses type 1.
        if (mPrireRaPage.isFavoritePage())
        {
            return 4;
        }
        return 1;
    }

    public final TextView getTitleView()
    {
        return mTvTitle;
    }

    public ComBoxDownload getComBoxDownload()
    {
        return mComBoxDownload;
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem bindBaseNews, int holdPosition)
    {
        super.onViewRecycled(bindBaseNews, holdPosition);
        // May be null when nothing was bound. Clearing the listener stops download updates for old
        // news from reaching a reused holder.
        if (bindBaseNews != null)
        {
            InfoStreamNewsBean news = (InfoStreamNewsBean) bindBaseNews;
            news.setNewsStatusListener(null);
        }
        // Cancels any pending avatar load so that a late image does not show up on the next item
        // bound to this holder.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }
}
