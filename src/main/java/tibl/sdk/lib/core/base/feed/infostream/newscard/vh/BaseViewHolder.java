/*
 * Base for the feed row holders: it stores the bound item and position on bind and forwards
 * clicks, exposure, favorites and mislikes to the adapter's OnRvItemEventListener, passing the row
 * view, item, position and view type. Subclasses override onBindViewHolder, calling super first so
 * those fields are set, and the protected onViewRecycled hook, which the final no-argument
 * onViewRecycled invokes before it clears the bound item.
 */
package tibl.sdk.lib.core.base.feed.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.app.lib.sdk.news.feed.infostream.PrireRaPage;
import tibl.sdk.smart.system.feed.core.infostream.entity.MultiChannel;
import tibl.sdk.smart.system.feed.core.infostream.entity.NewsCardItem;
import com.smart.system.infostream.newscard.view2.BaseMultiItemAdapter;
import com.smart.system.infostream.newscard.view2.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Appending the hex hash code gives each holder instance its own log tag, such as the class
     * name followed by a dash and that code.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private final Context mContext;
    protected final int mItemViewType;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;


    public BaseViewHolder(@NonNull View itemView, int itemType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemType;
        mPrireRaPage = prireRaPage;
        // Every row reports plain taps through onClick as non-ad clicks unless a subclass replaces
        // this listener.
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
     * With no listener set, the success runnable runs at once so the caller's follow-up still
     * happens; with a listener set, the runnable is handed to it instead.
     */
    protected final void notifyClickFavorite(boolean click, Runnable successRunnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, click, successRunnable);
        } else if (successRunnable != null) {
            successRunnable.run();
        }
    }

    /**
     * Does nothing until setOnRvItemEventListener has been given a listener.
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

    public void onBindViewHolder(NewsCardItem newsDataItem, int position) {
        mBaseNews = newsDataItem;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    protected void onViewRecycled(@Nullable NewsCardItem newsDataItem, int position) {

    }

    /**
     * The hook still sees the bound item and position; they are reset afterwards, so later
     * notifications carry a null item and position 0.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener l) {
        mOnRvItemEventListener = l;
    }
}
