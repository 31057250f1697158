/*
 * A list row that only shows its layout. The binding is not kept, no data is read from the item,
 * and binding just defers to BaseViewHolder.
 */
package com.smart.sdk.weather.viewHolder;

import android.content.Context;
import androidx.annotation.NonNull;

import com.smart.sdk.weather.databinding.OverItemBinding;
import com.smart.sdk.weather.ui.DataItem;
import com.smart.system.commonlib.widget.BaseViewHolder;

public class OverViewHolder extends BaseViewHolder<DataItem<String>> {

    public OverViewHolder(Context context, @NonNull OverItemBinding binding) {
        super(context, binding.getRoot());

    }

    @Override
    public void onBindViewHolder(DataItem<String> item, int position) {
        super.onBindViewHolder(item, position);
    }
}
