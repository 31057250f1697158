/*
 * Binds a news or ad bean into a list row that has a title, a ComBoxView strip (label, author,
 * time, favorite, dislike) and an optional ComBoxDownload bar for app-download ads.
 * onBindViewHolder fills the title, the strip and the download bar. For ads it also registers the
 * row with the ad SDK and attaches a status listener, so download progress updates the button text
 * while that bean stays bound. onClick routes the download button by the bean's current
 * AppDownStatus, the favorite button through a toggle confirmed by a callback, and the dislike
 * button to the outer listener. onViewRecycled detaches the status listener and clears the
 * avatar's Glide request.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import android.app.Activity;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.smart.system.advertisement.JJAdNativeBaseViewBinder;

import com.smart.system.infostream2.InfoStreamManager;
import com.smart.system.infostream2.PrireRaPage;
import com.smart.system.infostream2.PrireRaWidgetParams;
import gg.gg.gg.lflw.gg.a.infostream.common.debug.DebugLogUtil;
import gg.gg.gg.lflw.gg.solritec.infostream.common.util.CommonUtils;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.AppDownStatus;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.IBaseNews;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.InfoStreamNewsBean;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.a.infostream.newscard.presenter.DataCheckHelper;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxDownload;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.ComBoxView;
import gg.gg.gg.lflw.gg.a.infostream.widget.AvatarImageView;
import gg.gg.gg.lflw.gg.infostream.R;
import com.news.feed.sdk.core.infostream.baiducpu.FeedParseHelper;

import java.util.ArrayList;

/**
 * 带有ComBoxView以及ComBoxDownload的ViewHolder
 */
public abstract class AbsNewsViewHolder extends BaseViewHolder {
    protected TextView mTvTitle;

    /**
     * Looked up and inflated in the constructor, so every layout used with this holder must
     * contain R.id.comBox, or construction throws a NullPointerException.
     */
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;
    /**
     * Both lists are kept for the holder's lifetime and cleared and refilled before each
     * registerViewForInteraction, rather than reallocated on every bind.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    private int mLayoutResId;

    /**
     * getComBoxViewType is called from here, so an override runs before the subclass's own field
     * initializers and should rely only on fields already set by BaseViewHolder, such as
     * mPrireRaPage.
     */
    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channelData) {
        super(itemView, itemViewType, page, channelData);
        mTvTitle = itemView.findViewById(R.id.tvTitle);

        PrireRaWidgetParams params = page.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, params.getTextSizeTitle());

        //combox
        mComBoxView = itemView.findViewById(R.id.comBox);
        mComBoxView.inflate(getComBoxViewType());
        // Child clicks of the strip (favorite, dislike) arrive at this holder's onClick below.
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(params.getTextSizeLabel());

        //app download
        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    /**
     * Only stored here; getLayoutResId returns 0 until this is called.
     */
    public final void setLayoutResId(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }


    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * Subclasses may override this; it is read once, in the constructor.
     */
    protected int getComBoxViewType() {
        //收藏页使用类型4，其他使用类型1
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem baseNews, int position) {
        // Runs first so mBaseNews and mPosition are set before the status listener and
        // notifyItemExposure read them.
        super.onBindViewHolder(baseNews, position);
        // Every item bound to this holder must be an InfoStreamNewsBean; any other NewsCardItem
        // throws a ClassCastException here.
        InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;

        //标题
        String title = bean.getTitle();
        mTvTitle.setText(title);

        fillComBoxView(bean);
        fillAppDownloadView(bean);

        if (bean.isAd()) {
            //广告条目
            bean.setNewsStatusListener(mOnStatusListener);
            // The whole row is the only click view, so a tap anywhere on it goes to the ad SDK's
            // click handling.
            mClickViews.clear();
            mClickViews.add(itemView);
            // For download ads the ad logo is registered as the creative view. The download button
            // is routed to this.onClick, which hands several states on to the logo's click.
            if (bean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            // The dislike id follows the same split as fillComBoxView, which hides the strip's
            // dislike for download items and shows it for other ads.
            JJAdNativeBaseViewBinder viewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(bean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // The holder's context must be an Activity, or this cast throws.
            bean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, viewBinder);
        }

        if (mPrireRaPage.isFavoritePage()) {
            //收藏页：通过tag告知外层该View下方是否需要分隔线，当天最后一条收藏不需要
            if (bean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, false);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, true);
            }
        }
        // Reported at the end of every bind, including a rebind of the same item.
        notifyItemExposure();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Running pauses and DownPaused resumes. Successful, failed and installed states forward
        // to the logo's click, which is the creative view registered with the SDK. Any other
        // value, null included, since comparison is by ==, goes to the config check below.
        if (v == mComBoxDownload.getBtnDownload()) {
            //点击下载
            InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;

            AppDownStatus cpuDownStatus = bean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + cpuDownStatus);

            if (AppDownStatus.Running == cpuDownStatus) {
                //正在下载
                bean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == cpuDownStatus) {
                //暂停下载
                bean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == cpuDownStatus) {
                //下载成功(未安装)
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == cpuDownStatus) {
                //下载失败
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == cpuDownStatus) {
                //已经安装
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // The config flag decides between a click on the whole row, which is the
                // registered click view, and a click on the logo.
                if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                    itemView.performClick();
                } else {
                    //默认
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
        // baseNews is null when the holder is recycled before any bind, because BaseViewHolder
        // passes its mBaseNews as it stands.
        if (baseNews != null) {
            InfoStreamNewsBean bean = (InfoStreamNewsBean) baseNews;
            bean.setNewsStatusListener(null);
        }

        //记得清空Glide请求，避免Holder被复用的时候，原来的图片显示到复用的Holder上。
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

    /**
     * Ads get no label, an ad logo only if the page allows it, a fixed author text, no time or
     * play count, and a dislike only when they are not download items. News items get label,
     * origin and play count, and no dislike. The time is added only when the item type is not 9
     * and the page supports it. Example: a news item of type 9 on a page that supports time keeps
     * updateTime null and calls setTextParams(null, false, playCounts).
     */
    protected void fillComBoxView(InfoStreamNewsBean bean) {
        //Combox
        boolean isAd = bean.isAd();
        if (isAd) {
            mComBoxView.setLabelText(null);
            //根据个性化设置决定是否显示广告logo
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            //作者
            mComBoxView.setAuthorText("精选推荐");

            if (!bean.isAppDownload()) {
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                //下载条目
                mComBoxView.setMisLikeVisibility(View.GONE);

            }
        } else {
            String updateTime = null;
            if (9 != mItemViewType) {
                //类型为9的条目不显示时间
                if (mPrireRaPage.isSupportComBoxUpdateTime()) {
                    updateTime = FeedParseHelper.getTransformedDateString(bean.getNewsUpdateTime());
                }
            }
            mComBoxView.setLabelText(bean.getLabel());

            String authorName = bean.getOrigin();
            mComBoxView.setAuthorText(authorName);

            int playCounts = bean.getPlayCounts();
            mComBoxView.setTextParams(updateTime, false, playCounts);

            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        //作者头像逻辑：非广告且有头像地址时显示头像；显示头像的一览新闻额外显示一览logo
        View vgAuthor = mComBoxView.getVgAuthor();
        // Some strip layouts have no author group or avatar, so each view is null-checked before
        // use.
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String authorUrl = bean.getIconUrl();
                AvatarImageView ivAuthor = mComBoxView.getIvAuthorIcon();
                if (ivAuthor != null) {
                    // The avatar is loaded only for non-ad items with a non-empty icon URL;
                    // otherwise it is hidden, so a reused holder never keeps an earlier avatar
                    // visible.
                    if (!isAd && !TextUtils.isEmpty(authorUrl)) {
                        Glide.with(getContext())
                                .load(authorUrl)
                                .into(ivAuthor);
                        ivAuthor.setVisibility(View.VISIBLE);
                    } else {
                        ivAuthor.setVisibility(View.GONE);
                    }
                }
                //是否显示一览logo
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // Depends on the avatar visibility set just above, so the logo shows only when
                    // the avatar is visible and DataCheckHelper.isYilan(bean) holds.
                    if (ivAuthor != null && ivAuthor.getVisibility() == View.VISIBLE
                            && DataCheckHelper.isYilan(bean)) {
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

        //收藏
        mComBoxView.setFavoriteStatus(bean.isFavStatus());
    }

    /**
     * 处理收藏点击事件和收藏状态显示
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();

        final boolean oldFavStatus = bean.isFavStatus();
        boolean newFavStatus = !oldFavStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + oldFavStatus);
        // The new state is shown before the outer listener answers; the end action below replaces
        // it with whatever the bean then holds.
        mComBoxView.setFavoriteStatus(newFavStatus);//先显示新的收藏状态，结束后再按实际状态刷新

        // Blocks a second toggle while one is pending; the end action makes the button clickable
        // again.
        btnFav.setClickable(false);
        // With no listener set, BaseViewHolder runs the end action at once. Example: old false,
        // the button shows true, then the action reads false from the unchanged bean and shows
        // false again.
        notifyClickFavorite(newFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                // Reads mBaseNews when the callback runs, not the bean captured at click time.
                InfoStreamNewsBean bean = (InfoStreamNewsBean) mBaseNews;
                boolean favStatus = bean.isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    /**
     * The bar is shown only for download items. Its name and button text come from the bean's
     * current status and progress, so a rebound holder starts from the right state before any
     * listener callback.
     */
    private void fillAppDownloadView(InfoStreamNewsBean bean) {
        if (bean.isAppDownload()) {
            //是下载类型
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
        // The label is derived only from the status and progress through AppDownStatus.getBtnText.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, downProgress));
    }


    /**
     * One listener instance is shared by every ad bean bound to this holder over time; each bind
     * of an ad sets it on the bean and each recycle clears it.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews,
                                               @Nullable String pkg,
                                               AppDownStatus downStatus,
                                               int progress) {
            // Ignores updates from a bean that is no longer the bound item, so another bean's
            // progress never lands on this row.
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkg + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }

        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            // Passes true as clickHasHandled, unlike a plain row click from
            // BaseViewHolder.onClick, which passes false.
            notifyItemClick(true);
        }

    };
}
