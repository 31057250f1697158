/*
 * A RecyclerView holder for a feed ad item that stays hidden until an ad view is ready. Binding
 * hides the item, tags the container with the ad bean and asks AdViewCache for an ad view through
 * a waiting callback. When the ad loads, the view is inserted only if the container's tag still
 * holds that same bean. The holder then shows it, records exposure, hooks touches for click stats
 * and listens for ad removal. Attach and detach re-tag or clear the container and rewire the
 * removal listener, and detach drops the pending request from the cache's waiting queue.
 */
package tibl.sdk.news.feed.lib.core.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.f.f.f.f.a.infostream.InfoStreamManager;
import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.sdk.lib.feed.core.app.infostream.common.data.DataCache;
import tibl.f.f.f.f.a.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.base.lib.feed.infostream.common.util.DeviceUtils;
import tibl.app.feed.news.sdk.core.infostream.entity.ChannelBean;
import tibl.app.feed.news.sdk.core.infostream.entity.InfoStreamNewsBean;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItemAd;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.lib.core.base.app.infostream.listimageloader.BitmapDisplayView;
import tibl.f.f.f.f.a.infostream.newscard.cache.AdViewCache;
import tibl.f.f.f.f.a.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.f.f.f.f.a.infostream.newscard.view.RecyclerViewAdapter;
import tibl.sdk.lib.news.feed.core.infostream.stats.InfoStreamStatisticsPolicy;
import tibl.f.f.f.f.infostream.R;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The hex identity hash keeps log lines from different holder instances apart.
     */
    final String TAG="CardsItemAdPlaceHolder"+"-"+Integer.toHexString(hashCode());
    private FrameLayout mAdPlaceContainer;
    private NewsCardItemAd mNewsCardItemAd;
    private int mHolderWidth;
    private boolean mDarkMode;

    /**
     * Kept so onViewDetachedFromWindow can take this holder's pending request off AdViewCache's
     * waiting queue.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;

    /**
     * Kept so onViewAttachedToWindow can give the listener back to the ad view after detach has
     * cleared it.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;
    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager manager, boolean darkMode, PrireRaPage pageInfo) {
        super(context, itemView, manager, darkMode, pageInfo);
        mDarkMode = darkMode;

        // The item starts GONE so an empty ad slot takes no layout space until an ad view arrives.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();

        mType = -21;
        // The screen width stands in for the holder width when the ad width is worked out in
        // fillADView.
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int darkMode) {

    }

    //fillADView()将广告视图加到该条目的广告容器中
    private void fillADView(NewsCardItemAd newsCardItemAd,  MultiChannel channel, View itemView, FrameLayout mAdPlaceContainer, int position) {
        String listAdPlaceId = channel.getListADPlaceId();
        String channelId = channel.getId();
        int left = mAdPlaceContainer.getPaddingLeft();
        int right = mAdPlaceContainer.getPaddingRight();
        // Example: a 1080 px screen with 24 px left and right padding gives 1032 px, which px2dp
        // converts to the dp width passed in AdPosition; the height is passed as 0.
        int targertWidth = mHolderWidth - left - right;
        int targertHeight = 0;
        int tW1 = DeviceUtils.px2dp(mContext, targertWidth);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + left + ", paddingRight:" + right
                + ", adWidth:" + tW1);

        //通过AdViewCache获取AdView，加载完成后回调onLoadSuccess()
        AdViewCache.getInstance().getAdView(mContext,
                channel.getPositionId(),
                channelId,
                listAdPlaceId,
                newsCardItemAd,mDarkMode,
                new AdPosition.Builder().setWidth(tW1).setHeight(targertHeight).build(),
                mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(channelId,listAdPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
                    @Override
                    public boolean onLoadSuccess(AdBaseView adBaseView) {
                        // The holder may have been rebound or detached since the request, so the
                        // ad is placed only while the container is still tagged with this bean;
                        // otherwise false is returned and no view is touched.
                        boolean isBind = isBind(mAdPlaceContainer, newsCardItemAd);
                        DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adBaseView
                                + ", newsCardItemAd: " + newsCardItemAd);
                        if (isBind) {
                            mAdBaseView = adBaseView;
                            // 如果adBaseView中已经有一个parent，则需要先将它移除，否则会导致addView报错
                            removeFromParent(mAdBaseView);
                            mAdPlaceContainer.addView(mAdBaseView, new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                            mAdPlaceContainer.setVisibility(View.VISIBLE);
                            itemView.setVisibility(View.VISIBLE);

                            RecyclerViewAdapter mAdapter = getAdapter();
                            // Exposure is reported as foreground only when the card view is both
                            // resumed and in the foreground.
                            boolean isForeground = mAdapter.getAbsCardView().isResume()
                                    && mAdapter.getAbsCardView().isForeground();
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
                                    channel, "1.34.18",
                                    channel.getPositionId(), channel.getId(),
                                    -1, "", "", 3, channel.getListADPlaceId(),
                                    String.valueOf(newsCardItemAd.getDisplay()), isForeground, newsCardItemAd.getUseScene());
                            AdViewCache.printAllChildViews("showAdView", adBaseView, "0");
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View view, MotionEvent motionEvent) {
                                    // Only ACTION_UP records a click and marks the jump to another
                                    // page; returning false leaves the touch to the ad view
                                    // itself.
                                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "ACTION_UP");
                                        ChannelBean channelBean = channel.getFirstChannel();
                                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext,
                                                channel, "1.34.18",
                                                channel.getPositionId(), channel.getId(),
                                                channelBean.getAccessCp(), channelBean.getCpKey(), "",
                                                3, channel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()),
                                                newsCardItemAd.getUseScene());
                                        InfoStreamManager.getInstance().setIsJumpOtherPage(channel.getPositionId(), true);
                                    }
                                    return false;
                                }
                            });

                            // Stored in the field so a later attach can restore it after detach
                            // has cleared it.
                            adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    adBaseView.setFeedViewOperateListener(null);
                                    itemView.setVisibility(View.GONE);
                                    mAdPlaceContainer.setVisibility(View.GONE);
                                    mAdPlaceContainer.removeAllViews();
                                    RecyclerViewAdapter adapter = getAdapter();
                                    adapter.removeItem(newsCardItemAd, position);
                                    AdViewCache.getInstance().releaseViewCache(channel.getId(),channel.getListADPlaceId(),newsCardItemAd);
                                }
                            });
                            return true;
                        }
                        return false;
                    }
                });
    }

    /**
     * Compares by identity, so a container tagged with another item, or with null after detach, is
     * unbound; a null bean never counts as bound.
     */
    final boolean isBind(View view, InfoStreamNewsBean newsBean) {
        Object tag = view.getTag();
        return tag == newsBean && newsBean != null;
    }

    /**
     * Removes the view only when it has a parent that really lists it as a child.
     */
    static void removeFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if ((parent != null) && (parent.indexOfChild(view) != -1)) {
            parent.removeView(view);
        }
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {


    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Restores the tag cleared on detach, so ad callbacks that arrive after reattaching can
        // still bind.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // The listener is reattached only if one was created and the first child is an AdBaseView.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // With the tag cleared, isBind fails for any ad callback that arrives while the holder is
        // detached.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        //从AdViewCache的等待队列中移除自身
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    /**
     * @param cardInfo 　信息流数据
     * @param position 位置
     */
    @Override
    public void setNewsBean(NewsCardItem cardInfo, int position) {
        // The card is assumed to be a NewsCardItemAd; any other type throws ClassCastException
        // here.
        mNewsCardItemAd = (NewsCardItemAd) cardInfo;
        itemView.setVisibility(View.GONE);

        // setTag 防止复用问题
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        // Leftover views and the old ad reference from a previous binding are cleared before the
        // new request.
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        // The request uses the base class's mMultiChannel and mPosition fields.
        fillADView(mNewsCardItemAd,  mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

}
