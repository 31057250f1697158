/*
 * A list footer row that shows a spinner and loading text on onRefresh. On onSelected it shows a
 * result message that later fades out.
 */
package com.smart.system.cps.ui.widget;

import app.cps.databinding.LoadMoreItemBinding;
import a.a.a.a.i.scroll.ItemListener;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.system.cps.R;

public class LoadMoreView extends LinearLayout implements ItemListener {
    public LoadMoreItemBinding binding;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.smart_cps_bottom_loading_height));

        binding = LoadMoreItemBinding.inflate(LayoutInflater.from(context), this);
    }



    @Override
    public void onRefresh() {
        binding.progressBar.setVisibility(VISIBLE);
        binding.tvMsg.setText("努力加载中...");
        // Cancelling a pending fade and restoring alpha 1 makes the text visible again after an
        // earlier onSelected.
        binding.tvMsg.animate().cancel();
        binding.tvMsg.setAlpha(1f);
    }

    @Override
    public void onSelected(String state) {
        binding.progressBar.setVisibility(GONE);
        binding.tvMsg.setText(state);
        // The text stays for 2000 ms and then fades to transparent over 200 ms.
        binding.tvMsg.animate().alpha(0).setDuration(200).setStartDelay(2000).start();
    }
}
