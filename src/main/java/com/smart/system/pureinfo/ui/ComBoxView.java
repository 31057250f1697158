/*
 * Author row showing an avatar and name for one feed item; the holders call handleBindViewHolder
 * on bind and handleViewRecycled on recycle.
 */
package com.smart.system.pureinfo.ui;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.smart.system.pureinfo.bean.InfoNewsBean;
import com.smart.system.pureinfo.databinding.ComBoxViewBinding;

/**
 * 作者布局
 */
public class ComBoxView extends LinearLayout {
    private ComBoxViewBinding binding;

    public ComBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ComBoxViewBinding.inflate(LayoutInflater.from(context), this);
    }

    public void handleBindViewHolder(InfoNewsBean item) {
        Glide.with(getContext()).load(item.getAvatarUrl()).into(binding.ivAvatar);

        binding.tvAuthor.setText(item.getAuthor());
    }

    public void handleViewRecycled() {
        // Cancels any pending avatar load so a late result cannot land on a row rebound to another
        // item.
        Glide.with(getContext()).clear(binding.ivAvatar);
    }
}
