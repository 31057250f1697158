/*
 * Base holder for the feed list that keeps the bound item and its position and forwards clicks,
 * favorites, mis-likes and exposures to one optional event listener. Every event carries the item
 * view, the item, its position and the view type. Subclasses extend onBindViewHolder and the
 * protected onViewRecycled hook, while the adapter calls the public onViewRecycled to release the
 * item.
 */
package tibl.smart.system.info.feed.core.infostream.newscard.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.f.f.f.f.a.infostream.entity.MultiChannel;
import tibl.f.f.f.f.a.infostream.entity.NewsCardItem;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.MultiItemAdapter;
import tibl.app.sdk.feed.lib.main.infostream.newscard.view.OnRvItemClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Per-instance tag made of the class name and the hash code in hex.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    protected final int mItemViewType;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    private final Context mContext;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    protected NewsCardItem mBaseNews;
    protected int mPosition;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel oc) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        // Any tap on the whole item reaches onClick below unless a subclass replaces the listener.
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
        // Reads the widget parameters without a null check, so they must be set before a subclass
        // calls this.
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * With no listener the runnable is run at once, so the caller's follow-up still happens.
     */
    protected final void notifyClickFavorite(boolean favorite, Runnable runnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(this.itemView, this.mBaseNews, favorite, runnable);
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    protected final void notifyItemClick(boolean isClickComment) {
        // The field is typed as the event listener, which is assignable to the click-listener type
        // used here.
        OnRvItemClickListener onRvItemEventListener = mOnRvItemEventListener;
        if (onRvItemEventListener != null) {
            onRvItemEventListener.onItemClick(isClickComment, this.itemView, this.mBaseNews, this.mPosition, this.mItemViewType);
        }
    }

    protected final void notifyItemClickMisLike() {
        BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener = mOnRvItemEventListener;
        if (onRvItemEventListener != null) {
            onRvItemEventListener.onItemMisLike(this.itemView, this.mBaseNews, this.mPosition, this.mItemViewType);
        }
    }

    protected final void notifyItemExposure() {
        BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener = mOnRvItemEventListener;
        if (onRvItemEventListener != null) {
            onRvItemEventListener.onItemExposure(this.itemView, this.mBaseNews, this.mPosition, this.mItemViewType);
        }
    }

    /**
     * Subclasses must call this first so the item is stored before any event reports it.
     */
    public void onBindViewHolder(NewsCardItem item, int position) {
        mBaseNews = item;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the item view itself count, and they are reported as plain clicks, not
        // comment clicks.
        if (v == this.itemView) {
            notifyItemClick(false);
        }
    }

    public final void onViewRecycled() {
        // The hook runs before the fields are cleared, so subclasses still receive the item being
        // released; afterwards mPosition is reset to 0.
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener eventListener) {
        mOnRvItemEventListener = eventListener;
    }
}
