/*
 * RecyclerView adapter that builds combo rows from a layout binding and wraps them in
 * ComboViewHolder, while the base adapter handles data and binding. Each row gets a fixed width so
 * that three cards fit across the screen.
 */
package com.smart.system.infostream.adless.view;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.widget.BaseMultiItemAdapter;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.common.data.DataCache;
import com.smart.system.infostream.databinding.PrireRaAdlessComboItemBinding;

public class ComboAdapter extends BaseMultiItemAdapter {
    private final int mItemViewWidth;

    public ComboAdapter(Context context) {
        super(context);

        // Width is (screen width minus three 20dp gaps) / 3. For example, on a 1080px screen where
        // 20dp is 60px: (1080 - 180) / 3 = 300px.
        mItemViewWidth = (DataCache.getScreenWidth(context) - ViewUtils3.dp2px(context, 20) * 3) / 3;
    }

    @Override
    protected void onItemBindViewHolder(@NonNull BaseViewHolder<Object> holder, Object data, int position) {
        super.onItemBindViewHolder(holder, data, position);
    }

    @Override
    protected BaseViewHolder onItemCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        PrireRaAdlessComboItemBinding binding = PrireRaAdlessComboItemBinding.inflate(layoutInflater, viewGroup, false);
        // Width is fixed and height wraps content, so all cards share one width.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(mItemViewWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        binding.getRoot().setLayoutParams(params);
        return new ComboViewHolder(mContext, binding);
    }
}
