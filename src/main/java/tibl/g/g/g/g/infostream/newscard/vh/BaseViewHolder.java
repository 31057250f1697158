/*
 * Common base for the feed's view holders. It keeps the bound item and position, which
 * onBindViewHolder sets and the final onViewRecycled() clears. It turns clicks, exposures,
 * dislikes and favorites into calls on the optional item event listener, so subclasses report
 * events without holding the listener themselves. Subclasses put their own teardown in the
 * protected onViewRecycled hook.
 */
package tibl.g.g.g.g.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.news.feed.sdk.core.infostream.PrireRaPage;
import tibl.g.g.g.g.infostream.entity.MultiChannel;
import tibl.g.g.g.g.infostream.entity.NewsCardItem;
import tibl.sdk.news.feed.core.infostream.newscard.view2.BaseMultiItemAdapter;
import tibl.sdk.news.feed.core.infostream.newscard.view2.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    /**
     * Differs per instance: the class name plus the hex hash code, for example
     * BigImageHolder-1a2b3c.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private final Context mContext;
    protected final int mItemViewType;
    @NonNull
    protected final PrireRaPage mPrireRaPage;

    protected NewsCardItem mBaseNews;
    protected int mPosition;
    @Nullable
    protected @SuppressWarnings("rawtypes") BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;

    public BaseViewHolder(@NonNull View itemView, int itemViewType, @NonNull PrireRaPage prireRaPage, MultiChannel channel)
    {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mItemViewType = itemViewType;
        this.mPrireRaPage = prireRaPage;
        // The holder listens on its own item view; a subclass that clears this listener stops
        // onClick from firing.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Only a click on the whole item view counts, and it is reported as a non-ad click.
        if (v == itemView) {
            notifyItemClick(false);
        }
    }

    @SuppressWarnings("unchecked")
    public void onBindViewHolder(NewsCardItem baseNews, int position)
    {
        mBaseNews = baseNews;
        mPosition = position;
    }

    /**
     * 当前ViewHolder回收
     */
    public final void onViewRecycled() {
        // The hook still sees the item and position; clearing them afterwards makes
        // getCurBaseNews() return null, which callbacks can check to detect a recycled holder.
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    /**
     * 当前ViewHolder回收，外部无法调用重写实现回收特殊需求
     * @param baseNews 回收时UI对应的新闻数据
     * @param position 回收时UI对应的列表位置
     */
    protected void onViewRecycled(@Nullable NewsCardItem baseNews, int position) {

    }

    public Context getContext()
    {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    protected final void notifyClickFavorite(final boolean favorite, final Runnable callback) {
        // Without a listener, the callback still runs directly, so a caller waiting on it always
        // continues; a null callback is skipped.
        if(mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, favorite, callback);
        } else if(callback != null) {
            callback.run();
        }
    }

    /**
     * Each notify method here is a no-op when no listener is set, and otherwise passes the current
     * item, position and view type.
     */
    protected final void notifyItemClick(boolean bClickAd) {
        if(mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(bClickAd, itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemClickMisLike() {
        if(mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemMisLike(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    protected final void notifyItemExposure() {
        if(mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, mItemViewType);
        }
    }

    @SuppressWarnings("unchecked")
    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener eventListener)
    {
        mOnRvItemEventListener = eventListener;
    }
}
