/*
 * Base holder for every feed card type. It stores the bound item and position and reports clicks,
 * favorites, dislikes and exposures to an optional item event listener. The public onViewRecycled
 * runs the subclass hook with the old item and then clears the stored item. After that,
 * getCurBaseNews returns null, which lets asynchronous callbacks tell that they are stale.
 */
package ticl.smart.news.feed.sdk.core.infostream.newscard.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.a.infostream.PrireRaPage;
import ticl.h.h.h.h.a.infostream.entity.MultiChannel;
import ticl.h.h.h.h.a.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.a.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.a.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Built from the class name and the hash in hex, so log lines can tell holder instances apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    private final Context mContext;
    @NonNull
    protected final PrireRaPage mPrireRaPage;

    protected final int mItemViewType;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;

    public BaseViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = viewType;
        mPrireRaPage = prireRaPage;
        // Every holder reports whole-item taps by default. A subclass can replace or clear this
        // listener after calling super.
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    /**
     * Requires getPrireRaWidgetParams() to be non-null.
     */
    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * With no listener set, favoriteRun runs right away. With a listener, the runnable is passed
     * on, and running it is left to that listener.
     */
    protected final void notifyClickFavorite(boolean favoriteOrUnFavorite, Runnable favoriteRun) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, favoriteOrUnFavorite, favoriteRun);
        } else {
            if (favoriteRun != null) {
                favoriteRun.run();
            }
        }
    }

    /**
     * Each notify method is a no-op when no listener is set.
     */
    protected final void notifyItemClick(boolean isAd) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isAd, itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClickMisLike() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    public void onBindViewHolder(NewsCardItem newsBean, int position) {
        mBaseNews = newsBean;
        mPosition = position;
    }

    /**
     * Hook for subclasses to release views. It gets the item that was bound, or null if nothing
     * was bound.
     */
    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {

    }

    @Override
    public void onClick(View v) {
        // Only taps on the item root count, and they are reported as non-ad clicks.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * The hook runs before the fields are reset, so subclasses still see the item and position.
     * Afterwards getCurBaseNews returns null and the position reads 0.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
