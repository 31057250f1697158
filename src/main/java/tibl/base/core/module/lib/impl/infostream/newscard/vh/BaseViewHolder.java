/*
 * Base holder for every feed row. It keeps the bound item and position, sends row events to an
 * optional OnRvItemEventListener, and defines the bind and recycle hooks that subclasses extend.
 * Callers bind through onBindViewHolder and recycle through the final onViewRecycled(). That
 * method runs the subclass hook while the old item is still known, then resets item and position.
 * Each notify method does nothing while no listener is set, except notifyClickFavorite, which
 * still runs its callback.
 */
package tibl.base.core.module.lib.impl.infostream.newscard.vh;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import tibl.e.e.e.e.a.infostream.PrireRaPage;
import tibl.e.e.e.e.a.infostream.entity.MultiChannel;
import tibl.e.e.e.e.a.infostream.entity.NewsCardItem;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.sdk.lib.core.base.impl.infostream.newscard.view.MultiItemAdapter;

/**
 * BaseViewHolder
 * <br>
 * 请确保 One ItemView 对应 One ViewHolder
 *
 */
public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Simple class name plus the hash in hex, such as "BigImageHolder-1a2b3c", so log lines from
     * different holders of one type can be told apart.
     */
    protected final String TAG;
    private final Context mContext;

    protected final int mItemViewType;// itemView 的 type

    @NonNull
    protected final PrireRaPage mPrireRaPage;

    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;// 建议尽量少用此字段，所有功能尽量写在 ViewHolder 内部方法中。注意此字段可能为 null。

    /**
     * Set on bind and reset to null on recycle, so a null value means the holder shows no item.
     */
    protected NewsCardItem mBaseNews;// 当前的数据
    protected int mPosition;// 当前的位置

    public BaseViewHolder(
            @NonNull View itemView,
            int itemType,
            @NonNull PrireRaPage prireRaPage,
            MultiChannel multiChannel
    ) {
        super(itemView);
        TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
        mContext = itemView.getContext();
        mItemViewType = itemType;
        mPrireRaPage = prireRaPage;
        // Every row routes taps on itemView to onClick unless a subclass clears this, as the ad
        // holder does.
        itemView.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @CallSuper
    public void onBindViewHolder(NewsCardItem baseNewsCardItem, int position) {
        mBaseNews = baseNewsCardItem;
        mPosition = position;
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        // Only taps on the row itself count, and they are reported as non-ad clicks.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    /**
     * The hook runs before the reset so subclasses can still release resources tied to the old
     * item and position.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    /**
     * itemView 被回收使用。解绑除了 itemView 以外的视图用过的资源
     */
    @CallSuper
    protected void onViewRecycled(@Nullable NewsCardItem baseNewsCardItem, int position) {

    }

    /**
     * @return 当前 itemView 数据，可能为 null
     */
    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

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

    /**
     * With no listener the callback is run directly, so the caller's follow-up step still happens.
     */
    protected final void notifyClickFavorite(final boolean isAdd, Runnable callback) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, isAdd, callback);
        } else if (callback != null) {
            callback.run();
        }
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }


    /**
     * Requires getPrireRaWidgetParams() to be non-null.
     */
    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

}
