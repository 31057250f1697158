/*
 * Common base for the list's row holders. It keeps the page, the item view type and the currently
 * bound item and position, and forwards row events to one optional OnRvItemEventListener.
 * Subclasses call super.onBindViewHolder first, so the bound item is set before they report
 * exposure, clicks, dislikes or favorite toggles. Each notify method does nothing without a
 * listener, except notifyClickFavorite, which then runs its end action at once. The public
 * onViewRecycled() passes the bound item to the protected hook and then clears it.
 */
package gg.gg.gg.lflw.gg.a.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.smart.system.infostream2.PrireRaPage;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.MultiChannel;
import gg.gg.gg.lflw.gg.solritec.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.BaseMultiItemAdapter;
import gg.gg.gg.lflw.gg.solritec.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Built from the runtime subclass name plus the instance's hash code in hex, so log lines tell
     * holder instances apart.
     */
    protected final String TAG = BaseViewHolder.this.getClass().getSimpleName() + "-" + Integer.toHexString(BaseViewHolder.this.hashCode());
    private final Context mContext;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;

    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    protected final int mItemViewType;
    protected int mPosition;
    protected NewsCardItem mBaseNews;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channelData) {
        super(itemView);
        mContext = itemView.getContext();

        this.mItemViewType = itemViewType;
        this.mPrireRaPage = prireRaPage;
        // Row clicks reach onClick below unless a subclass replaces this listener, as
        // AdPlaceHolder does.
        itemView.setOnClickListener(this);
    }

    /**
     * The hook runs before the reset, so subclasses still see the item being recycled; afterwards
     * mBaseNews is null and mPosition is 0 until the next bind.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    /**
     * 子类重写时请调用super.onBindViewHolder
     */
    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        this.mBaseNews = baseNews;
        this.mPosition = position;
    }

    /**
     * 子类重写时请调用super.onViewRecycled
     */
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        this.mOnRvItemEventListener = onRvItemEventListener;
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    @Override
    public void onClick(View v) {
        // Only the row itself is handled here; subclasses call super and then check their own
        // child views.
        if (v == itemView) {
            //点击条目
            notifyItemClick(false);
        }
    }

    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    protected final void notifyItemExposure() {
        // The item view type is passed as the style type of the event; exposure is dropped when no
        // listener is set.
        final int exposureStyleViewType = mItemViewType;
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, exposureStyleViewType);
        }
    }

    protected final void notifyItemClick(boolean clickHasHandled) {
        final int clickStyleViewType = mItemViewType;
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(clickHasHandled, itemView, mBaseNews, mPosition, clickStyleViewType);
        }
    }


    /**
     * 通知点击收藏按钮
     */
    protected final void notifyClickFavorite(boolean favStatus, final Runnable endAction) {
        // Without a listener the end action still runs, so callers that re-enable controls or
        // refresh state in it still complete.
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, favStatus, endAction);
        } else {
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    /**
     * 通知点击不喜欢
     */
    protected final void notifyItemClickMisLike() {
        final int clickStyleViewType = mItemViewType;
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, clickStyleViewType);
        }
    }
}
