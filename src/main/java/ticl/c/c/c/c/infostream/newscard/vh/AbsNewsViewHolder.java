/*
 * Base view holder for news and ad cards that fills the title, the info strip (ComBoxView) and the
 * app download box from an InfoStreamNewsBean, using the page's text sizes set in the constructor.
 * For ads, binding registers the card with the ad SDK through registerViewForInteraction and
 * attaches a status listener that forwards ad clicks and refreshes the download button text;
 * onViewRecycled detaches that listener. onClick drives downloads by the item's current download
 * status, toggles favorites through a round trip with notifyClickFavorite, and reports dislike
 * taps.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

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

import ticl.c.c.c.c.infostream.InfoStreamManager;
import ticl.c.c.c.c.infostream.R;
import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.PrireRaWidgetParams;
import ticl.c.c.c.c.infostream.baiducpu.FeedParseHelper;
import ticl.c.c.c.c.infostream.common.debug.DebugLogUtil;
import ticl.app.core.lib.sdk.infostream.common.util.CommonUtils;
import ticl.c.c.c.c.infostream.entity.AppDownStatus;
import ticl.c.c.c.c.infostream.entity.IBaseNews;
import ticl.c.c.c.c.infostream.entity.InfoStreamNewsBean;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.presenter.DataCheckHelper;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxDownload;
import ticl.c.c.c.c.infostream.newscard.view.ComBoxView;

public abstract class AbsNewsViewHolder extends BaseViewHolder {

    protected TextView mTvTitle;
    @NonNull
    protected ComBoxView mComBoxView;
    protected ComBoxDownload mComBoxDownload;

    /**
     * Lists handed to registerViewForInteraction: click views hold the whole card, creative views
     * hold the download box's ad logo.
     */
    private final ArrayList<View> mClickViews = new ArrayList<>();
    private final ArrayList<View> mCreativeViews = new ArrayList<>();

    private int mLayoutResId;

    public AbsNewsViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView, itemViewType, prireRaPage, channel);

        mTvTitle = itemView.findViewById(R.id.tvTitle);
        PrireRaWidgetParams prireRaWidgetParams = prireRaPage.getPrireRaWidgetParams();
        CommonUtils.setTextSize(mTvTitle, prireRaWidgetParams.getTextSizeTitle());

        mComBoxView = itemView.findViewById(R.id.comBox);
        // getComBoxViewType is called from this constructor, so an override runs before the
        // subclass's own field initializers and constructor body.
        mComBoxView.inflate(getComBoxViewType());
        mComBoxView.setChildViewClickListener(this);
        mComBoxView.setTextSize(prireRaWidgetParams.getTextSizeLabel());

        mComBoxDownload = itemView.findViewById(R.id.comBoxDownload);
    }

    @Override
    public void onBindViewHolder(@NonNull final NewsCardItem data, int position) {
        super.onBindViewHolder(data, position);
        // Every item bound here must be an InfoStreamNewsBean; the cast throws otherwise.
        final InfoStreamNewsBean item = (InfoStreamNewsBean) data;
        String title = item.getTitle();
        mTvTitle.setText(title);
        fillComBoxView(item);
        fillAppDownloadView(item);
        if (item.isAd()) {
            // Set on each ad bind and cleared in onViewRecycled, so status events reach the holder
            // that shows this item.
            item.setNewsStatusListener(mOnStatusListener);
            mClickViews.clear();
            mClickViews.add(itemView);
            // Only app download ads reset the creative views and route the download button through
            // onClick.
            if (item.isAppDownload()) {
                mCreativeViews.clear();
                mCreativeViews.add(mComBoxDownload.getIvAdLogo());
                mComBoxDownload.getBtnDownload().setOnClickListener(this);
            }

            JJAdNativeBaseViewBinder adViewBinder = new JJAdNativeBaseViewBinder.Builder(R.layout.smart_info_rv_item_left_img_right_txt)
                    .mainImageId(R.id.ivThumb)
                    .dislikeId(item.isAppDownload() ? R.id.downTvMisLike : R.id.bottom_container_mislike)
                    .titleId(R.id.tvTitle)
                    .callToActionId(R.id.rootView)
                    .build();
            // The context must be an Activity for this cast to succeed.
            item.registerViewForInteraction((Activity) getContext(), itemView, mClickViews, mCreativeViews, adViewBinder);
        }
        if (mPrireRaPage.isFavoritePage()) {
            // On the favorites page the last favorite of a day gets FALSE for the divider tag and
            // every other item gets TRUE.
            if (item.isLastFavOfDay()) {
                this.itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.FALSE);
            } else {
                this.itemView.setTag(R.id.smart_info_tag_rv_divider, Boolean.TRUE);
            }

        }
        // Exposure is reported only after all views are filled.
        notifyItemExposure();
    }

    private void fillAppDownloadView(InfoStreamNewsBean item) {
        // The box shows the app or brand name and the button text for the status and progress
        // stored on the item.
        if (item.isAppDownload()) {
            mComBoxDownload.setVisibility(View.VISIBLE);
            mComBoxDownload.geTvAppName().setText(item.getAppNameOrBrandName());
            AppDownStatus cpuDownStatus = item.getAppDownStatus();
            int downProgress = item.getAppDownProgress();
            updateDownloadStatus(cpuDownStatus, downProgress);
        } else {
            mComBoxDownload.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        DebugLogUtil.d(TAG, "点击 v:" + v);
        // Running pauses, DownPaused resumes, and DownSuccessful, DownFailed and InstallSuccessful
        // click the ad logo, a registered creative view. Any other status clicks the whole card, a
        // registered click view, when the config's confirm policy is on, else the ad logo; this
        // reads the config data, which must already be loaded.
        if (v == mComBoxDownload.getBtnDownload()) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) mBaseNews;
            AppDownStatus cpuDownStatus = item.getAppDownStatus();
            DebugLogUtil.d(TAG, "onClick cpuDownStatus:" + cpuDownStatus);
            if (AppDownStatus.Running == cpuDownStatus) {
                item.pauseAppDownload();
            } else if (AppDownStatus.DownPaused == cpuDownStatus) {
                item.resumeAppDownload();
            } else if (AppDownStatus.DownSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.DownFailed == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else if (AppDownStatus.InstallSuccessful == cpuDownStatus) {
                mComBoxDownload.getIvAdLogo().performClick();
            } else {
                if (InfoStreamManager.getInstance().getConfigResponse().getData().isDownAPPConfirmPolicy()) {
                    this.itemView.performClick();
                } else {
                    mComBoxDownload.getIvAdLogo().performClick();
                }
            }
        } else if (v == mComBoxView.getBtnFavorite()) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) mBaseNews;
            final View btnFav = mComBoxView.getBtnFavorite();
            boolean old = item.isFavStatus();
            // The new state shows at once and the button is disabled until notifyClickFavorite
            // runs the callback, which re-enables it and shows the item's stored state; e.g. old
            // false shows true at once, and if the item still reads false afterwards the icon goes
            // back to false.
            boolean isFavStatus = !old;
            DebugLogUtil.d(TAG, "点击 combox 收藏 <start> 当前收藏状态:" + old);
            mComBoxView.setFavoriteStatus(isFavStatus);
            btnFav.setClickable(false);
            notifyClickFavorite(isFavStatus, new Runnable() {
                @Override
                public void run() {
                    btnFav.setClickable(true);
                    boolean isFavStatus = ((InfoStreamNewsBean) mBaseNews).isFavStatus();
                    DebugLogUtil.d(TAG, "点击 combox 收藏 <end> 当前收藏状态:" + isFavStatus);
                    mComBoxView.setFavoriteStatus(isFavStatus);
                }
            });
        } else if (v == mComBoxView.getTvMisLike()) {
            DebugLogUtil.d(TAG, "点击[不喜欢]");
            notifyItemClickMisLike();
        }
    }

    @Override
    protected void onViewRecycled(@Nullable final NewsCardItem data, int position) {
        super.onViewRecycled(data, position);
        // data may be null; the listener is removed only when an item is known.
        if (data != null) {
            InfoStreamNewsBean item = (InfoStreamNewsBean) data;
            item.setNewsStatusListener(null);
        }
        // Clears the author icon's Glide load so a pending image does not land on the next bound
        // item.
        CommonUtils.clearGlideTarget(getContext(), mComBoxView.getIvAuthorIcon());
    }


    /**
     * 仅仅修改布局
     */
    public final void setLayoutResId(int resId) {
        mLayoutResId = resId;
    }

    @LayoutRes
    public final int getLayoutResId() {
        return mLayoutResId;
    }


    public final TextView getTitleView() {
        return mTvTitle;
    }

    protected void fillComBoxView(InfoStreamNewsBean item) {
        String updateTime = null;
        boolean isAd = item.isAd();
        // Ads: no label or update time, ad logo per page setting, play count 0, fixed author text,
        // and the strip's dislike button only for non-download ads. News: update time only when
        // the view type is not 9 and the page supports it, and dislike hidden.
        if (isAd) {
            mComBoxView.setLabelText(null);//广告去掉label、update time，只留下icon与标题
            mComBoxView.setTextParams(null, mPrireRaPage.isSupportComBoxAdLogo(), 0);
            mComBoxView.setAuthorText("精选推荐");
            if (!item.isAppDownload()) {//应用下载广告用下载模板右侧的不喜欢(mComBoxDownload)
                mComBoxView.setMisLikeVisibility(View.VISIBLE);
            } else {
                mComBoxView.setMisLikeVisibility(View.GONE);
            }

        } else {
            if (9 != mItemViewType && mPrireRaPage.isSupportComBoxUpdateTime()) {
                updateTime = FeedParseHelper.getTransformedDateString(item.getNewsUpdateTime());
            }
            mComBoxView.setLabelText(item.getLabel());
            mComBoxView.setAuthorText(item.getOrigin());
            mComBoxView.setTextParams(updateTime, false, item.getPlayCounts());
            mComBoxView.setMisLikeVisibility(View.GONE);
        }

        View vgAuthor = mComBoxView.getVgAuthor();
        // The author group is optional in the layout; when present it shows only if the page
        // supports avatars.
        if (vgAuthor != null) {
            if (mPrireRaPage.isSupportComBoxAvatar()) {
                vgAuthor.setVisibility(View.VISIBLE);
                String avatarUrl = item.getIconUrl();
                ImageView ivAuthorIcon = mComBoxView.getIvAuthorIcon();
                if (ivAuthorIcon != null) {
                    // The avatar loads only for non-ads with a non-empty URL.
                    if (isAd || TextUtils.isEmpty(avatarUrl)) {//若这里为广告样式或者没头像则隐藏
                        ivAuthorIcon.setVisibility(View.GONE);
                    } else {
                        Glide.with(getContext()).load(avatarUrl).into(ivAuthorIcon);
                        ivAuthorIcon.setVisibility(View.VISIBLE);
                    }
                }

                View ivCpLogo = mComBoxView.getIvCpLogo();
                if (ivCpLogo != null) {
                    // Depends on the avatar visibility set just above, so this order must stay;
                    // the logo shows only beside a visible avatar for items
                    // DataCheckHelper.isYilan accepts.
                    if (ivAuthorIcon != null && ivAuthorIcon.getVisibility() == View.VISIBLE && DataCheckHelper.isYilan(item)) {
                        ivCpLogo.setBackgroundResource(R.drawable.ic_yilan_logo);
                        ivCpLogo.setVisibility(View.VISIBLE);
                    } else {
                        ivCpLogo.setVisibility(View.GONE);
                    }
                }
            } else vgAuthor.setVisibility(View.GONE);
        }

        // Applied last so every bind, ad or not, resets the favorite icon from the item.
        mComBoxView.setFavoriteStatus(item.isFavStatus());
    }


    /**
     * One listener per holder, passed to each ad it binds; events are matched against the
     * currently bound item below.
     */
    private final IBaseNews.OnNewsStatusListener mOnStatusListener = new IBaseNews.OnNewsStatusListener() {
        @Override
        public void onAdClick(IBaseNews baseNews) {
            DebugLogUtil.d(TAG, "onAdClick " + baseNews);
            // An ad click is reported as an item click with true.
            notifyItemClick(true);
        }

        @Override
        public void onAppDownloadStatusChanged(@NonNull IBaseNews news, @Nullable String pkgName, AppDownStatus downStatus, int progress) {
            // Events for an item no longer bound here, e.g. after the holder was reused, are
            // ignored.
            if (news == getCurBaseNews()) {
                DebugLogUtil.d(TAG, "onAppDownloadStatusChanged " + pkgName + ", downStatus:" + downStatus + ", progress:" + progress);
                updateDownloadStatus(downStatus, progress);
            }
        }
    };

    private void updateDownloadStatus(AppDownStatus downStatus, int progress) {
        // Shared by fillAppDownloadView and the status listener, so both paths produce the same
        // button text.
        mComBoxDownload.getBtnDownload().setText(AppDownStatus.getBtnText(downStatus, progress));
    }

    protected int getComBoxViewType() {
        if (mPrireRaPage.isFavoritePage()) {
            return 4;//收藏
        }
        // Any page other than favorites uses type 1.
        return 1;
    }

    public ComBoxDownload getComBoxDownload() {
        return mComBoxDownload;
    }

}
