/*
 * Base for every feed card holder. It keeps the context, view type, page, and the item and
 * position it is currently bound to. Binding sets the item and position. The final
 * onViewRecycled() runs the subclass cleanup hook, then resets them to null and 0. The notify
 * helpers pass the current item, position and type to an optional event listener and do nothing
 * when none is set. A tap on the whole item is reported as a non-ad click.
 */
package tibl.sdk.feed.news.module.impl.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.app.sdk.news.feed.core.infostream.PrireRaPage;
import tibl.sdk.lib.core.ext.app.infostream.entity.MultiChannel;
import tibl.sdk.lib.core.ext.app.infostream.entity.NewsCardItem;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.ext.lib.sdk.core.app.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Built per instance from the class name and the hash code in hex, for example
     * "BigImageHolder-1a2b3c", so logs can tell holder instances apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private final Context mContext;

    protected final int mItemViewType;

    @NonNull
    protected final PrireRaPage mPrireRaPage;
    /**
     * Null before the first bind and after each recycle. Async callbacks compare against it by
     * identity.
     */
    protected NewsCardItem mBaseNews;
    protected int mPosition;

    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;

    public BaseViewHolder(@NonNull View itemView, int itemViewType,
                          @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        // The holder itself is the click target. Subclasses may clear it, as AdPlaceHolder does.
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
        // The radius is read from the page's widget params each time this is called.
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * With no listener, the runnable runs at once, so the caller's follow-up still happens. With a
     * listener, the runnable is passed on to it.
     */
    protected final void notifyClickFavorite(boolean isFavorite, Runnable runnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavorite, runnable);
        } else {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * The flag tells ad clicks apart from ordinary item clicks.
     */
    protected final void notifyItemClick(boolean ad) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(ad, itemView, mBaseNews, mPosition, mItemViewType);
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

    /**
     * Subclasses call this first, so the item and position are set before they bind views or start
     * callbacks.
     */
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        mBaseNews = baseNews;
        mPosition = position;
    }

    /**
     * An empty hook. Subclasses release images, views and listeners here.
     */
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener baseItemEvent) {
        mOnRvItemEventListener = baseItemEvent;
    }

    @Override
    public void onClick(View v) {
        // Reacts only to clicks on the item view itself.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * The hook runs before the item and position are reset, so subclass cleanup still sees the
     * item it was bound to.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }
}
