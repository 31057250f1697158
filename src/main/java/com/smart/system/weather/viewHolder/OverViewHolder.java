/*
 * Holds the list's end-of-content row. The row is inflated from its binding and has no per-item
 * data to show.
 */
package com.smart.system.weather.viewHolder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.reusable.RequestHolder;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaWeatherRvOverBinding;

public class OverViewHolder extends BaseViewHolder<RequestHolder<String>> {

    public OverViewHolder(Context context, @NonNull PrireRaWeatherRvOverBinding binding) {
        super(context, binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RequestHolder<String> holder, int position) {
        // The String data is stored by the base class, but nothing here reads it.
        super.onBindViewHolder(holder, position);

    }
}
