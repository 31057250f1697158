/*
 * Binds a news or ad item to a list row: it sets the title and fills the bottom info bar with
 * label, author, time, play count, avatar, favorite state and dislike button, and it shows a
 * download bar for app-download ads. For ads it attaches a status listener and registers the row's
 * views with the ad binder, so ad clicks and download progress come back through that listener.
 * Taps on the download button are dispatched by the current download status. Favorite taps flip
 * the icon at once and restore the real state in a callback. Recycling detaches the listener and
 * clears the avatar load.
 */
package tibl.app.sdk.feed.core.infostream.newscard.vh;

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

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.smart.system.news.sdk.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.PrireRaWidgetParams;
import tibl.app.sdk.feed.core.infostream.baiducpu.FeedParseHelper;
import tibl.smart.system.news.sdk.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.CommonUtils;
import tibl.f.f.f.f.infostream.entity.AppDownStatus;
import tibl.f.f.f.f.infostream.entity.IBaseNews;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.presenter.DataCheckHelper;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxDownload;
import tibl.sdk.news.feed.core.infostream.newscard.view.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {
    /**
     * Only stored through setLayoutResId and returned by the getter; nothing else here reads it.
     */
    private int mLayoutResId; // 布局id

    /**
     * Views passed as the clickable set on each ad bind; cleared first so a reused row does not
     * pile up views from earlier items.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    /**
     * Holds the download bar's ad logo for app-download ads; the download button triggers install,
     * retry and open by performing a click on that logo.
     */
    private final ArrayList<View> mCreativeViews = new ArrayList<>();
    protected TextView mTvTitle;    // 标题
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload; // 应用下载

    public AbsNewsViewHolder(@NonNull View view, int viewType, @NonNull PrireRaPage pageMeta, MultiChannel channelBean) {
        super(view, viewType, pageMeta, channelBean);
        mTvTitle = view.findViewById(R.id.tvTitle);
        PrireRaWidgetParams widgetParams = pageMeta.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, widgetParams.getTextSizeTitle());
        mComBoxView = (ComBoxView) view.findViewById(R.id.comBox);
        // getComBoxViewType reads mPrireRaPage, so that field must already be assigned when the
        // super constructor returns.
        mComBoxView.inflate(getComBoxViewType());
        // With the holder as child listener, favorite and dislike taps arrive in onClick.
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(widgetParams.getTextSizeLabel());
        mComBoxDownload = view.findViewById(R.id.comBoxDownload);
    }

    /**
     * 应用下载布局
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            // Rows are reused, so a non-download item must hide the bar a previous download ad may
            // have shown.
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Set on ad beans in onBindViewHolder and removed in onViewRecycled.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {

        @Override
        public void onAdClick(IBaseNews adNews) {
            DebugLogUtil.d(TAG, "onAdClick " + adNews);
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String pkgName, final AppDownStatus downStatus, final int progress) {
            // The identity check drops callbacks from a bean that is no longer shown, for example
            // when the row was rebound while an old download still reports progress.
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    protected void fillComBoxView(InfoStreamNewsBean newsBean) {
        String updateTime = null;
        if (newsBean.isAd()) {
            mComBoxView.setLabelText(null);

            // 广告logo
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);

            // 精选推荐
            mComBoxView.setAuthorText("精选推荐");

            // 不喜欢
            if (!newsBean.isAppDownload()) { // 应用下载，无"不喜欢"操作
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // View type 9 never shows the update time, even when the page supports it.
            if (9 != mItemViewType) {
                if (mPrireRaPage.isSupportComBoxUpdateTime()) {
                    updateTime = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
                }
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            // Ordinary news always passes false for the ad logo.
            mComBoxView.setTextParams(updateTime, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        // 头像显示
        View vgAuthor = mComBoxView.getVgAuthor();
        // Layouts without an author group return null here, so the avatar block is skipped for
        // them.
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String iconUrl = newsBean.getIconUrl();

                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    if (newsBean.isAd() || TextUtils.isEmpty(iconUrl)) { // 广告头像隐藏
                        ivAuthorIcon.setVisibility(View.GONE);
                    } else {
                        // The load is bound to the holder's context and cancelled in
                        // onViewRecycled.
                        Glide.with(getContext()).load(iconUrl).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    }
                }

                // 易览logo
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // The logo only appears beside a visible avatar, so ads and items with an
                    // empty icon URL never show it.
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE
                            && DataCheckHelper.isYilan(newsBean)) {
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


        mComBoxView.setFavoriteStatus(newsBean.isFavStatus()); // 收藏状态
    }

    /**
     * 下载操作
     */
    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }

    public final void setLayoutResId(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    public final TextView getTitleView() {
        return mTvTitle;
    }

    /**
     * Type 4 on the favorite page, 1 elsewhere; it runs inside the constructor, so overrides must
     * not depend on subclass fields.
     */
    protected int getComBoxViewType() {
        return mPrireRaPage.isFavoritePage() ? 4 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem item, int position) {
        super.onBindViewHolder(item, position);
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) item;
        String title = newsBean.getTitle();

        mTvTitle.setText(title);
        // Fills the info bar before the download bar; both only set view state and do not depend
        // on the ad registration below.
        fillComBoxView(newsBean);
        fillAppDownloadView(newsBean);

        if (newsBean.isAd()) {
            newsBean.setNewsStatusListener(mOnStatusListener);

            //可点击视图
            mClickViews.clear();
            // The whole row is the clickable area for the ad.
            mClickViews.add(itemView);

            if (newsBean.isAppDownload()) {
                //创意视图 需要单独列出,会自带点击响应事件。
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());

                // The holder handles this button itself in onClick instead of leaving it to the ad
                // binder.
                mComBoxDownload.getBtnDownload().setOnClickListener(this); // add click listener
            }

            // 这里是绑定自己的view id，这部分最好都是在register 之前进行调用
            JJAdNativeBaseViewBinder baseViewBinder = new JJAdNativeBaseViewBinder
                    .Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // The cast requires the holder's context to be an Activity.
            newsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, baseViewBinder);
        }

        if (mPrireRaPage.isFavoritePage()) {
            // On the favorite page the divider tag is false after the last favorite of a day and
            // true otherwise.
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }

        // Exposure is reported on every bind, including a rebind of the same item.
        notifyItemExposure(); // item exposure
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Running pauses and DownPaused resumes. Successful, failed and installed states click the
        // ad logo so the ad's own handler installs, retries or opens.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus downStatus = newsBean.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + downStatus);
            if (AppDownStatus.Running == downStatus) {
                //暂停下载
                newsBean.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == downStatus) {
                //继续下载
                newsBean.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == downStatus) {
                //安装
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == downStatus) {
                //重新下载
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == downStatus) {
                //执行打开操作
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                // Any other status, such as a download not yet started, follows the config policy:
                // with confirmation the whole row is clicked, otherwise the logo starts the
                // download. The config response and its data must be loaded by then.
                if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                    // 直接走itemView点击事件
                    itemView.performClick();
                } else {
                    // 政策:直接下载
                    mComBoxDownload.getIvAdLogo().performClick();
                }
            }
        } else if (v == mComBoxView.getBtnFavorite()) { // 点击收藏按钮
            // Favorite taps arrive through the info bar's child click listener set in the
            // constructor.
            handleComBoxFavClick();
        } else if (v == mComBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    /**
     * Shows the new state at once and disables the button so a second tap cannot send another
     * request before the callback runs.
     */
    private void handleComBoxFavClick() {
        final InfoStreamNewsBean newsBean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();

        boolean favStatus = newsBean.isFavStatus();
        final boolean toFavorite = !favStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + favStatus);

        // Example: an item not in favorites shows as favorited right away; if the bean is still
        // not a favorite when the callback runs, the icon reverts.
        mComBoxView.setFavoriteStatus(toFavorite);
        btnFav.setClickable(false);
        notifyClickFavorite(toFavorite, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                // Reads mBaseNews rather than the captured bean, so if the row was rebound
                // meanwhile the icon matches the item now shown.
                boolean favStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + favStatus);
                mComBoxView.setFavoriteStatus(favStatus);
            }
        });
    }

    private void updateDownloadStatus(final AppDownStatus downStatus, final int progress) {
        // The button text is computed from both status and progress, so each progress callback can
        // change it.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    @Override
    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {
        super.onViewRecycled(item, position);
        // The listener is only detached when the recycled item is passed in.
        if (item != null) {
            ((InfoStreamNewsBean) item).setNewsStatusListener(null);
        }
        // Cancels a pending avatar load so an old image cannot land in the reused row.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }

}
