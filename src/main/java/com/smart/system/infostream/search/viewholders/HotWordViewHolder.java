/*
 * Shows one row of the search hot-word list: the position in the adapter becomes a 1-based rank,
 * and the HotInfo supplies the title. The first three rows take their colour from mRankColor, and
 * every later row gets fixed grey and black colours.
 */
package com.smart.system.infostream.search.viewholders;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.databinding.PrireRaSearchHotItemBinding;
import com.smart.system.infostream.search.data.HotInfo;
import com.smart.system.infostream.ui.OnCustomClickListener;

/**
 * @Desc 热搜item
 */
public class HotWordViewHolder extends BaseViewHolder<HotInfo> {

    /**
     * Colours for ranks 1 to 3, picked by index from position 0, 1 and 2 in onBindViewHolder.
     */
    private static final int[] mRankColor = {Color.RED, 0xFFFF7700, 0xFFFFBB00};
    private PrireRaSearchHotItemBinding mBinding;

    public HotWordViewHolder(Context context, @NonNull PrireRaSearchHotItemBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
        // The whole row is the click target, and the listener is built with this holder.
        binding.getRoot().setOnClickListener(new OnCustomClickListener(this));
    }

    @Override
    public void onBindViewHolder(HotInfo item, int position) {
        super.onBindViewHolder(item, position);

        // The adapter position starts at 0, so the first row shows "1".
        mBinding.tvRank.setText(String.valueOf(position + 1));
        mBinding.tvTitle.setText(item.getTitle());
        if (position == 0) {
            mBinding.tvRank.setTextColor(mRankColor[0]);
            mBinding.tvTitle.setTextColor(mRankColor[0]);
        } else if (position == 1) {
            mBinding.tvRank.setTextColor(mRankColor[1]);
            mBinding.tvTitle.setTextColor(mRankColor[1]);
        } else if (position == 2) {
            mBinding.tvRank.setTextColor(mRankColor[2]);
            mBinding.tvTitle.setTextColor(mRankColor[2]);
        } else {
            // Holders are reused, so this branch must reset both colours; without it a recycled
            // top-three row would keep its red or orange text.
            mBinding.tvRank.setTextColor(0xFF656565);
            mBinding.tvTitle.setTextColor(Color.BLACK);
        }
    }
}
