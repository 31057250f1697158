/*
 * Base for the feed's RecyclerView holders: it stores the bound item and position, routes
 * whole-item clicks, and forwards exposure, click, favorite and dislike events to one optional
 * OnRvItemEventListener. Subclasses call super.onBindViewHolder first so the stored item and
 * position are current before they report events. The public onViewRecycled runs the subclass hook
 * and only then clears that state.
 */
package ticl.sdk.news.feed.lib.impl.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import ticl.c.c.c.c.a.infostream.PrireRaPage;
import ticl.c.c.c.c.a.infostream.entity.MultiChannel;
import ticl.c.c.c.c.a.infostream.entity.NewsCardItem;
import ticl.c.c.c.c.a.infostream.newscard.view.BaseMultiItemAdapter;
import ticl.c.c.c.c.a.infostream.newscard.view.MultiItemAdapter;
import ticl.c.c.c.c.a.infostream.newscard.view.OnRvItemClickListener;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    /**
     * Per-instance tag made of the class name plus the identity hash in hex, so log lines from
     * different holders can be told apart.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(this.hashCode());

    protected final int mItemViewType;
    protected NewsCardItem mBaseNews;
    protected int mPosition;
    private final Context mContext;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @NonNull
    protected final PrireRaPage mPrireRaPage;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(itemView);
        mContext = itemView.getContext();
        mItemViewType = itemViewType;
        mPrireRaPage = prireRaPage;
        // Every item view starts with this holder as its click listener; subclasses may replace
        // it, as AdPlaceHolder does.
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
     * 输入数据显示View上
     */
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        mBaseNews = newsCardItem;
        mPosition = position;
    }

    /**
     * 视图被回收
     * @param curNews 当前显示的新闻数据
     */
    protected void onViewRecycled(@Nullable NewsCardItem curNews, int position){}

    protected final void notifyItemExposure() {
        // The field is copied to a local before the null check; when no listener is set the event
        // is dropped.
        BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener = mOnRvItemEventListener;
        if(onRvItemEventListener != null) {
            onRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClick(boolean ignoreButtonTouch) {
        // Assigned to OnRvItemClickListener, so the event listener type is also a click listener.
        OnRvItemClickListener onRvItemClickListener = mOnRvItemEventListener;
        if(onRvItemClickListener != null) {
            onRvItemClickListener.onItemClick(ignoreButtonTouch, itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final  void notifyClickFavorite(boolean isFavorite, Runnable action) {
        BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener = mOnRvItemEventListener;
        if(onRvItemEventListener != null) {
            onRvItemEventListener.onClickFavorite(itemView, mBaseNews, isFavorite, action);
        } else {
            if(action != null) {
                action.run();
            }
        }
    }

    protected final void notifyItemClickMisLike() {
        BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener = mOnRvItemEventListener;
        if(onRvItemEventListener != null) {
            onRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the item view itself count, reported with ignoreButtonTouch false.
        if(v == itemView) {
            notifyItemClick(false);
        }
    }

    public final void onViewRecycled() {
        // The hook runs before the item is cleared, so subclasses still receive the item and
        // position being recycled.
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    /**
     * 获取圆角化半径大小
     */
    protected final int getImageCornerRadius() {
        // Requires the page's widget params to be non-null.
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }
}
