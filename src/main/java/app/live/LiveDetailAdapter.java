/*
 * A multi-type list adapter for the live detail screen. ProductBean, LoadMoreMarker,
 * LiveSectionMarker and LotteryInfoBean items map to view types 4 to 7, and anything else maps to
 * 0. Holder creation defers to the base class first and builds product, title and lottery holders
 * only when the base returns null. addData keeps a trailing load-more item at the end of the list.
 */
package app.live;

import app.cps.databinding.LiveDetailItemBinding;
import app.cps.databinding.LiveDetailTitleBinding;
import app.cps.databinding.LuckyItemBinding;
import app.activity.adapter.BaseMultiItemAdapter2;
import app.activity.adapter.BaseViewHolder2;
import app.home.ui.LoadMoreMarker;
import app.cps.holder.BlankViewHolder;
import app.cps.holder.LotteryViewHolder;
import app.cps.holder.ProductViewHolder;
import app.cps.sdk.core.util.ListUtil;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ViewGroup;

import com.smart.system.cps.bean.LotteryInfoBean;
import com.smart.system.cps.bean.ProductBean;

import java.util.List;

public class LiveDetailAdapter extends BaseMultiItemAdapter2 {
    public LiveDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public void addData(@Nullable List list) {
        Logger.log("LiveDetailAdapter", "addData  :" + ListUtil.sizeOf(list));
        if (ListUtil.isEmpty(list)) {
            return;
        }
        // If the items are [a, b, more] and two new items arrive, the list becomes [a, b, x, y,
        // more] and the inserted range starts at 5 - 2 - 1 = 2. Without the load-more item the
        // list becomes [a, b, x, y] and the range starts at 4 - 2 = 2.
        int size = list.size();
        // New items go before a trailing load-more item
        boolean hasLoadMore = ListUtil.getOrNull(this.items, this.items.size() - 1) instanceof LoadMoreMarker;
        if (hasLoadMore) {
            this.items.addAll(this.items.size() - 1, list);
        } else {
            this.items.addAll(list);
        }
        // The inserted range is reported as the last size positions, shifted back by one when a
        // load-more row stays at the end.
        notifyItemRangeInserted(this.items.size() - size - (hasLoadMore ? 1 : 0), size);
    }

    /**
     * The type numbers must match those tested in onCreateViewHolder; unknown items are logged and
     * given type 0.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = this.items.get(position);
        if (item instanceof ProductBean) {
            return 4;
        }
        if (item instanceof LoadMoreMarker) {
            return 5;
        }
        if (item instanceof LiveSectionMarker) {
            return 6;
        }
        if (item instanceof LotteryInfoBean) {
            return 7;
        }
        Logger.log("LiveDetailAdapter", "getItemViewType obj:" + item + ",");
        return 0;
    }

    @Override
    @NonNull
    public BaseViewHolder2<Object> onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Logger.log("LiveDetailAdapter", "onCreateViewHolder viewType:" + viewType);
        // A non-null holder from the base class takes priority, so the types handled below are
        // built only when the base returns null.
        BaseViewHolder2<Object> holder = super.onCreateViewHolder(viewGroup, viewType);
        if (holder != null) {
            return holder;
        }
        if (viewType == 4) {
            return (BaseViewHolder2) new ProductViewHolder(this.context, LiveDetailItemBinding.inflate(this.inflater, viewGroup, false));
        }
        if (viewType == 6) {
            return (BaseViewHolder2) new BlankViewHolder(this.context, LiveDetailTitleBinding.inflate(this.inflater, viewGroup, false));
        }
        if (viewType == 7) {
            return (BaseViewHolder2) new LotteryViewHolder(this.context, LuckyItemBinding.inflate(this.inflater, viewGroup, false));
        }
        // Types with no branch here, including 5 and 0, return whatever the base produced, which
        // here is null.
        return holder;
    }
}
