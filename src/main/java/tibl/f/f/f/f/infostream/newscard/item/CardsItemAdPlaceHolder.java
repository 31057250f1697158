/*
 * Fills one list slot with an ad view fetched from AdViewCache, and keeps the card hidden until a
 * view actually arrives. Each bind hides the card, tags the container with the ad item and
 * registers a WaitingAdCallBackEntry. When the cache answers, the view is shown only if the
 * container's tag is still that same item, so a recycled holder never shows a stale ad. The tag is
 * the state the window callbacks share: detaching clears it and withdraws the pending request,
 * while re-attaching restores it and rehooks the remove listener. When the ad asks to be removed,
 * the card is hidden, the item is dropped from the adapter and the cached view is released.
 */
package tibl.f.f.f.f.infostream.newscard.item;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.smart.system.advertisement.AdBaseView;
import com.smart.system.advertisement.AdPosition;

import java.util.List;

import tibl.f.f.f.f.infostream.InfoStreamManager;
import tibl.smart.news.feed.sdk.infostream.R;
import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.sdk.base.core.lib.infostream.common.data.DataCache;
import tibl.smart.news.feed.sdk.infostream.common.debug.DebugLogUtil;
import tibl.sdk.feed.core.lib.infostream.common.util.DeviceUtils;
import tibl.f.f.f.f.infostream.entity.ChannelBean;
import tibl.f.f.f.f.infostream.entity.InfoStreamNewsBean;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.entity.NewsCardItemAd;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayManager;
import tibl.f.f.f.f.infostream.listimageloader.BitmapDisplayView;
import tibl.sdk.smart.system.core.infostream.newscard.cache.AdViewCache;
import tibl.sdk.smart.system.core.infostream.newscard.cache.WaitingAdCallBackEntry;
import tibl.sdk.news.feed.core.infostream.newscard.view.RecyclerViewAdapter;
import tibl.f.f.f.f.infostream.stats.InfoStreamStatisticsPolicy;

public class CardsItemAdPlaceHolder extends CardsItemBaseViewHolder {
    /**
     * The hash suffix tells holder instances apart in the logs, since many holders of this type
     * exist in one list.
     */
    final String TAG = "CardsItemAdPlaceHolder-" + Integer.toHexString(hashCode());
    private FrameLayout mAdPlaceContainer;
    private boolean mDarkMode = false;
    private int mHolderWidth;
    private NewsCardItemAd mNewsCardItemAd;
    private AdBaseView.FeedViewOperateListener mFeedViewOperateListener;
    AdBaseView mAdBaseView;
    private WaitingAdCallBackEntry mWaitingAdCallBackEntry;


    /**
     * The card and its container start GONE and empty, and only a successful load makes them
     * visible. The full screen width is cached here as the base for the ad width.
     */
    public CardsItemAdPlaceHolder(Context context, View itemView, BitmapDisplayManager manager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, manager, darkMode, prireRaPage);
        mDarkMode = darkMode;
        itemView.setVisibility(View.GONE);
        mAdPlaceContainer = (FrameLayout) itemView.findViewById(R.id.cards_item_adplace_container);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mType = -21;
        mHolderWidth = DataCache.getScreenWidth(context);
    }

    /**
     * Compares by reference, so the check passes only for the exact bean instance last set as the
     * tag. A null bean fails even when the tag is also null.
     */
    final boolean isBind(View view, InfoStreamNewsBean newsBean) {
        return view.getTag() == newsBean && newsBean != null;
    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    private void fillADView(final NewsCardItemAd newsCardItemAd, final MultiChannel multiChannel, final View itemView, final FrameLayout parent, final int position) {
        final String listADPlaceId = multiChannel.getListADPlaceId();
        final String dataSource = multiChannel.getId();
        int parentLeftPadding = parent.getPaddingLeft();
        int parentRightPadding = parent.getPaddingRight();
        // This is the width left inside the container's horizontal padding. For example, 1080 - 24
        // - 24 = 1032 px, which is then passed through px2dp.
        int adWidth = DeviceUtils.px2dp(this.mContext, mHolderWidth - parentLeftPadding - parentRightPadding);
        DebugLogUtil.d(TAG, "mHolderWidth:" + mHolderWidth + ", paddingLeft:" + parentLeftPadding + ", paddingRight:" + parentRightPadding + ", adWidth:" + adWidth);
        AdViewCache adViewCache = AdViewCache.getInstance();
        // Only the width comes from the layout, and the height is passed as 0.
        AdPosition adPosition = new AdPosition.Builder().setWidth(adWidth).setHeight(0).build();
        // The entry is kept in a field so onViewDetachedFromWindow can take this exact request out
        // of the cache's waiting queue.
        mWaitingAdCallBackEntry = new WaitingAdCallBackEntry(dataSource, listADPlaceId, newsCardItemAd, AdViewCache.getActivityCtxName(this.mContext)) {
            @Override
            public boolean onLoadSuccess(AdBaseView view) {
                // The answer can arrive after the holder was rebound to another item or detached
                // (tag null). The view is used only while the container is still tagged with the
                // item that was requested, and otherwise false is returned without touching the
                // view.
                boolean isBind = CardsItemAdPlaceHolder.this.isBind(parent, newsCardItemAd);
                DebugLogUtil.d(TAG , "onLoadSuccess isBind:" + isBind + ", " + view + ", newsCardItemAd: " +  newsCardItemAd );
                if(isBind) {//这是一个已经查找到可用的view的方法，但是这个view是否绑定到正确的holder则需要再次校验
                    mAdBaseView = view;
                    // A cached ad view may still sit in another container, and addView throws
                    // IllegalStateException for a child that already has a parent, so it is
                    // detached first.
                    CardsItemAdPlaceHolder.removeFromParent(view);
                    parent.addView(view, new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));//加到容器中
                    parent.setVisibility(View.VISIBLE);//显示容器
                    itemView.setVisibility(View.VISIBLE);//卡片显示出来
                    RecyclerViewAdapter adapter = CardsItemAdPlaceHolder.this.getAdapter();
                    // The exposure is reported as foreground only when the card view is both
                    // resumed and in the foreground.
                    boolean isForeground = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
                    InfoStreamStatisticsPolicy.infosCardItemExposureStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(),
                            -1, "", "", 3, multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()), isForeground, newsCardItemAd.getUseScene());
                    AdViewCache.printAllChildViews("showAdView", view, "0");
                    // The listener returns false, so the ad view still receives and handles the
                    // touch. The click statistic is sent only on ACTION_UP, and it needs a first
                    // channel whose access CP parses as an integer.
                    view.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                DebugLogUtil.d(TAG, "ACTION_UP");

                                ChannelBean channelBean = multiChannel.getFirstChannel();
                                InfoStreamStatisticsPolicy.infosCardItemClickStatistics(mContext, multiChannel, "1.34.18", multiChannel.getPositionId(), multiChannel.getId(),
                                        Integer.valueOf(channelBean.getAccessCp()), channelBean.getCpKey(), "", 3,
                                        multiChannel.getListADPlaceId(), String.valueOf(newsCardItemAd.getDisplay()),
                                        newsCardItemAd.getUseScene());
                                InfoStreamManager.getInstance().setIsJumpOtherPage(multiChannel.getPositionId(), true);//记录跳转到别的页面
                            }
                            return false;
                        }
                    });
                    // The listener is kept in a field because onViewDetachedFromWindow unhooks it
                    // and onViewAttachedToWindow hooks the same instance back on.
                    view.setFeedViewOperateListener(mFeedViewOperateListener = new AdBaseView.FeedViewOperateListener() {

                        @Override
                        public void onRemoveView() {
                            DebugLogUtil.d(TAG, "removeView");
                            // The listener is unhooked before anything else, then the card is
                            // hidden and emptied, the item is removed at the position captured
                            // when the view was bound, and the cache entry is released so the used
                            // ad is not handed out again.
                            view.setFeedViewOperateListener(null);
                            itemView.setVisibility(View.GONE);//卡片隐藏
                            parent.setVisibility(View.GONE);//广告容器隐藏
                            parent.removeAllViews();//移除广告
                            RecyclerViewAdapter adapter = getAdapter();
                            adapter.removeItem(newsCardItemAd, position);
                            AdViewCache.getInstance().releaseViewCache(multiChannel.getId(), multiChannel.getListADPlaceId(), newsCardItemAd);//已经使用的广告需要释放
                        }
                    });
                    return true;
                }
                return false;
            }
        };
        // The result comes back only through mWaitingAdCallBackEntry.onLoadSuccess and never
        // through a return value.
        adViewCache.getAdView(this.mContext, multiChannel.getPositionId(), dataSource, listADPlaceId, newsCardItemAd, mDarkMode, adPosition, mWaitingAdCallBackEntry);
    }

    /**
     * Does nothing when the view has no parent. Otherwise it removes the view only if the parent
     * really lists it as a child.
     */
    static void removeFromParent(View view) {
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        if (viewGroup != null && viewGroup.indexOfChild(view) != -1) {//将当前view从原来的容器中移除
            viewGroup.removeView(view);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem newsCardItem, int position) {
        // The cast throws ClassCastException if any item other than a NewsCardItemAd is bound
        // here.
        mNewsCardItemAd = (NewsCardItemAd) newsCardItem;
        itemView.setVisibility(View.GONE);
        // The tag must be set before fillADView, because the load callback checks it with isBind.
        // The reset steps that follow clear anything left from the previous item, since the holder
        // is reused.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        mAdPlaceContainer.setVisibility(View.GONE);
        mAdPlaceContainer.removeAllViews();
        mAdBaseView = null;
        fillADView(mNewsCardItemAd, mMultiChannel, itemView, mAdPlaceContainer, mPosition);
    }

    @Override
    public void onViewDetachedFromWindow() {
        DebugLogUtil.d(TAG, "onViewDetachedFromWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // With the tag cleared, any later onLoadSuccess fails isBind. With the listener unhooked,
        // a remove request from the ad no longer touches this holder while it is off screen.
        mAdPlaceContainer.setTag(null);
        if(mAdBaseView != null) {
            mAdBaseView.setFeedViewOperateListener(null);
            mAdBaseView = null;
        }
        AdViewCache.getInstance().removeWaitingAdViewQueue(mWaitingAdCallBackEntry);

    }

    @Override
    public void onViewAttachedToWindow() {
        DebugLogUtil.d(TAG, "onViewAttachedToWindow mAdPlaceContainer:" + mAdPlaceContainer.hashCode());
        // The tag is restored so the bound item counts as current again. The listener is rehooked
        // only if an earlier load created one and an AdBaseView is still the container's first
        // child.
        mAdPlaceContainer.setTag(mNewsCardItemAd);
        if (mFeedViewOperateListener != null && mAdPlaceContainer.getChildCount() > 0
                && mAdPlaceContainer.getChildAt(0) instanceof AdBaseView) {
            mAdBaseView = (AdBaseView) mAdPlaceContainer.getChildAt(0);
            mAdBaseView.setFeedViewOperateListener(mFeedViewOperateListener);
        }
    }

}
