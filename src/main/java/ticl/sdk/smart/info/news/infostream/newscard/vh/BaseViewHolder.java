/*
 * Base holder for feed cards. It keeps the bound item and its position, and turns item clicks,
 * exposure, favorite toggles and dislikes into calls on an optional event listener. With no
 * listener set these reports do nothing, except that a favorite's click action then runs directly.
 * Subclasses call super.onBindViewHolder first so the item is stored before they report events.
 * The public onViewRecycled() runs the subclass hook with the old binding and then clears it.
 */
package ticl.sdk.smart.info.news.infostream.newscard.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import ticl.h.h.h.h.infostream.PrireRaPage;
import ticl.h.h.h.h.infostream.entity.MultiChannel;
import ticl.h.h.h.h.infostream.entity.NewsCardItem;
import ticl.h.h.h.h.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.h.h.h.h.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The class name plus a hex identity hash lets logs tell instances apart. A subclass that
     * declares its own TAG field hides this one.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

    private final Context mContext;

    /**
     * The card style from the constructor is passed to the listener as the item view type.
     */
    protected final int mItemViewType;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(@NonNull View rootView, int cardStyle, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(rootView);
        mContext = rootView.getContext();
        mItemViewType = cardStyle;
        mPrireRaPage = prireRaPage;
        // Every item view click goes through onClick below; subclasses may replace this listener.
        rootView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    protected final int getImageCornerRadius() {
        // Requires getPrireRaWidgetParams() to be non-null.
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * With a listener set, the listener receives performClickRun and decides whether to run it.
     * With none, the runnable runs at once, and a null runnable is skipped.
     */
    protected final void notifyClickFavorite(boolean isChecked, Runnable performClickRun) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isChecked, performClickRun);
        } else {
            if (performClickRun != null) {
                performClickRun.run();
            }
        }
    }

    protected final void notifyItemClick(boolean fromAd) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(fromAd, itemView, mBaseNews, mPosition, mItemViewType);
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

    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        mBaseNews = baseNews;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the item view itself count, and they are reported as non-ad clicks.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * Subclass hook. It receives the binding before the public onViewRecycled() clears it, and may
     * be given a null item.
     */
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
    }

    /**
     * Clears the binding after the hook runs, so later reports from this holder carry a null item
     * and position 0.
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
