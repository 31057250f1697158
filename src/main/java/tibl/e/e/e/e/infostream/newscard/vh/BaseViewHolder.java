/*
 * Common base for the feed's RecyclerView holders. It keeps the item and position set by
 * onBindViewHolder. It forwards click, exposure, dislike and favorite events for that item to an
 * optional OnRvItemEventListener. On recycling it lets subclasses release their views through a
 * hook, and only then clears the binding.
 */
package tibl.e.e.e.e.infostream.newscard.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.e.e.e.e.infostream.entity.MultiChannel;
import tibl.e.e.e.e.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.e.e.e.e.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The tag includes the hex identity hash so log lines from different holder instances can be
     * told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    private final Context mContext;
    protected final int mItemViewType;
    protected int mPosition;
    protected NewsCardItem mBaseNews;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(@NonNull View itemView,
                          int itemViewTypeInner,
                          @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewTypeInner;
        mPrireRaPage = prireRaPage;

        // Each row reports plain taps through onClick unless a subclass replaces this listener.
        itemView.setOnClickListener(this);
    }

    public void onBindViewHolder(NewsCardItem item, int position) {
        mBaseNews = item;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            // false marks an ordinary row tap, unlike the true that ad holders pass for ad clicks.
            notifyItemClick(false);
        }
    }

    /**
     * Hook for subclasses; it gets the item and position that are still bound, and the item may be
     * null if nothing was bound.
     */
    protected void onViewRecycled(@Nullable NewsCardItem holder, int position) {

    }

    /**
     * Final so the order is fixed: the hook runs first, then the binding is cleared, so later
     * notify calls carry a null item and position 0.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    /**
     * Each notify method does nothing when no listener is set.
     */
    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClick(boolean adClickAtOnce) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(adClickAtOnce, itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClickMisLike() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    /**
     * Without a listener the UI runnable runs at once, so the favorite state still updates; with a
     * listener, running it is left to that listener.
     */
    protected final void notifyClickFavorite(boolean isFavorite, Runnable processFavoriteUIRunnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavorite, processFavoriteUIRunnable);
        } else if (processFavoriteUIRunnable != null) {
            processFavoriteUIRunnable.run();
        }
    }

    protected final int getImageCornerRadius() {
        // Reads the radius from the page's widget params without checking them for null.
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    public Context getContext() {
        return mContext;
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
