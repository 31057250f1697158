/*
 * Multi-type list adapter for the weather screen. The view type of each position comes from the
 * DataItem stored there, and that type picks which binding layout and view holder are created. The
 * adapter owns one AqiResources instance, created with a limit of 5, hands it to every ad-slot
 * holder, and destroys it together with the adapter.
 */
package com.smart.sdk.weather.ui;

import android.content.Context;
import androidx.annotation.NonNull;
import android.view.ViewGroup;

import com.smart.sdk.weather.databinding.AdPlaceItemBinding;
import com.smart.sdk.weather.databinding.CurWeatherItemBinding;
import com.smart.sdk.weather.databinding.Day15ItemBinding;
import com.smart.sdk.weather.databinding.Hour24ItemBinding;
import com.smart.sdk.weather.databinding.OverItemBinding;
import com.smart.sdk.weather.viewHolder.AdPlaceViewHolder;
import com.smart.sdk.weather.viewHolder.CurrentViewHolder;
import com.smart.sdk.weather.viewHolder.Day15ViewHolder;
import com.smart.sdk.weather.viewHolder.Hour24ViewHolder;
import com.smart.sdk.weather.viewHolder.OverViewHolder;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;

public class MyAdapter extends BaseMultiItemAdapter {

    public interface ViewType {
        public static final int Current = 1;
        public static final int T15Day = 2;
        public static final int T24Hour = 3;
        public static final int AdPlace = 4;
        public static final int T15Over = 5;
    }

    /**
     * A limit of 5 is passed to the helper. The same instance is handed to every ad-slot holder,
     * so all of them draw from one helper.
     */
    private AqiResources feedAdHelper = new AqiResources(5);

    public MyAdapter(Context context) {
        super(context);
    }

    /**
     * Items wrapped in DataItem carry their own view type. Any other item falls back to the base
     * adapter's choice.
     */
    @Override
    protected int getViewType(int position) {
        final Object data = mData.get(position);
        if (data instanceof DataItem) {
            return ((DataItem) data).getType();
        }
        return super.getViewType(position);
    }

    @Override
    public void onDestroy() {
        // The ad helper is destroyed after the base teardown. It is private to this adapter, and
        // no other code here releases it.
        super.onDestroy();
        feedAdHelper.destroy();
    }

    @Override
    protected BaseViewHolder<Object> onItemCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;

        if (viewType == ViewType.Current) {
            holder = new CurrentViewHolder(mContext, CurWeatherItemBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == ViewType.T15Day) {
            holder = new Day15ViewHolder(mContext, Day15ItemBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == ViewType.T24Hour) {
            holder = new Hour24ViewHolder(mContext, Hour24ItemBinding.inflate(layoutInflater, parent, false));
        } else if (viewType == ViewType.AdPlace) {
            holder = new AdPlaceViewHolder(mContext, AdPlaceItemBinding.inflate(layoutInflater, parent, false), feedAdHelper);
        } else if (viewType == ViewType.T15Over) {
            holder = new OverViewHolder(mContext, OverItemBinding.inflate(layoutInflater, parent, false));
        }
        // Types outside ViewType leave holder null and are delegated to the base adapter.
        if (holder == null) {
            holder = super.onItemCreateViewHolder(parent, viewType);
        }
        return holder;
    }
}
