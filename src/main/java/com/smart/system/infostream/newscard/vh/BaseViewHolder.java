/*
 * Base for the list holders here. It stores the bound item and position, registers itself as the
 * item view's click listener, and turns events into calls on the optional row-event listener, each
 * call carrying the view, item, position and view type. Recycling goes through the final
 * onViewRecycled(), which calls the subclass hook before it clears the bound state.
 */
package com.smart.system.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.system.infostream.PrireRaPage;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.view.BaseMultiItemAdapter;
import com.smart.system.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Class name plus the identity hash in hex, so log lines from different holder instances can
     * be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected final int mItemViewType;
    protected NewsCardItem mBaseNews;
    @NonNull
    protected final PrireRaPage mNewsCardParams;
    protected int mPosition;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;

    private final Context mContext;

    public BaseViewHolder(@NonNull View itemView, int viewType, @NonNull PrireRaPage newsCardParams, MultiChannel owner) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = viewType;
        mNewsCardParams = newsCardParams;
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
     * Without a listener the callback runs at once, so the caller's follow-up still happens.
     */
    protected final void notifyClickFavorite(boolean isFavored, Runnable callback) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavored, callback);
        } else if (callback != null) {
            callback.run();
        }
    }

    /**
     * Like the other notify methods, this does nothing when no listener is set; the item and
     * position sent are whatever the last bind stored.
     */
    protected final void notifyItemClick(boolean isAdView) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isAdView, itemView,  mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClickMisLike() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(itemView,  mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected void onViewRecycled(@Nullable NewsCardItem newsBaseBean, int position) {

    }

    protected final int getImageCornerRadius() {
        // This will throw if PrireRaPage has no widget params. AdPlaceHolder checks for null,
        // but this method does not.
        return mNewsCardParams.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * Subclasses call this first, so the notify methods and getCurBaseNews see the new item.
     */
    public void onBindViewHolder(NewsCardItem newsBaseBean, int position) {
        this.mBaseNews = newsBaseBean;
        this.mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // Only a tap on the whole item view counts; any other view that registers this holder is
        // ignored.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * Order matters: the hook sees the item being released, and only then are the item and
     * position reset to null and 0.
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
