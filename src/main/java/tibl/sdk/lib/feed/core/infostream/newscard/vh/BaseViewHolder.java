/*
 * Common base for the feed list's view holders. It records the item and position at bind time and
 * clears them after the recycle hook runs. It turns clicks, exposures, dislikes and favorite taps
 * into calls on an optional OnRvItemEventListener, and each call carries the item view, the
 * current item, the position and the view type.
 */
package tibl.sdk.lib.feed.core.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.e.e.e.e.infostream.PrireRaPage;
import tibl.sdk.core.news.feed.infostream.entity.MultiChannel;
import tibl.sdk.core.news.feed.infostream.entity.NewsCardItem;
import tibl.e.e.e.e.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.e.e.e.e.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Per-instance tag made of the class name plus the hex identity hash, so log lines from
     * different holders can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private final Context mContext;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    protected final int mItemViewType;
    protected NewsCardItem mBaseNews;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    protected int mPosition;


    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        // Every holder reports a plain tap on its item view as a non-ad click, unless a subclass
        // replaces this listener.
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
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    public void onBindViewHolder(NewsCardItem newsBase, int position) {
        mBaseNews = newsBase;
        mPosition = position;
    }

    /**
     * The subclass hook runs first so it still sees the item and position; only afterwards are
     * they reset to null and 0.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    protected void onViewRecycled(@Nullable NewsCardItem item, int position) {

    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    /**
     * Without a listener the runnable runs at once, so the caller's follow-up step is still
     * carried out.
     */
    protected final void notifyClickFavorite(boolean select, Runnable runnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, select, runnable);
        } else if (runnable != null) {
            runnable.run();
        }
    }

    /**
     * Does nothing when no listener is set; the same holds for the mislike and exposure
     * notifications below.
     */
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
}
