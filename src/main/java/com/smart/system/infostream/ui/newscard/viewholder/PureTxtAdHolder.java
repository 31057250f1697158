/*
 * Holds a text-only ad row and adds nothing to binding beyond the base class.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.infostream.databinding.PrireRaNewsPureTxtAdBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class PureTxtAdHolder extends BaseNewsViewHolder {
    private PrireRaNewsPureTxtAdBinding mBinding;

    /**
     * This is the one holder here that takes the raw row view and creates its binding from it, so
     * itemView must be inflated from the matching ad layout; view binding's bind throws when a
     * required child id is missing.
     */
    public PureTxtAdHolder(Context context, @NonNull View itemView,
                           MultiChannel channel, NewsCardParams params) {
        super(context, itemView, channel, params);
        mBinding = PrireRaNewsPureTxtAdBinding.bind(itemView);
    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

    }
}
