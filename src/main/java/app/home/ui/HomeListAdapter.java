/*
 * Feeds a RecyclerView home list that mixes product cells, activity cells and a load-more footer,
 * using the items list, context and inflater of BaseMultiItemAdapter2. getItemViewType picks a
 * view type from each item's class and the current span count. createItemViewHolder builds the
 * matching holder, and onViewAttachedToWindow sets margins and footer span when the list is a
 * two-column staggered grid. addData keeps a trailing LoadMoreMarker at the end while appending
 * pages, and replaceItem swaps one entry in place.
 */
package app.home.ui;

import app.cps.databinding.ProductActItemBinding;
import app.cps.databinding.ProductItemBinding;
import app.cps.databinding.ProductItemHorizontalBinding;
import app.activity.adapter.BaseMultiItemAdapter2;
import app.activity.adapter.BaseViewHolder2;
import app.cps.sdk.core.ui.home.holder.ActivityViewHolder;
import app.cps.sdk.core.ui.home.holder.LoadMoreViewHolder;
import app.cps.sdk.core.ui.home.holder.ProductListViewHolder;
import app.cps.sdk.core.ui.home.holder.ProductViewHolder;
import a.a.a.a.i.scroll.ItemListener;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.smart.system.commonlib.DensityUtil;
import com.smart.system.cps.bean.ActivityInfoBean;
import com.smart.system.cps.bean.ProductBean;
import com.smart.system.cps.ui.widget.LoadMoreView;

import java.util.List;

public class HomeListAdapter extends BaseMultiItemAdapter2 {
    /**
     * A value of 2 selects the grid cell types and the two-column margins; any other value selects
     * the horizontal list cell. Only view types chosen after a change are affected.
     */
    public int spanCount = 2;

    /**
     * Gap in pixels, converted from 8dp for the screen density in the constructor.
     */
    public int itemSpacing;

    public HomeListAdapter(Context activity) {
        super(activity);
        itemSpacing = DensityUtil.dp2px(activity, 8);
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public ItemListener getLoadMoreView() {
        return loadMoreView;
    }

    // view types: 4 product grid, 7 product list, 5 load-more footer, 6 activity
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof ProductBean) {
            // A product becomes the grid cell (4) with two columns and the list cell (7)
            // otherwise; items of any other class map to 0.
            return spanCount == 2 ? 4 : 7;
        } else if (item instanceof LoadMoreMarker) {
            return 5;
        } else if (item instanceof ActivityInfoBean) {
            return 6;
        } else {
            return 0;
        }
    }

    @NonNull
    public BaseViewHolder2<Object> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The superclass gets the first chance to build a holder, and only when it returns null
        // are the types below built here.
        BaseViewHolder2 holder = super.onCreateViewHolder(parent, viewType);
        if (holder != null) {
            return holder;
        } else {
            if (viewType == 5) {
                // The footer view is kept in loadMoreView so getLoadMoreView can hand it out; each
                // new type-5 holder replaces it. MATCH_PARENT width lets it stretch across the
                // row.
                loadMoreView = new LoadMoreView(context);
                loadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                holder = new LoadMoreViewHolder(context, loadMoreView);
            } else if (viewType == 4) {
                holder = new ProductViewHolder(context, ProductItemBinding.inflate(inflater, parent, false));
            } else if (viewType == 7) {
                holder = new ProductListViewHolder(context, ProductItemHorizontalBinding.inflate(inflater, parent, false));
            } else if (viewType == 6) {
                holder = new ActivityViewHolder(context, ProductActItemBinding.inflate(inflater, parent, false));
            }
        }
        return holder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder2<Object> holder) {
        super.onViewAttachedToWindow(holder);
        int itemViewType = holder.getItemViewType();
        View itemView = holder.itemView;
        ViewGroup.LayoutParams itemParams = itemView.getLayoutParams();
        // Margins and full span apply only to a two-column staggered grid; in list mode or under
        // other layout managers the params are left as they are.
        if (spanCount == 2 && itemParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            final StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemParams;
            if (itemViewType == 5) {
                // The footer spans both columns instead of sitting in one.
                layoutParams.setFullSpan(true);
            } else if (4 == itemViewType || 6 == itemViewType) {
                int spanIndex = layoutParams.getSpanIndex();
                // Outer edges get the full gap and inner edges half, so two neighbours together
                // leave a full gap. With itemSpacing 8 px, a left cell gets 8 left and 4 right and
                // a right cell 4 left and 8 right, giving 8 at each edge and 4+4 = 8 between them.
                if (spanIndex == 0) {
                    layoutParams.leftMargin = itemSpacing;
                    layoutParams.rightMargin = itemSpacing / 2;
                    layoutParams.bottomMargin = itemSpacing;
                } else {
                    layoutParams.leftMargin = itemSpacing / 2;
                    layoutParams.rightMargin = itemSpacing;
                    layoutParams.bottomMargin = itemSpacing;
                }
            }
        }
    }

    public LoadMoreView loadMoreView;

    @NonNull
    @Override
    public BaseViewHolder2<Object> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates so that RecyclerView goes through the superclass-first lookup in
        // createItemViewHolder.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void addData(@Nullable List list) {
        Logger.log("HomeListAdapter", "addData  :" + ListUtil.describe(list));
        // A null or empty list leaves items untouched and sends no notification.
        if (!ListUtil.isEmpty(list)) {
            int positionStart = items.size();
            int itemCount = list.size();
            // When the last item is a load-more marker, new items go before it so the footer stays
            // last. positionStart then moves back one, to where the items land in that case.
            if (ListUtil.get(items, items.size() - 1) instanceof LoadMoreMarker) {
                positionStart = items.size() - 1;
                items.addAll(items.size() - 1, list);
            } else {
                items.addAll(list);
            }
            // Example: 5 items ending in the marker plus 3 new ones gives positionStart 4, the new
            // items at 4 to 6 and the marker at 7; notifying (4, 3) matches that shift.
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public void replaceItem(Object oldItem, Object newItem) {
        // indexOf matches by equals and finds only the first match; if oldItem is absent nothing
        // changes and no redraw is requested.
        int index = this.items.indexOf(oldItem);
        if (index >= 0) {
            this.items.set(index, newItem);
            notifyItemChanged(index);
        }
    }
}
