/*
 * Holds a text-only news row. Its bind adds nothing to the base class, and it is the only holder
 * here that returns true from isSupportTitleVideoFlag.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;

import androidx.annotation.NonNull;

import com.smart.system.infostream.databinding.PrireRaNewsPureTxtBinding;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;

public class PureTxtNewsHolder extends BaseNewsViewHolder {
    private PrireRaNewsPureTxtBinding mBinding;

    public PureTxtNewsHolder(Context context, @NonNull PrireRaNewsPureTxtBinding binding,
                             MultiChannel channel, NewsCardParams params) {
        super(context, binding.getRoot(), channel, params);
        mBinding = binding;
    }

    @Override
    public void onBindViewHolder(IBaseNews entry, int position) {
        super.onBindViewHolder(entry, position);

    }

    /**
     * Returning true opts this card type in to the base class's title video flag; no other holder
     * shown overrides it.
     */
    @Override
    protected boolean isSupportTitleVideoFlag() {
        return true;
    }
}
