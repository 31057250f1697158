/*
 * Base for feed list holders: it keeps the bound item, position, page and view type, and forwards
 * clicks, favorites, dislikes and exposures to an optional event listener. Each notify method does
 * nothing when no listener is set. Subclasses call super.onBindViewHolder first so the item is
 * stored, and the final onViewRecycled() runs the subclass hook with the last item before clearing
 * it.
 */
package prirera.sdk.core.lib.module.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.d.d.d.d.infostream.PrireRaPage;
import tibl.d.d.d.d.infostream.entity.MultiChannel;
import tibl.d.d.d.d.infostream.entity.NewsCardItem;
import tibl.sdk.lib.content.feed.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.sdk.lib.content.feed.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Includes the instance hash in hex so log lines from different holders of one class can be
     * told apart. AdPlaceHolder hides this field with its own static TAG.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    private final Context mContext;
    protected final int mItemViewType;

    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage uikitDetailPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = uikitDetailPage;
        // Every row is clickable by default and reported through onClick as a non-ad click.
        // Subclasses may replace or clear this listener.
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

    /**
     * Without a listener the runnable runs at once, so the caller's follow-up work still happens.
     * With a listener, the runnable is handed over instead of being run here.
     */
    protected final void notifyClickFavorite(boolean add, Runnable runnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, add, runnable);
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * Each notify method reads mBaseNews and mPosition as they are now, so a call after
     * onViewRecycled() sends null and 0.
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

    public void onBindViewHolder(NewsCardItem cardItem, int position) {
        mBaseNews = cardItem;
        mPosition = position;
    }

    /**
     * ViewHolder内置点击事件
     */
    @Override
    public void onClick(View view) {
        if (view == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * 当前Item被回收时候 开发者可自定义重写
     */
    protected void onViewRecycled(@Nullable NewsCardItem cardItem, int position) {
    }

    /**
     * Runs the subclass hook while the item is still set, then resets the item to null and the
     * position to 0. After that, getCurBaseNews() returns null for late callbacks.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }
}
