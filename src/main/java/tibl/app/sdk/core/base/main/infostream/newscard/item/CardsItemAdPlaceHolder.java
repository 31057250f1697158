/*
 * A feed-card holder that stays hidden until an ad view arrives and then shows it inside its
 * container. setNewsBean hides the item, tags the container with the bound ad item and calls
 * fillADView. fillADView asks AdViewCache for a view as wide as the screen minus the container
 * padding, and passes it a WaitingAdCallBackEntry. When that callback fires, isBind compares the
 * container tag with the ad item captured at request time, so a view that arrives after the holder
 * was rebound or detached is refused. Attach and detach set and clear that tag and reinstall or
 * drop the remove listener, and detach also takes the pending callback out of the cache's waiting
 * queue.
 */
package tibl.app.sdk.core.base.main.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.app.sdk.news.feed.core.infostream.InfoStreamManager;
import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.common.data.DataCache;
import tibl.app.sdk.core.base.main.infostream.common.debug.DebugLogUtil;
import tibl.smart.libs.sdk.module.core.infostream.common.util.DeviceUtils;
import tibl.sdk.lib.core.ext.app.infostream.entity.ChannelBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.module.app.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.AdViewCache;
import tibl.sdk.core.lib.module.app.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.RecyclerViewAdapter;
import sdk.base.core.lib.module.app.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.app.sdk.core.base.infostream.R;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {

    /**
     * The hex hash code tells apart the log lines of different holder instances.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    /**
     * Set once from the screen width in the constructor rather than from a measured layout.
     */
    private int mHolderWidth;//viewHolder的宽度
    private FrameLayout mAdPlaceContainer;
    private NewsCardItemAd mNewsCardItemAd;
    private boolean mDarkMode;
    /**
     * Kept so onViewDetachedFromWindow can take this callback out of AdViewCache's waiting queue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    /**
     * Kept after a successful load so a reattached holder can put it back on the ad view still
     * inside the container.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    /**
     * The ad view now shown; it is cleared on rebind and on detach.
     */
    AdBaseView mAdBaseView;

    public CardsItemAdPlaceHolder(Context context, View v, BitmapDisplayManager bitmapDisplayManager, boolean darkMode, PrireRaPage infoPage) {
        super(context, v, bitmapDisplayManager, darkMode, infoPage);
        mDarkMode = darkMode;
        v.setVisibility(View.GONE);//外面的容器给隐藏掉
        //获取容器
        mAdPlaceContainer = v.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    /**
     * Left empty because the holder has no image views of its own; everything it shows is the ad
     * view.
     */
    @Override
    protected void addImageViews(List<BitmapDisplayView> imageViews) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    /**
     * 请求广告视图并填充到容器中
     */
    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel multiChannel,
                            final View itemView, final FrameLayout mAdPlaceContainer, final int position) {
        final String listADPlaceId = multiChannel.getListADPlaceId();
        final String channelId = multiChannel.getId();
        int paddingLeft = mAdPlaceContainer.getPaddingLeft();
        int paddingRight = mAdPlaceContainer.getPaddingRight();
        // Example: with a 1080 px screen and 24 px padding on each side, 1080 - 24 - 24 = 1032 px,
        // which px2dp then converts before the request.
        int adWidth = mHolderWidth - paddingLeft - paddingRight;
        adWidth = DeviceUtils.px2dp(mContext, adWidth);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" +
                paddingLeft + ", paddingRight:" + paddingRight + ", adWidth:" + adWidth);
        // The callback is stored in mWaitingAdCallBackEntry in the same expression that passes it,
        // so a detach can remove it even before any ad has loaded.
        AdViewCache.getInstance().getAdView(mContext, multiChannel.getPositionId(), channelId, listADPlaceId, newsCardItemAd, mDarkMode,
                new AdPosition.Builder().setWidth(adWidth).setHeight(0).build(), mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId, listADPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
                    @Override
                    public boolean onLoadSuccess(AdBaseView view) {
                        // The tag holds the item bound now, or null after detach, so a late view
                        // for an earlier item fails this identity check and false goes back to the
                        // cache.
                        boolean ret = isBind(mAdPlaceContainer, newsCardItemAd);
                        DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + ret + ", " + view + ", newsCardItemAd: " + newsCardItemAd);
                        if (ret) {
                            mAdBaseView = view;
                            // A View can have only one parent, so a cached view still inside
                            // another container must come out first, or addView throws
                            // IllegalStateException.
                            removeFromParent(view);
                            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            mAdPlaceContainer.addView(view, params);
                            // Both the container and the item view were hidden in setNewsBean and
                            // become visible only here.
                            mAdPlaceContainer.setVisibility(View.VISIBLE);
                            itemView.setVisibility(View.VISIBLE);
                            RecyclerViewAdapter adapter = getAdapter();
                            // The exposure is recorded at load time, and isShow is true only when
                            // the card view is both resumed and in the foreground.
                            boolean isShow = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, multiChannel, "1.34.18",
                                    multiChannel.getPositionId(), multiChannel.getId(), -1, "", "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), isShow, newsCardItemAd.getUseScene());
                            AdViewCache.printAllChildViews("showAdView", view, "0");
                            // The listener returns false, so the ad view still handles every touch
                            // itself; only ACTION_UP also records a click and marks a jump to
                            // another page.
                            view.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "ACTION_UP");
                                        ChannelBean channelBean = multiChannel.getFirstChannel();
                                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, multiChannel, "1.34.18",
                                                multiChannel.getPositionId(), multiChannel.getId(), Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(), "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), newsCardItemAd.getUseScene());
                                        InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(), true);
                                    }
                                    return false;
                                }
                            });
                            // On removal the item is hidden and emptied, taken out of the adapter
                            // at the position captured when fillADView was called, and its cache
                            // entry is released.
                            view.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    view.setFeedViewOperateListener(null);
                                    itemView.setVisibility(View.GONE);
                                    mAdPlaceContainer.setVisibility(View.GONE);
                                    mAdPlaceContainer.removeAllViews();
                                    getAdapter().removeItem(newsCardItemAd, position);
                                    AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);
                                }
                            });
                            // Returning true tells the cache that this holder took the view.
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * The check uses reference identity, not equals, and a null item never counts as bound, even
     * though a cleared tag is also null.
     */
    final boolean isBind(View container, InfoStreamNewsBean newsBean) {
        return (container.getTag() == newsBean) && (newsBean != null);
    }

    /**
     * The cast assumes any parent is a ViewGroup, and the indexOfChild check skips removeView when
     * the child is not listed there.
     */
    static void removeFromParent(View child) {
        ViewGroup parent = (ViewGroup) child.getParent();
        if (parent != null && parent.indexOfChild(child) != -1) {
            parent.removeView(child);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // The tag is restored because detach cleared it.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // The listener is put back only if an earlier load created it and an AdBaseView is still
        // the first child.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // A null tag makes any onLoadSuccess still pending for this holder refuse its view.
        mAdPlaceContainer.setTag(null);
        if (null != mAdBaseView) {
            // The listener comes off so that a removal from the detached ad view no longer reaches
            // this holder.
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast requires the adapter to pass a NewsCardItemAd here.
        mNewsCardItemAd = (NewsCardItemAd) newsBean;
        itemView.setVisibility(View.GONE);
        // The tag must be set before fillADView, because a view delivered right away is checked
        // against it.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        // Any view from the previous item is cleared, so the card stays hidden until this item's
        // ad loads.
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

}
