/*
 * Base for feed row holders. It keeps the bound item and position, the page and the view type, and
 * forwards row events (exposure, click, favorite, dislike) to an optional OnRvItemEventListener.
 * Bind stores the item; the public onViewRecycled calls the protected hook with that item and then
 * clears it, so getCurBaseNews returns null until the next bind.
 */
package gg.gg.gg.lflw.gg.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import gg.gg.gg.lflw.gg.infostream.PrireRaPage;
import app.news.feed.sdk.core.infostream.entity.MultiChannel;
import app.news.feed.sdk.core.infostream.entity.NewsCardItem;
import gg.gg.gg.lflw.gg.infostream.newscard.view.BaseMultiItemAdapter;
import gg.gg.gg.lflw.gg.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * The per-instance log tag is the class name plus the hash code in hex, for example
     * "AdPlaceHolder-1b6d3586", so each holder's logs can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());

    private final Context mContext;
    protected NewsCardItem mBaseNews;
    protected final int mItemViewType;
    protected int mPosition;
    @NonNull protected final PrireRaPage mPrireRaPage;

    @Nullable protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @Nullable protected MultiItemAdapter mMultiItemAdapter;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage page, MultiChannel channel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = page;
        itemView.setOnClickListener(this);
    }

    /**
     * This method is final so subclasses clean up in the hook. Clearing mBaseNews afterwards lets
     * async callbacks compare against getCurBaseNews and recognise a recycled row.
     */
    public final void onViewRecycled() {
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    public void onBindViewHolder(NewsCardItem baseNews, int position) {
        mBaseNews = baseNews;
        mPosition = position;
    }

    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {

    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener l) {
        mOnRvItemEventListener = l;
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    /**
     * Only the row view itself reports a plain click, with false meaning it still needs handling;
     * AbsNewsViewHolder calls super and then handles its child views.
     */
    @Override
    public void onClick(View v) {
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * Every notify method does nothing while no listener is set.
     */
    protected final void notifyItemExposure() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    /**
     * @param clickHasHandled 点击事件是否已经被处理
     */
    protected final void notifyItemClick(boolean clickHasHandled) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(clickHasHandled, itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    /**
     * Without a listener the end action runs at once on the calling thread, so a caller waiting on
     * it, such as the favorite button, is not left disabled.
     */
    protected final void notifyClickFavorite(boolean yes, Runnable endAction) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, yes, endAction);
        } else {
            if (endAction != null) {
                endAction.run();
            }
        }
    }

    protected final void notifyItemClickMisLike() {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }
}
