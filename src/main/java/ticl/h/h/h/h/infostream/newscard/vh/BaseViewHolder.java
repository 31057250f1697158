/*
 * Base holder for every feed row. It stores the bound item, its position, the view type and the
 * page, and forwards row events to an optional listener set by the adapter. onBindViewHolder
 * records the item. The public final onViewRecycled first hands the old item to the protected hook
 * that subclasses override, and only then clears it. Each notify method does nothing while no
 * listener is set, with one exception: the favorite callback is then run directly.
 */
package ticl.h.h.h.h.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Hex hash of the instance makes log lines from different holders of the same class tell
     * apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    private final Context mContext;
    protected int mPosition;
    protected final int mItemViewType;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    /**
     * Null before the first bind and after each recycle, which is what getCurBaseNews returns to
     * the stale checks in subclasses.
     */
    protected NewsCardItem mBaseNews;

    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    public BaseViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage prireRaPage
            , MultiChannel multiChannel) {
        super(itemView);

        mContext = itemView.getContext();
        mItemViewType = viewType;
        mPrireRaPage = prireRaPage;

        // Row taps go to onClick; a subclass may replace this, as AdPlaceHolder does.
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * The hook sees the old item and position before both are reset to null and 0.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {

    }

    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        mBaseNews = baseNews;
        mPosition = position;
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    /**
     * Reads the radius from the page's widget params, so it needs those params to be non-null.
     */
    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * Without a listener the runnable runs at once, so the caller's follow-up still happens; with
     * a listener, the runnable is handed over to it.
     */
    protected final void notifyClickFavorite(boolean isFavorite, Runnable runnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavorite, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * isAd tells the listener whether the click came from an ad (true) or from a plain row tap
     * (false, from onClick).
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

}
