/*
 * Maps each data entry to one of three page kinds for a ViewPager2 feed: news flagged
 * "enterPosition" in its temp extras, other news, and ad cards. Every content holder shares the
 * one VideoPlayerView passed to the constructor. The entry page uses a single holder that is
 * created up front and has no player view. Ad holders share one reusable-view helper and one
 * native ad renderer, and the helper is destroyed together with the adapter. The ViewPager's
 * current page index is only stored here, through a setter and a getter.
 */
package com.smart.system.infostream.module.draw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaDrawItemAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.NewsCardItemAd;
import com.smart.system.infostream.module.draw.DrawWidgetConfigBean;
import com.smart.system.infostream.module.draw.helper.DrawAdViewReusableHelper;
import com.smart.system.infostream.module.draw.helper.DrawNativeAdRender;
import com.smart.system.infostream.module.draw.view.DrawVideoItemControllerView;
import com.smart.system.infostream.module.draw.view.VideoPlayerView;

import java.util.List;
import java.util.Map;

public class DrawViewPagerAdapter extends BaseMultiItemAdapter {

    /**
     * Codes returned by getViewType and matched in onItemCreateViewHolder; any other data falls
     * through to the base adapter's own types.
     */
    interface ViewType {
        int ENTER_POSITION = 1;
        int AD_PLACE = 2;
        int CONTENT = 3;
    }

    /**
     * Shared by every ad holder and released in onDestroy.
     */
    private final DrawAdViewReusableHelper mDrawAdViewReusableHelper;
    private final DrawNativeAdRender mNativeAdRender = new DrawNativeAdRender();

    /**
     * Built once in the constructor and returned for every ENTER_POSITION create request, so all
     * entry pages use this same holder.
     */
    private final DrawVideoEnterViewHolder mEnterViewHolder;
    private final DrawWidgetConfigBean mDrawWidgetConfigBean;
    /**
     * Stays -1 until setViewPagerCurrentItem is first called.
     */
    private int mViewPagerCurrentItem = -1;

    private VideoPlayerView mVideoView;

    public DrawViewPagerAdapter(Context context, VideoPlayerView videoView, DrawWidgetConfigBean drawWidgetConfigBean) {
        super(context);
        mVideoView = videoView;
        this.mDrawAdViewReusableHelper = new DrawAdViewReusableHelper(3);
        mDrawWidgetConfigBean = drawWidgetConfigBean;

        DrawVideoItemControllerView enterCardView = new DrawVideoItemControllerView(mContext, mDrawWidgetConfigBean);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        enterCardView.setLayoutParams(layoutParams);
        // Unlike content holders, the entry holder gets no player view, so the controller receives
        // null for it.
        mEnterViewHolder = new DrawVideoEnterViewHolder(mContext, enterCardView, null).setVideoView(null);
    }

    /**
     * Uses List.add(index, item), which shifts later items and throws if position is outside
     * 0..size; the whole list is then refreshed instead of a single insertion.
     */
    public void addData(Object item, int position) {
        mData.add(position, item);
        notifyDataSetChanged();
    }

    @NonNull
    /** The bound view holder showing the item at position, or null when none is bound. */
    @Nullable
    public BaseViewHolder<Object> getViewHolderByPosition(int position) {
        // A linear scan of the holders the base adapter tracks as added, returning the first one
        // whose position matches.
        for (BaseViewHolder<Object> holder : mAddedViewHolders) {
            if (holder.getViewHolderPosition() == position) {
                return holder;
            }
        }
        return null;
    }

    public DrawVideoEnterViewHolder getEnterViewHolder() {
        return mEnterViewHolder;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public int getViewPagerCurrentItem() {
        return mViewPagerCurrentItem;
    }

    @Override
    protected int getViewType(int position) {
        Object o = mData.get(position);
        if (o instanceof IBaseNews) {
            IBaseNews baseNews = (IBaseNews) o;
            // news flagged as the entry position are shown by the shared enter holder
            Map<String, Object> extras = baseNews.getTempData() != null ? baseNews.getTempData().getExtras() : null;
            // false is passed as the default. For example, extras holding enterPosition=true give
            // ENTER_POSITION, while news with no temp data gives CONTENT.
            Boolean isEnterPosition = CommonUtils2.getTypedMapValue(extras, "enterPosition", Boolean.class, false);
            if (isEnterPosition) {
                return ViewType.ENTER_POSITION;
            }
            return ViewType.CONTENT;
        } else if (o instanceof NewsCardItemAd) {
            return ViewType.AD_PLACE;
        }
        // Data that is neither news nor an ad card is typed by the base adapter.
        return super.getViewType(position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ad views are released after the base adapter has torn down.
        mDrawAdViewReusableHelper.destroy();
    }

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object o, int position) {
        super.onItemBindViewHolder(holder, o, position);
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ViewType.ENTER_POSITION) {
            // Returns the prebuilt holder instead of creating one, so entry pages never get their
            // own holder.
            return mEnterViewHolder;
        } else if (viewType == ViewType.CONTENT) {
            DrawVideoItemControllerView cardView = new DrawVideoItemControllerView(mContext, mDrawWidgetConfigBean);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            cardView.setLayoutParams(layoutParams);
            // Each content page gets a fresh full-size controller view and the adapter's shared
            // player view.
            return new DrawVideoViewHolder(mContext, cardView, null).setVideoView(mVideoView);
        } else if (viewType == ViewType.AD_PLACE) {
            PrireRaDrawItemAdBinding binding = PrireRaDrawItemAdBinding.inflate(LayoutInflater.from(mContext), parent, false);
            // Ad pages inflate the ad layout without attaching it; the ViewPager attaches it
            // later. They receive the shared reuse helper and renderer.
            return new DrawAdViewHolder(mContext, binding, null, mDrawAdViewReusableHelper, mNativeAdRender);
        }

        return super.onItemCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder<Object> holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder<Object> holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void setData(@Nullable List<?> data) {
        super.setData(data);
    }

    public void setViewPagerCurrentItem(int viewPagerCurrentItem) {
        // Only stored here; the shown code reads it back solely through getViewPagerCurrentItem.
        mViewPagerCurrentItem = viewPagerCurrentItem;
    }

}
