/*
 * Common base for every feed card holder. It keeps the page, the view type and the context.
 * onBindViewHolder records the current item and position, and each notify method forwards them
 * with itemView to the adapter's OnRvItemEventListener. The public onViewRecycled first runs the
 * subclass hook with the old item and then clears the binding, so subclasses see the item during
 * cleanup and a null item afterwards.
 */
package tibl.f.f.f.f.infostream.newscard.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.f.f.f.f.infostream.PrireRaPage;
import tibl.f.f.f.f.infostream.entity.MultiChannel;
import tibl.f.f.f.f.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.f.f.f.f.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Distinguishes instances in logs by adding the hash code in hex, for example
     * "BigImageHolder-1f3a2b".
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    protected final int mItemViewType;
    private final Context mContext;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        // Every card reports a plain tap through onClick by default. Subclasses can replace or
        // drop this, as AdPlaceHolder does.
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
     * With no listener set, the runnable still runs directly, so the caller's follow-up step is
     * never skipped. The other notify methods just do nothing in that case.
     */
    protected final void notifyClickFavorite(boolean isFavorite, Runnable nextPositionRunnable) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(this.itemView, mBaseNews, isFavorite, nextPositionRunnable);
        } else {
            if (nextPositionRunnable != null) {
                nextPositionRunnable.run();
            }
        }
    }

    protected final void notifyItemClick(boolean isAdClick) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(isAdClick, this.itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClickMisLike() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(this.itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(this.itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        this.mBaseNews = newsCardItem;
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        // Only taps on the card root count, and they are reported as non-ad clicks.
        if (v == this.itemView) {
            notifyItemClick(false);
        }
    }

    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {

    }

    /**
     * The order matters: the hook still receives the bound item and position, and the fields are
     * reset only afterwards. Once reset, getCurBaseNews returns null, which makes pending ad
     * callbacks in AdPlaceHolder reject their result.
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
