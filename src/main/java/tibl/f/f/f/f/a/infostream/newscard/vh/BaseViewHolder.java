/*
 * Base for every feed holder. It records the bound item and position and turns user actions into
 * calls on an optional item event listener. Bind stores the item and position. Recycle runs the
 * subclass hook first and then resets them, so async work in subclasses can compare against
 * getCurBaseNews. Each notify method does nothing while no listener is set.
 */
package tibl.f.f.f.f.a.infostream.newscard.vh;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import tibl.f.f.f.f.a.infostream.PrireRaPage;
import tibl.app.feed.news.sdk.core.infostream.entity.MultiChannel;
import tibl.app.feed.news.sdk.core.infostream.entity.NewsCardItem;
import tibl.f.f.f.f.a.infostream.newscard.view.BaseMultiItemAdapter;
import tibl.f.f.f.f.a.infostream.newscard.view.MultiItemAdapter;

public class BaseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Per-instance tag: the class's simple name plus the hex identity hash, which tells apart
     * holders of the same class in logs.
     */
    protected final String TAG = getClass().getSimpleName() + "-" + Integer.toHexString(hashCode());
    private final Context mContext;
    protected final int mItemViewType;

    @Nullable
    protected NewsCardItem mBaseNews;
    protected int mPosition;

    @NonNull
    protected final PrireRaPage mPrireRaPage;
    @Nullable
    protected MultiItemAdapter mMultiItemAdapter;
    @Nullable
    protected BaseMultiItemAdapter.OnRvItemEventListener mOnRvItemEventListener;

    public BaseViewHolder(@NonNull View view, final int viewType, @NonNull PrireRaPage prireRaPage, MultiChannel multiChannel) {
        super(view);
        mContext = view.getContext();
        mItemViewType = viewType;
        mPrireRaPage = prireRaPage;
        // Every holder starts with its root as a click target; subclasses may replace this.
        view.setOnClickListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    @Nullable
    protected final NewsCardItem getCurBaseNews() {
        return mBaseNews;
    }

    /**
     * Assumes the page has widget params. getPrireRaWidgetParams is null-checked elsewhere, so a
     * null here would throw.
     */
    protected final int getImageCornerRadius() {
        return mPrireRaPage.getPrireRaWidgetParams().getImageCornerRadius();
    }

    /**
     * With a listener, itemAction is handed to it, not run here. Without one, it runs at once if
     * non-null.
     */
    protected final void notifyClickFavorite(boolean favorite, Runnable itemAction) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onClickFavorite(itemView, mBaseNews, favorite, itemAction);
        } else if (itemAction != null) {
            itemAction.run();
        }
    }

    /**
     * 新闻项目点击事件
     *
     * @param fromUser true=代码触发，不是用户真实点击
     */
    protected final void notifyItemClick(boolean fromUser) {
        if (mOnRvItemEventListener != null) {
            mOnRvItemEventListener.onItemClick(fromUser, itemView, mBaseNews, mPosition, mItemViewType);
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
     * Subclasses call this first, so the new item is current before they start loads that check it
     * later.
     */
    public void onBindViewHolder(NewsCardItem newsCardItem, int position) {
        mBaseNews = newsCardItem;
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        //直接点击ViewHolder是根布局，此时是用户真实点击，fromUser = false
        if (view == itemView) {
            // Only taps on the root count, and they are reported with fromUser false.
            notifyItemClick(false);
        }
    }

    /**
     * 每次调用onViewRecycled都需要复原，不然内容会串
     */
    public final void onViewRecycled() {
        // The hook gets the old item and position before they are reset to null and 0.
        onViewRecycled(mBaseNews, mPosition);
        mBaseNews = null;
        mPosition = 0;
    }

    protected void onViewRecycled(@Nullable NewsCardItem newsCardItem, int position) {
    }

    public void setOnRvItemEventListener(BaseMultiItemAdapter.OnRvItemEventListener onRvItemEventListener) {
        mOnRvItemEventListener = onRvItemEventListener;
    }
}
