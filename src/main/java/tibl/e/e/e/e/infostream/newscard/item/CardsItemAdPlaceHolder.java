/*
 * Shows a list ad inside a news card list. setNewsBean resets the hidden container, tags it with
 * the ad item and asks AdViewCache for an ad view through a callback entry. When the ad loads, the
 * callback attaches the view only if the container's tag is still that same item, then reports
 * exposure and installs click and removal listeners. The attach and detach hooks keep that state
 * consistent: they set or clear the tag, reinstall or drop the removal listener, and detach also
 * withdraws the pending entry from the cache's waiting queue.
 */
package tibl.e.e.e.e.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.e.e.e.e.infostream.InfoStreamManager;
import tibl.sdk.news.feed.core.infostream.R;
import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.common.data.DataCache;
import tibl.sdk.news.feed.core.infostream.common.debug.DebugLogUtil;
import tibl.e.e.e.e.infostream.common.util.DeviceUtils;
import tibl.sdk.core.news.feed.infostream.entity.ChannelBean;
import tibl.sdk.core.news.feed.infostream.entity.InfoStreamNewsBean;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItemAd;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayManager;
import tibl.sdk.core.lib.ext.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.core.base.app.infostream.newscard.cache.AdViewCache;
import tibl.sdk.core.base.app.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.e.e.e.e.infostream.newscard.view.RecyclerViewAdapter;
import tibl.app.sdk.lib.core.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The hex hash code is part of the tag so log lines from different holder instances can be
     * told apart.
     */
    final String TAG = "CardsItemAdPlaceHolder-"+Integer.toHexString(this.hashCode());

    private NewsCardItemAd mNewsCardItemAd;
    private FrameLayout mAdPlaceContainer;
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;
    private boolean mDarkMode;
    /**
     * Set only from the screen width in the constructor, and used solely to size the ad request.
     */
    private int mHolderWidth;//当前这个ViewHolder的view的宽度

    public CardsItemAdPlaceHolder(Context ctx, View root, BitmapDisplayManager imageView, boolean isNightMode, PrireRaPage prireRaPage) {
        super(ctx, root, imageView, isNightMode, prireRaPage);

        mDarkMode = isNightMode;
        // Both the root and the container stay hidden until an ad view is actually attached in
        // onLoadSuccess.
        root.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) root.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        this.mType=-21;
        mHolderWidth = DataCache.getScreenWidth(ctx);
    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, MultiChannel multiChannel, final View itemView, final FrameLayout layoutView, final int itemPosition) {
        final String strPositionId = multiChannel.getListADPlaceId();
        final String strNeedShowTos = multiChannel.getId();
        int left = layoutView.getPaddingLeft();
        int right = layoutView.getPaddingRight();
        // Width left for the ad once the container's horizontal padding is removed. For example, a
        // 1080 px screen with 24 px padding on each side gives 1032 px before conversion to dp.
        int adWidth = DeviceUtils.px2dp(mContext, mHolderWidth - left - right);
        DebugLogUtil.d(TAG, "mHolderWidth:"+mHolderWidth+", paddingLeft:"+left+", paddingRight:"+right+", adWidth:"+adWidth);

        // Kept in a field so onViewDetachedFromWindow can take this same entry out of the cache's
        // waiting queue.
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(strNeedShowTos, strPositionId, newsCardItemAd, AdViewCache.getActivityCtxName(mContext)) {
            @Override
            public boolean onLoadSuccess(AdBaseView adBaseView) {
                // If the holder was rebound to another item or detached (tag cleared), the loaded
                // view is not attached here and false goes back to the cache.
                boolean isBind = isBind(layoutView, newsCardItemAd);
                DebugLogUtil.d(TAG,"onLoadSuccess isBind:"+isBind+", "+adBaseView+", newsCardItemAd: "+newsCardItemAd);
                if(isBind) {
                    mAdBaseView = adBaseView;
                    // A view can have only one parent, and addView throws if the ad view is still
                    // attached elsewhere, for example to the container of another holder.
                    removeFromParent(adBaseView);
                    layoutView.addView(adBaseView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
                    layoutView.setVisibility(View.VISIBLE);
                    itemView.setVisibility(View.VISIBLE);

                    final RecyclerViewAdapter adapter = getAdapter();
                    // Exposure is counted even when the card view is paused or in the background;
                    // this flag records that state in the statistics.
                    boolean isResumeForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                    String lastPosition = multiChannel.getPositionId();
                    String version = "1.34.18";
                    int needShowType = 3;
                    String needShowToKey = multiChannel.getId();
                    //新闻卡片广告位-展示统计
                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, multiChannel, version, lastPosition, needShowToKey,
                            -1, "", "", needShowType, multiChannel.getListADPlaceId(), newsCardItemAd.getDisplay()+"",isResumeForeground, newsCardItemAd.getUseScene());

                    AdViewCache.printAllChildViews("showAdView", adBaseView, "0");
                    // Each ACTION_UP is counted as a click. Returning false leaves the event
                    // unconsumed, so the ad view still receives and handles it.
                    adBaseView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if(event.getAction()==MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "ACTION_UP");
                                ChannelBean fm = multiChannel.getFirstChannel();
                                //点击广告位统计
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(),multiChannel.getId(),
                                        fm.getAccessCp(),fm.getCpKey(),"", 3, multiChannel.getListADPlaceId(), newsCardItemAd.getDisplay()+"", newsCardItemAd.getUseScene());
                                // Flags this position as having navigated to another page.
                                InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(),true);
                            }
                            return false;
                        }
                    });

                    // The listener is also stored in a field so onViewAttachedToWindow can give it
                    // back to the ad view after a detach cleared it.
                    adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG,"removeView");
                            // Removal unhooks the listener, hides and empties the container, drops
                            // the item from the adapter at the position captured when fillADView
                            // ran, and releases the cached view.
                            adBaseView.setFeedViewOperateListener(null);
                            itemView.setVisibility(View.GONE);
                            layoutView.setVisibility(View.GONE);
                            layoutView.removeAllViews();
                            getAdapter().removeItem(newsCardItemAd, itemPosition);
                            AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);
                        }
                    });
                }
                return isBind;
            }
        };

        AdViewCache.getInstance().getAdView(mContext, multiChannel.getPositionId(),strNeedShowTos,strPositionId,newsCardItemAd, mDarkMode, new AdPosition.Builder()
                .setWidth(adWidth)
                .setHeight(0)
                .build(), mWaitingAdCallBackEntry);
    }

    /**
     * Compares by reference, not equals, so only the exact item instance bound in setNewsBean
     * matches. A null item never matches, even when the tag is null.
     */
    final boolean isBind(View view, InfoStreamNewsBean news) {
        return view.getTag() == news && news != null;
    }

    /**
     * Does nothing when the view has no parent or the parent does not list it as a child.
     */
    static void removeFromParent(View currentView) {
        ViewGroup viewGroup = (ViewGroup) currentView.getParent();
        if (viewGroup != null) {
            int  i = viewGroup.indexOfChild(currentView);
            if (i != -1) {
                viewGroup.removeView(currentView);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG,"onViewAttachedToWindow mAdPlaceContainer:"+ mAdPlaceContainer.hashCode());
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG,"onViewDetachedFromWindow mAdPlaceContainer:"+ mAdPlaceContainer.hashCode());
        mAdPlaceContainer.setTag(null);

        if(mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }

        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> imageList) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setNewsBean(NewsCardItem newsItem,final int position) {
        mNewsCardItemAd = (NewsCardItemAd) newsItem;

        itemView.setVisibility(View.GONE);
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    @Override
    public void setTitleColor(int nightMode) {

    }
}
