/*
 * Binds one ad slot of a news card list: each new item hides and clears the slot, then asks
 * AdViewCache for an ad view, which arrives later through a WaitingAdCallBackEntry. The slot
 * container's tag holds the item currently bound and acts as the token that lets a late callback
 * tell whether the holder still shows the same item; setNewsBean and onViewAttachedToWindow set it
 * and onViewDetachedFromWindow clears it. When the ad arrives and the token matches, the view is
 * attached, the slot is shown, exposure is logged, and listeners are hooked for click statistics
 * and for removal of the ad. Detaching also unhooks the remove listener and drops the pending
 * entry from the cache's waiting queue, and reattaching hooks the listener back onto the ad view
 * still in the container.
 */
package tibl.d.d.d.d.infostream.newscard.item;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.d.d.d.d.infostream.InfoStreamManager;
import tibl.d.d.d.d.infostream.R;
import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.common.data.DataCache;
import tibl.d.d.d.d.infostream.common.debug.DebugLogUtil;
import tibl.sdk.core.lib.base.infostream.common.util.DeviceUtils;
import tibl.d.d.d.d.infostream.entity.ChannelBean;
import tibl.d.d.d.d.infostream.entity.InfoStreamNewsBean;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.d.d.d.d.infostream.entity.NewsCardItemAd;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayManager;
import tibl.d.d.d.d.infostream.listimageloader.BitmapDisplayView;
import tibl.d.d.d.d.infostream.newscard.cache.AdViewCache;
import tibl.d.d.d.d.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.lib.content.feed.infostream.newscard.view.RecyclerViewAdapter;
import tibl.d.d.d.d.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * Appends the instance hash in hex so that log lines from different holders, which share the
     * class name, can be told apart.
     */
    final String TAG = CardsItemAdPlaceHolder.class.getSimpleName() + "-" + Integer.toHexString(hashCode());

    private FrameLayout mAdPlaceContainer;

    private NewsCardItemAd mNewsCardItemAd;

    /**
     * Kept so onViewDetachedFromWindow can withdraw the most recent pending request; each
     * fillADView call replaces it.
     */
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;

    private boolean mDarkMode;
    private int mHolderWidth;

    /**
     * Remove listener created on the last successful load, kept so a reattached holder can
     * register it again on the ad view still in the container.
     */
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;

    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager bitmapDisplayManager,
                                  boolean darkMode, PrireRaPage fragment) {
        super(context, itemView, bitmapDisplayManager, darkMode, fragment);
        mDarkMode = darkMode;
        // The whole row stays GONE until an ad has loaded, so an empty slot takes no space in the
        // list.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;

        mHolderWidth = DataCache.getScreenWidth(context);
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> views) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    /**
     * Builds the ad request for one item and installs the callback that shows the result; nothing
     * is shown synchronously. Width example: with mHolderWidth 1080 and paddings of 24 on each
     * side, 1080 - 24 - 24 = 1032 px goes to DeviceUtils.px2dp before being set on the AdPosition.
     */
    private void fillADView(@Nullable final NewsCardItemAd newsCardItemAd, @NonNull final MultiChannel channel,
                            @NonNull final View itemView, @NonNull final FrameLayout adViewContainer,
                            final int position) {

        final String listDetailAdPosId = channel.getListADPlaceId();
        final String newsId = channel.getId();

        final int paddingLeft = adViewContainer.getPaddingLeft();
        final int paddingRight = adViewContainer.getPaddingRight();
        final int adWidth = DeviceUtils.px2dp(mContext, (mHolderWidth - paddingLeft - paddingRight));

        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + paddingLeft + ", paddingRight:" + paddingRight
                + ", adWidth:" + adWidth);

        //从广告缓存获取一个广告对象
        AdViewCache.getInstance().getAdView(mContext,
                channel.getPositionId(), newsId, listDetailAdPosId, newsCardItemAd, mDarkMode,
                new AdPosition.Builder()
                        .setWidth(adWidth)
                        .setHeight(0)
                        .build(),
                //广告回调
                mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(newsId, listDetailAdPosId, newsCardItemAd,
                        AdViewCache.getActivityCtxName(mContext)) {
                    @Override
                    public boolean onLoadSuccess(final AdBaseView adBaseView) {
                        boolean isBind = isBind(adViewContainer, newsCardItemAd);//这里需要再次判断防止重新填入已释放的view
                        DebugLogUtil.d(TAG, "onLoadSuccess isBind:" + isBind + ", " + adBaseView + ", newsCardItemAd: " + newsCardItemAd);
                        // The tag is compared by reference, so a holder rebound to another item,
                        // or detached with its tag null, refuses the view and the callback returns
                        // false.
                        if (isBind) {

                            mAdBaseView = adBaseView;
                            // A cached view may still sit in another container, and adding a view
                            // that already has a parent makes Android throw IllegalStateException.
                            removeFromParent(adBaseView);

                            adViewContainer.addView(adBaseView, new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

                            adViewContainer.setVisibility(View.VISIBLE);

                            itemView.setVisibility(View.VISIBLE);

                            RecyclerViewAdapter adapter = getAdapter();
                            // Exposure is recorded even when the card view is paused or in the
                            // background; this flag only tells the statistics call which case
                            // applied.
                            final boolean isResumeAndForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();

                            //埋点曝光
                            InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext,
                                    channel, "1.34.18", channel.getPositionId(), channel.getId(),
                                    -1, "", "", 3, channel.getListADPlaceId(),
                                    String.valueOf(newsCardItemAd.getDisplay()), isResumeAndForeground,
                                    newsCardItemAd.getUseScene());

                            AdViewCache.printAllChildViews("showAdView", adBaseView, "0");
                            //广告点击
                            adBaseView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Click statistics fire once per gesture, on ACTION_UP, and
                                    // the jump-other-page flag is then set for the channel's
                                    // position id through InfoStreamManager.
                                    if (event.getAction() == MotionEvent.ACTION_UP) {
                                        DebugLogUtil.d(TAG, "ACTION_UP");
                                        final ChannelBean firstChannel = channel.getFirstChannel();
                                        InfoStreamStatisticsPolicy.infosCardItemClickStatistics(
                                                mContext,
                                                channel,
                                                "1.34.18",
                                                channel.getPositionId(),
                                                channel.getId(),
                                                firstChannel.getAccessCp(),
                                                firstChannel.getCpKey(),
                                                "",
                                                3,
                                                channel.getListADPlaceId(),
                                                String.valueOf(newsCardItemAd.getDisplay()),
                                                newsCardItemAd.getUseScene());

                                        InfoStreamManager.getInstance().setIsJumpOtherPage(channel.getPositionId(), true);
                                    }
                                    // Returning false leaves the event unconsumed, so the ad view
                                    // still receives it and its own click handling runs.
                                    return false;
                                }
                            });

                            adBaseView.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {
                                @Override
                                public void onRemoveView() {
                                    DebugLogUtil.d(TAG, "removeView");
                                    //释放回调，adview，栈内同id广告
                                    adBaseView.setFeedViewOperateListener(null);
                                    // Hides the row and empties the slot before the adapter drops
                                    // the item at the position captured when this ad was
                                    // requested, then releases the cached view for this channel
                                    // and ad place.
                                    itemView.setVisibility(View.GONE);
                                    adViewContainer.setVisibility(View.GONE);
                                    adViewContainer.removeAllViews();
                                    getAdapter().removeItem(newsCardItemAd, position);
                                    AdViewCache.getInstance().releaseViewCache(channel.getId(), channel.getListADPlaceId(), newsCardItemAd);
                                }
                            });
                            // True reports that the view was shown; the false branch reports that
                            // it was refused.
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
    }

    final boolean isBind(View holderView, InfoStreamNewsBean newsBean) {
        // True only for the exact object set as the tag; a null item never counts as bound, even
        // when the tag is null too.
        return holderView.getTag() == newsBean && newsBean != null;
    }

    /**
     * Detaches a view from whatever parent holds it; a view without a parent is left alone.
     */
    static void removeFromParent(View adBaseView) {
        ViewGroup parent = (ViewGroup) adBaseView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(adBaseView);
            if (index != -1) {
                parent.removeView(adBaseView);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Restores the token cleared on detach, so a load that completes after reattachment is
        // accepted again.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        // Only when a load already succeeded and its AdBaseView is still the first child is the
        // remove listener registered again, since detaching cleared it.
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // Clearing the tag makes isBind fail for any callback that arrives while the holder is off
        // screen, and the latest pending entry is also taken out of the cache's waiting queue.
        mAdPlaceContainer.setTag(null);
        if (mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);
    }

    @Override
    public void setNewsBean(NewsCardItem newsBean, int position) {
        // The cast assumes only NewsCardItemAd items reach this holder; any other NewsCardItem
        // throws ClassCastException.
        mNewsCardItemAd = (NewsCardItemAd) newsBean;
        // A recycled holder may still show the previous ad, so the row is hidden and emptied and
        // the tag is switched to the new item before the new request, which makes callbacks for
        // the old item fail isBind.
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        // Passes the inherited mMultiChannel and mPosition fields, not the position argument.
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }
}
