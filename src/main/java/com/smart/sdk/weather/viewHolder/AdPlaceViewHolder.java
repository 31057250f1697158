/*
 * Shows a feed ad in a list row. Binding asks the shared AqiResources pool for an AdBaseView,
 * using the row's text as the page name and the screen width in dp. The callback attaches the view
 * only if the row still holds the same item and has not been recycled. Two paths can end the ad:
 * the holder being recycled, and the ad itself calling onRemoveView. Both go through
 * handleViewRecycled, which hides the row, hands the item back to the pool and unhooks the
 * listener from the ad view stored in adView.
 */
package com.smart.sdk.weather.viewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smart.sdk.weather.ad.AdParams;
import com.smart.sdk.weather.bean.TextHolder;
import com.smart.sdk.weather.databinding.AdPlaceItemBinding;
import com.smart.sdk.weather.ui.AqiResources;
import com.smart.sdk.weather.ui.DataItem;
import com.smart.sdk.weather.utils.DebugLogUtil;
import com.smart.system.advertisement.AdBaseView;
import com.smart.system.commonlib.CommonUtils;
import com.smart.system.commonlib.DisplayUtils;
import com.smart.system.commonlib.module.rv.ReuseCallback;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.download.common.data.DataCache;

public class AdPlaceViewHolder extends BaseViewHolder<DataItem<TextHolder>> {
    private int widthDp = 0;
    private AdPlaceItemBinding binding;
    private AdBaseView adView;
    private AqiResources recycler;

    public AdPlaceViewHolder(Context context, @NonNull AdPlaceItemBinding binding, AqiResources recycler) {
        super(context, binding.getRoot());
        this.binding = binding;
        this.recycler = recycler;

        int screenWidth = DataCache.getScreenWidth(getContext());
        // Worked out once per holder, so every ad request asks for the full screen width.
        widthDp = DisplayUtils.px2dp(getContext(), screenWidth);
    }

    /**
     * Lets the ad view ask to be taken down; that runs the same teardown as a recycle, so the row
     * collapses to GONE.
     */
    private AdBaseView.FeedViewOperateListener feedListener = new AdBaseView.FeedViewOperateListener() {
        @Override
        public void onRemoveView() {
            DebugLogUtil.logDebug(TAG, "[模版广告]AdBaseView.FeedViewOperateListener.onRemoveView");
            handleViewRecycled();
        }

        @Override
        public void onADExposure() {
        }

        @Override
        public void onAdClick() {
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    private boolean bindAdView(DataItem<TextHolder> item, AdBaseView adView, int position) {
        // The ad can arrive late. If the holder was rebound to another item or recycled in the
        // meantime, the view is not attached and false is returned.
        if (item == null || item != getItem() || isViewRecycled()) {
            return false;
        }

        DebugLogUtil.logDebugFormat(TAG, "onBindViewHolder[%d] 请求广告[%s]<END> isBinding[%s], adView:%s", position,
                item.getData().getText(), true, adView);
        this.adView = adView;
        adView.setFeedViewOperateListener(feedListener);
        adView.setShowedOnScreen(true);
        // Android throws if a view that already has a parent is added again, so a pooled ad view
        // is detached from its old row first.
        CommonUtils.removeFromParent(adView);
        binding.adViewContainer.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binding.adViewContainer.setVisibility(View.VISIBLE);
        itemView.setVisibility(View.VISIBLE);

        notifyItemExposure(null);

        // Returning false leaves the touch unconsumed, so the ad view still handles its own
        // clicks; ACTION_UP is only logged.
        adView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    DebugLogUtil.logDebug(TAG, "AdBaseView ACTION_UP");
                }
                return false;
            }
        });

        return true;
    }

    /**
     * Can run twice for one bind, once from onRemoveView and once from onViewRecycled; the null
     * check on adView keeps the second run from touching a view that is already released.
     */
    private void handleViewRecycled() {
        itemView.setVisibility(View.GONE);
        binding.adViewContainer.setVisibility(View.GONE);
        binding.adViewContainer.removeAllViews();
        recycler.recycle(getItem());
        if( this.adView != null){
            // Clears the listener so a later onRemoveView from this pooled view, now shown in
            // another row, cannot hide this row.
            this.adView.setFeedViewOperateListener(null);
            this.adView = null;
        }
    }

    @Override
    public void onBindViewHolder(DataItem<TextHolder> item, int position) {
        super.onBindViewHolder(item, position);
        TextHolder textHolder = item.getData();
        DebugLogUtil.logDebugFormat(TAG, "onBindViewHolder[%d] 请求广告[%s]<START>", position, textHolder.getText());

        // Height 0 is sent with the dp width. The callback ignores a null view, so the row stays
        // as it was when no ad is supplied.
        this.recycler.getData(getContext(), new AdParams().setPlaceId("posId").setPageName(textHolder.getText()).setWidth(widthDp).setHeight(0), item, new ReuseCallback<AdBaseView>() {
            @Override
            public boolean call(Object key, AdBaseView adBaseView) {
                if (adBaseView != null) {
                    bindAdView(item, adBaseView, position);
                }


                return false;
            }
        });

    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
        handleViewRecycled();
    }
}
