/*
 * Common base for the feed list's view holders. It records the item and position from each bind
 * and forwards clicks, exposures, dislikes and favorite actions to an optional adapter listener.
 * Subclasses call super.onBindViewHolder first, so mBaseNews and mPosition are set before they
 * report events. They override the protected onViewRecycled hook, which the final onViewRecycled()
 * calls before clearing the bound state.
 */
package ticl.h.h.h.h.a.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.sdk.vendor.smart.lib.core.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.a.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Per-instance log tag made of the class simple name and the hex hashCode, so logs from
     * several holders of one type can be told apart.
     */
    protected final String TAG = this.getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    private final Context mContext;
    protected final int mItemViewType;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    protected NewsCardItem mBaseNews;
    protected int mPosition;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mItemViewType = itemViewType;
        this.mPrireRaPage = prireRaPage;
        // Every holder listens to its own root view, and subclasses may replace this, as
        // AdPlaceHolder does by clearing it.
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        mBaseNews = baseNews;
        mPosition = position;
    }

    /**
     * Order matters: the hook sees the item and position from the last bind before both are reset
     * to null and 0. A holder that was never bound therefore passes null.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    /***
     * 当BaseViewHolder回收时调用
     *
     * @param baseNews 回收时绑定的数据，可能分为 1、从未绑定过数据，2、绑定后回收 两种情况
     * @param position 回收时绑定的position
     */
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {

    }

    /***
     * 获取当前绑定的数据
     */
    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    /**
     * Requires the page's widget params to be non-null, otherwise this throws
     * NullPointerException.
     */
    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /***
     * 绑定RecycleView的OnRvItemEventListener
     */
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * Each notify method passes the currently bound item and position, and with no listener set
     * the event is dropped.
     */
    protected final void notifyItemClick(boolean isAd) {
        if(null != mOnRvItemEventListener) {
            mOnRvItemEventListener.onItemClick(isAd, itemView, mBaseNews, mPosition, mItemViewType);
        }
    }
    protected final void notifyItemExposure() {
        if(null != mOnRvItemEventListener) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }
    protected final void notifyItemClickMisLike() {
        if(null != mOnRvItemEventListener) {
            mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }
    /**
     * Without a listener the finish callback runs at once, so a caller waiting on it still
     * completes.
     */
    protected final void notifyClickFavorite(boolean isFavorite, Runnable onFavoriteFinish) {
        if(null != mOnRvItemEventListener) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavorite, onFavoriteFinish);
        } else if(null != onFavoriteFinish) {
            onFavoriteFinish.run();
        }
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the root view are reported, and always as non-ad clicks.
        if(v == itemView) {
            notifyItemClick(false);
        }
    }
}
