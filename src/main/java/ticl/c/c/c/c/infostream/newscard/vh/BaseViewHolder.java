/*
 * Base for the feed's view holders: keeps the bound item and position, and forwards clicks,
 * exposures, mislikes and favorite toggles to an optional listener along with the item view, item,
 * position and view type. Binding sets the current item; the public final onViewRecycled() calls
 * the subclass hook with that item, then clears it. Subclasses can therefore compare
 * getCurBaseNews() against a captured item to spot a callback that arrives after the row was
 * rebound or recycled.
 */
package ticl.c.c.c.c.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.c.c.c.c.infostream.PrireRaPage;
import ticl.c.c.c.c.infostream.entity.MultiChannel;
import ticl.c.c.c.c.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.c.c.c.c.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus hex identity hash, so log lines from different holder instances can be told
     * apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private final Context mContext;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    protected final int mItemViewType;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        // Every tap on the row reaches onClick unless a subclass replaces this listener.
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    protected final int getImageCornerRadius() {
        // Requires getPrireRaWidgetParams() to be non-null, or this throws NullPointerException.
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    protected final void notifyClickFavorite(boolean like, final Runnable completeCallback) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, like, completeCallback);
        } else {
            if (completeCallback != null) {
                completeCallback.run();
            }
        }
    }

    protected final void notifyItemClick(boolean isAdClick) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isAdClick, itemView, mBaseNews, mPosition, mItemViewType);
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

    @Override
    public void onClick(View view) {
        if (view == itemView) {
            // Reported as a non-ad click; ad holders report ad clicks with true instead.
            notifyItemClick(false);
        }
    }


    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        mBaseNews = baseNews;
        mPosition = position;
    }

    /**
     * Meant to run after the last bind: the hook still sees the bound item, then the item is
     * cleared and the position reset to 0.
     */
    public final void onViewRecycled() {
        NewsCardItem curBaseNews = getCurBaseNews();
        onViewRecycled(curBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {

    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
