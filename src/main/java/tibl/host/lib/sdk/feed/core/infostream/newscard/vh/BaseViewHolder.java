/*
 * Base for the feed list's view holders: it keeps the bound item and position, routes item-level
 * events to an optional adapter listener, and gives subclasses bind and recycle hooks.
 * onBindViewHolder stores the item, and the final onViewRecycled calls the protected hook with
 * that item before clearing it. The notify methods forward to mOnRvItemEventListener only when one
 * is set.
 */
package tibl.host.lib.sdk.feed.core.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.shared.sdk.smart.lib.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.impl.base.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.impl.base.infostream.entity.NewsCardItem;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.smart.info.feed.sdk.core.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Set per instance from the class name plus the hex hash code, so log lines from different
     * holders of the same class can be told apart.
     */
    protected final String TAG = this.getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

    private final Context mContext;
    protected final int mItemViewType;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable protected MultiItemAdapter mMultiItemAdapter;
    @Nullable protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @NonNull protected final PrireRaPage mPrireRaPage;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        this.mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Subclasses call this first, so mBaseNews and mPosition are set before they read the item or
     * send notifications.
     */
    public void onBindViewHolder(@NonNull NewsCardItem newsCardItem, int position) {
        mBaseNews = newsCardItem;
        mPosition = position;
    }

    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
    }

    /**
     * The hook sees the item and position before they are cleared. Afterwards getCurBaseNews
     * returns null, which lets callbacks that compare against it see that the binding ended.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * With no listener the finish callback runs right away, so callers that wait on it still
     * complete.
     */
    protected final void notifyClickFavorite(boolean favorite, Runnable easeFinishCallback) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, favorite, easeFinishCallback);
        } else {
            if (easeFinishCallback != null) {
                easeFinishCallback.run();
            }
        }
    }

    protected final void notifyItemClick(boolean isAdClicked) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isAdClicked, itemView, mBaseNews, mPosition, mItemViewType);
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
