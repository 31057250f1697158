/*
 * Shows an entry element, a ready-made view from the page's entry element cache, inside a feed
 * row. On bind it gives the NewsEntry a content position id if it has none and takes a cached
 * element for it. If one is found, it puts the element's view in the row, reports an exposure and
 * sets a click listener that opens KsContentPageActivity; if not, the root view is hidden. Every
 * bind ends by asking the cache to preload elements for the channel. On recycle, the element goes
 * back to the cache with a timestamp, so setNewsBean must have run before onViewRecycled.
 */
package com.smart.system.infostream.newscard.item;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.smart.system.infostream.InfoStreamManager;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.PrireRaWidgetParams;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.IEntryElement;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.entity.NewsEntry;
import com.smart.system.infostream.entity.TextSize;
import com.smart.system.infostream.ks.KsContentPageActivity;
import com.smart.system.infostream.ks.KsStartActivityUtils;
import com.smart.system.infostream.listimageloader.BitmapDisplayManager;
import com.smart.system.infostream.listimageloader.BitmapDisplayView;
import com.smart.system.infostream.newscard.view.RecyclerViewAdapter;
import com.smart.system.infostream.stats.PrireRaStatsUtils;
import com.smart.system.infostream.widget.ViewUtils;
import com.smart.system.infostream.newscard.view.RecyclerViewBaseAdapter;

import java.util.List;

public class CardsItemEntryPlaceHolder extends CardsItemBaseViewHolder {
    private static final String TAG = "CardsItemEntryPlaceHolder";
    private FrameLayout mRootView;
    private NewsEntry mNewsEntry;
    /**
     * Set by setViewTextSize and read only at the next bind, in relayoutViews. It stays null until
     * then.
     */
    private TextSize mTitleTextSize;
    @Nullable
    private IEntryElement mIEntryElement;

    public CardsItemEntryPlaceHolder(Context context, View itemView, BitmapDisplayManager mImageManager, boolean darkMode, PrireRaPage prireRaPage) {
        super(context, itemView, mImageManager, darkMode, prireRaPage);
        mType = RecyclerViewBaseAdapter.ITEM_TYPE_ENTRY_PLACE;
        mRootView = itemView.findViewById(R.id.entry_place);
    }

    @Override
    protected void addImageViews(List<BitmapDisplayView> list) {

    }

    @Override
    public void setTitleColor(int color) {

    }

    @Override
    protected boolean supportLabel() {
        return false;
    }

    @Override
    public boolean canPlayDirectly() {
        return false;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder onViewRecycled");
        mRootView.setVisibility(View.GONE);
        mRootView.removeAllViews();
        // A nonzero elapsedRealtime stamp records when the entry left the screen. A bind that
        // finds an element sets it back to 0.
        mNewsEntry.setRecycledTime(SystemClock.elapsedRealtime());
        if (mIEntryElement != null) {
            // The element goes back to the cache before its click listener is cleared, so a later
            // bind of another row can reuse it.
            mPrireRaPage.getEntryElementCache().recycleEntryElement(mNewsEntry, mIEntryElement);
            mIEntryElement.setFeedClickListener(null);
        }
    }

    @Override
    public void setNewsBean(NewsCardItem mNewsCardItem, int position) {
        final NewsEntry newsEntry = (NewsEntry) mNewsCardItem;
        mNewsEntry = newsEntry;

        // Zero means no id has been assigned yet. The channel's next id is given once, so
        // rebinding the same entry keeps its id.
        if (newsEntry.getContentPosId() == 0) {
            newsEntry.setContentPosId(mMultiChannel.getNextTTContentId());
        }

        DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder setNewsBean " + newsEntry);
        IEntryElement iEntryElement = mPrireRaPage.getEntryElementCache().getEntryElement(newsEntry);
        mIEntryElement = iEntryElement;
        // Both the element and its inner getElement() must be present; otherwise the row takes the
        // empty branch.
        if (iEntryElement != null && iEntryElement.getElement() != null) {
            mNewsEntry.setRecycledTime(0);//标记为使用

            View element = mIEntryElement.getView();
            // A cached element's view may still be attached to the row that showed it last.
            ViewUtils.removeFromParent(element);
            mRootView.setVisibility(View.VISIBLE);
            mRootView.removeAllViews();//清场后才添加广告
            // Width fills the row, and the height comes from the element's getExpectHeight for
            // this context.
            mRootView.addView(element, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, mIEntryElement.getExpectHeight(mContext)));


            RecyclerViewAdapter adapter = getAdapter();
            boolean isResumeView = adapter.getAbsCardView().isResume() && adapter.getAbsCardView().isForeground();
            newsEntry.addExpCount();
            int sourceTagType;
            // Putting the constant first means a null entry source gives 4 instead of throwing.
            // For example, "chuanshanjia" gives 5 and any other value gives 4.
            if ("chuanshanjia".equals(newsEntry.getEntryCp())) {
                sourceTagType = 5;
            } else {
                sourceTagType = 4;
            }
            PrireRaStatsUtils.info_exp(mMultiChannel, mNewsEntry.getId(), mNewsEntry.getCpId(), null, mNewsEntry.getCpKey(), mNewsEntry.getCpSrc(), null, null, mNewsEntry.getUseScene(), String.valueOf(sourceTagType), isResumeView, newsEntry.getExpCount(), false, null, null);

            mIEntryElement.reportShow();

            // mTitleTextSize is null here if setViewTextSize has not been called yet.
            mIEntryElement.relayoutViews(mContext, itemView, element, mTitleTextSize);
            mIEntryElement.setFeedClickListener(listener);
        } else {
            mRootView.setVisibility(View.GONE);
            // Only the root view is hidden. The item view stays visible with its padding cleared.
            itemView.setPadding(0, 0, 0, 0);

            if (DebugLogUtil.isLogcatEnable()) {
                // The toast shows only when logcat debugging is on.
                Toast.makeText(mContext, "没有入口填充", Toast.LENGTH_LONG).show();
            }
        }
        // Runs whether or not an element was found, using the entry's content position id.
        mPrireRaPage.getEntryElementCache().preload(mContext, mMultiChannel.getFirstChannel().getEntryContent(),
                mMultiChannel.getPositionId(), newsEntry.getContentPosId());
    }

    @Override
    public void setViewTextSize(PrireRaWidgetParams params) {
        super.setViewTextSize(params);
        // The new size reaches the element only at the next setNewsBean.
        mTitleTextSize = params.getTextSizeTitle();
    }

    /**
     * One listener per holder. It reads mMultiChannel and mNewsEntry when the click happens, so it
     * reports whichever entry is bound at that moment.
     */
    private IEntryElement.OnEntryClickListener listener = new IEntryElement.OnEntryClickListener() {
        @Override
        public void handleFeedClick(int type, int itemPosition, View itemView) {
            DebugLogUtil.d(TAG, "CardsItemEntryPlaceHolder handleFeedClick " + type + ", itemPosition:" + itemPosition + ", itemView:" + itemView);
            KsStartActivityUtils.ActivityStartParam param = new KsStartActivityUtils.ActivityStartParam();
            // The holder's context must be an Activity, or this cast throws ClassCastException.
            param.mActivity = (Activity) mContext;
            param.mTargetActivityCls = KsContentPageActivity.class;
            param.mSourceView = itemView;

            Bundle extras = new Bundle();
            // The content page gets the channel name, the entry's content position id, the channel
            // position id and the channel's entry ad id.
            extras.putString("KEY_CHANNEL_NAME", mMultiChannel.getName());
            extras.putLong("KEY_KS_CONTENT_POS_ID", mNewsEntry.getContentPosId());
            extras.putString("KEY_POS_ID", mMultiChannel.getPositionId());
            extras.putString("KEY_AD_ID", mMultiChannel.getKsEntryAdId());
            param.mExtraParams = extras;

            KsStartActivityUtils.startActivityForResult(0, param);

            mNewsEntry.addClickCount();
            // Clicks are reported with source type 4 even for entries whose exposure was reported
            // with 5.
            PrireRaStatsUtils.info_click(mMultiChannel, mNewsEntry.getId(), mNewsEntry.getCpId(), null, mNewsEntry.getCpKey(), mNewsEntry.getCpSrc(), null, null, mNewsEntry.getUseScene(), "4", mNewsEntry.getClickCount(), null);

            InfoStreamManager.getInstance().setIsJumpOtherPage(mMultiChannel.getPositionId(), true);
        }

    };
}
