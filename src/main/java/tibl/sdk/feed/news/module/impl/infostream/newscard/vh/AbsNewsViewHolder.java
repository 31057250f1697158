/*
 * Binds a news or ad item to a card row made of a title, a bottom info bar (ComBoxView) and an
 * optional app-download strip. onBindViewHolder fills the title, then the info bar, then the
 * download strip, and for ads attaches mOnStatusListener and registers the click and creative
 * views through a JJAdNativeBaseViewBinder. Clicks arrive in onClick, which either routes the
 * download button by the item's current download status, toggles the favorite with the button
 * locked until a callback runs, or reports a dislike. The status listener writes download progress
 * into the button only while the same item is still bound, and onViewRecycled detaches it and
 * clears the author-icon image load.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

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

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.app.sdk.news.feed.core.infostream.PrireRaWidgetParams;
import tibl.e.e.e.e.a.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.CommonUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.AppDownStatus;
import tibl.sdk.lib.core.ext.app.infostream.entity.IBaseNews;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.a.infostream.newscard.presenter.DataCheckHelper;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxDownload;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.ComBoxView;
import tibl.e.e.e.e.infostream.R;
import tibl.e.e.e.e.infostream.baiducpu.FeedParseHelper;

public abstract class AbsNewsViewHolder extends BaseViewHolder
{
    /**
     * findViewById must find R.id.comBox in every layout used with this holder, since the
     * constructor calls inflate on it straight away.
     */
    @NonNull
    protected ComBoxView mComBoxView;

    protected ComBoxDownload mComBoxDownload;

    protected TextView mTvTitle;

    /**
     * Reused across binds: mClickViews is cleared and refilled on each ad bind, while
     * mCreativeViews is filled only for app-download ads.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    /**
     * Only stored and returned here; nothing in this holder reads it for its own work.
     */
    private int mLayoutResId;

    public AbsNewsViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage mPrireRaPage, MultiChannel multiChannel)
    {
        super(itemView, viewType, mPrireRaPage, multiChannel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        // Title and label text sizes come from the page's widget params and are applied once, at
        // construction, not on each bind.
        PrireRaWidgetParams mIPWidgetParams = mPrireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, mIPWidgetParams.getTextSizeTitle());
        // combox
        mComBoxView = itemView.findViewById(R.id.comBox);
        // getComBoxViewType is overridable and runs inside the constructor, so a subclass override
        // executes before that subclass's own fields are initialized.
        int comBoxViewType = getComBoxViewType();
        mComBoxView.inflate(comBoxViewType);
        // Clicks on the info bar's child views come back to this holder's onClick.
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(mIPWidgetParams.getTextSizeLabel());
        // app download view
        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);

    }

    /**
     * Hiding the strip for other items matters because a recycled row may have shown a download ad
     * before.
     */
    private void fillAppDownloadView(InfoStreamNewsBean newsBean) {
        if (newsBean.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(newsBean.getAppNameOrBrandName());
            updateDownloadStatus(newsBean.getAppDownStatus(), newsBean.getAppDownProgress());
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    /**
     * Optimistic toggle: the icon flips at once and the button is made unclickable so repeated
     * taps can't stack requests. Example: stored status false, so the icon shows true and the
     * button locks; when the Runnable runs it unlocks the button and redraws the icon from the
     * bean's stored status, whatever notifyClickFavorite did.
     */
    private void handleComBoxFavClick() {
        InfoStreamNewsBean infoStreamNewsBean = (InfoStreamNewsBean) mBaseNews;
        final View btnFav = mComBoxView.getBtnFavorite();
        boolean isFavStatus = infoStreamNewsBean.isFavStatus();
        boolean toFavStatus = !isFavStatus;
        DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + isFavStatus);
        mComBoxView.setFavoriteStatus(toFavStatus);
        btnFav.setClickable(false);
        notifyClickFavorite(toFavStatus, new Runnable() {
            @Override
            public void run() {
                btnFav.setClickable(true);
                boolean isF = ((InfoStreamNewsBean)mBaseNews).isFavStatus();
                DebugLogUtil.d(AbsNewsViewHolder.this.TAG, "点击 combox 收藏 <end> 当前收藏状态:" + isF);
                mComBoxView.setFavoriteStatus(isF);
            }
        });
    }

    /**
     * 更新下载状态 显示
     */
    private void updateDownloadStatus(AppDownStatus appDownStatus, int progress) {
        // Called both on bind and from mOnStatusListener, so the button text always comes from one
        // status-and-progress mapping.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(appDownStatus, progress));
    }

    protected void fillComBoxView(InfoStreamNewsBean newsBean)
    {
        // Stays null for ads, and for news when the update-time branch below isn't taken.
        String time = null;
        boolean isAd = newsBean.isAd();
        // Ads clear the label, use the page's ad-logo setting, pass a play count of 0 and show a
        // fixed author text instead of the item's origin.
        if (isAd) {
            mComBoxView.setLabelText(null);
            mComBoxView.setTextParams(time, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (!newsBean.isAppDownload()) { // 下载广告 由 下载view显示
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }
        } else {
            // News shows an update time only when the item view type is not 9 and the page
            // supports it; otherwise null is passed on.
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                time = FeedParseHelper.getTransformedDateString(newsBean.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(newsBean.getLabel());
            mComBoxView.setAuthorText(newsBean.getOrigin());
            mComBoxView.setTextParams(time, false, newsBean.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }
        // 头像设置
        View vgAuthor = mComBoxView.getVgAuthor();
        // The author group and its child views may be absent depending on the inflated info-bar
        // type, so each one is null-checked.
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String url = newsBean.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    // Ads never show an author icon; news hides it when the icon URL is empty.
                    if (isAd || TextUtils.isEmpty(url)) {
                        ivAuthorIcon.setVisibility(View.GONE);
                    } else {
                        Glide.with(getContext()).load(url).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    }
                }
                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // The logo depends on the icon's visibility set just above, so it is hidden
                    // whenever the icon is hidden, and shown only when DataCheckHelper.isYilan
                    // also holds.
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(newsBean)) {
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
        // 收藏
        mComBoxView.setFavoriteStatus(newsBean.isFavStatus());
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

    /**
     * The value returned is passed to ComBoxView.inflate: 4 on the favorites page, 1 on every
     * other page.
     */
    protected int getComBoxViewType()
    {
        if (mPrireRaPage.isFavoritePage()) {
            return 4;
        } else {
            return 1;
        }
    }

    @LayoutRes
    public final int getLayoutResId()
    {
        return mLayoutResId;
    }

    public final TextView getTitleView()
    {
        return mTvTitle;
    }

    public final void setLayoutResId(int layoutResId)
    {
        mLayoutResId = layoutResId;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position)
    {
        super.onBindViewHolder(newsCardItem, position);
        // Every item bound here must be an InfoStreamNewsBean; any other NewsCardItem throws
        // ClassCastException.
        InfoStreamNewsBean newsBean = (InfoStreamNewsBean) newsCardItem;

        String newsTitle = newsBean.getTitle();
        mTvTitle.setText(newsTitle);
        fillComBoxView(newsBean);
        fillAppDownloadView(newsBean);
        if (newsBean.isAd()) {
            // The listener is attached only for ads and removed again in onViewRecycled.
            newsBean.setNewsStatusListener(mOnStatusListener);
            mClickViews.clear();
            mClickViews.add(itemView);
            if (newsBean.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                // The download button gets this holder as listener only for download ads, which
                // onClick checks first.
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            // The dislike view id depends on the item: download ads use the one in the download
            // strip, other ads the one in the info bar.
            JJAdNativeBaseViewBinder.Builder builder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                .mainImageId(R.id.ivThumb)
                .dislikeId(newsBean.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                .titleId(R.id.tvTitle)
                .callToActionId(R.id.rootView);
            JJAdNativeBaseViewBinder binder = builder.build();
            // The context must be an Activity here, or the cast throws.
            newsBean.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, binder);
        }
        // Stores a Boolean under the divider tag: FALSE when the item is the last favorite of its
        // day, TRUE otherwise; on other pages the tag is not written.
        if (mPrireRaPage.isFavoritePage()) {
            if (newsBean.isLastFavOfDay()) {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }
        }
        // Reported after all views are filled, once per bind.
        notifyItemExposure();
    }

    /**
     * Kept as a single field instance so the very listener attached on bind is the one cleared on
     * recycle.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {

        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick "+baseNews);
            // 上报点击
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews baseNews, @Nullable String packageName, AppDownStatus downStatus, int progress) {
            // The identity check drops updates from an item this holder no longer shows, for
            // example after the row was rebound to another item.
            if (baseNews == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged "+ packageName +", downStatus:"+downStatus+", progress:"+progress);
                updateDownloadStatus(downStatus, progress);
            }

        }
    };


    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" +v);
        // Running pauses and DownPaused resumes; successful, failed and installed all simulate a
        // click on the ad logo, which was registered as a creative view.
        if (v == mComBoxDownload.getBtnDownload()) {
                InfoStreamNewsBean mNewsBean = (InfoStreamNewsBean) mBaseNews;
                AppDownStatus appDownStatus = mNewsBean.getAppDownStatus();
                DebugLogUtil.d(TAG, "onClick cpuDownStatus:" +appDownStatus);
                if (AppDownStatus.Running == appDownStatus) {
                    mNewsBean.pauseAppDownload();
                } else if (AppDownStatus.DownPaused == appDownStatus) {
                    mNewsBean.resumeAppDownload();
                } else if (AppDownStatus.DownSuccessful == appDownStatus) {
                    mComBoxDownload.getIvAdLogo().performClick();
                } else if (AppDownStatus.DownFailed == appDownStatus) {
                    mComBoxDownload.getIvAdLogo().performClick();
                } else if (AppDownStatus.InstallSuccessful == appDownStatus) {
                    mComBoxDownload.getIvAdLogo().performClick();
                } else {
                    // 应用下载弹窗确认策略
                    InfoStreamManager infoStreamManager = InfoStreamManager.getInstance();
                    // The chained getters assume the config response and its data are already
                    // loaded; a null anywhere along the chain throws.
                    boolean downAPPConfirmPolicy = infoStreamManager.getConfigResponse().getData().isDownAPPConfirmPolicy();
                    if (downAPPConfirmPolicy) {
                        // With the confirm policy on, the click goes to the whole item view,
                        // registered as a click view, instead of the ad logo.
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
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position)
    {
        super.onViewRecycled(newsCardItem, position);
        // The item may be null here; clearing its listener stops download callbacks from reaching
        // this holder after reuse.
        if (newsCardItem != null) {
            ((InfoStreamNewsBean) newsCardItem).setNewsStatusListener(null);
        }
        // Clears the Glide target so a pending author-icon load doesn't land on the view after it
        // is reused.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }
}
