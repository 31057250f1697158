/*
 * Footer row that shows a progress bar and status text while more items load, then a hint when
 * loading ends, which can fade out. The one-argument end call never fades; showLoadEnd passes
 * autoDismiss through.
 */
package com.smart.system.commonlib.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.smart.system.commonlib.R;
import com.smart.system.commonlib.binding.LoadMoreBinding;
import com.smart.system.commonlib.util.Logger;

public class LoadMoreView extends LinearLayout implements LoadMoreUIHandler {

    private LoadMoreBinding binding;

    public LoadMoreView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.commonlib_loadMore_height));
        binding = LoadMoreBinding.inflate(LayoutInflater.from(context), this);
    }

    @Override
    public void loadingMoreEnd(String hint) {
        loadingMoreEnd(hint, false);
    }

    @Override
    public void loadingMoreStart(String status) {
        Logger.df("LoadMoreView", "loadingMoreStart %s", status);
        binding.progressBar.setVisibility(View.VISIBLE);
        // Cancelling a running fade and restoring visibility and alpha keeps a hint fading from an
        // earlier end from hiding the new status.
        binding.tvMsg.animate().cancel();
        binding.tvMsg.setVisibility(View.VISIBLE);
        binding.tvMsg.setText(status);
        binding.tvMsg.setAlpha(1);
    }

    @Override
    public void showLoadEnd(String hint, boolean autoDismiss) {
        loadingMoreEnd(hint, autoDismiss);
    }

    public void setTextColor(int color) {
        binding.tvMsg.setTextColor(color);
    }

    /**
     * Alpha and visibility of the text are not reset here, so the hint appears only if the text is
     * still visible, as the last loadingMoreStart leaves it.
     */
    public void loadingMoreEnd(String hint, boolean autoDismiss) {
        Logger.df("LoadMoreView", "loadingMoreEnd %s, autoDismiss:%s", hint, autoDismiss);
        binding.progressBar.setVisibility(View.GONE);
        binding.tvMsg.setText(hint);

        if (autoDismiss) {
            // Waits 2000 ms, fades over 200 ms, then hides the text; a later loadingMoreStart
            // cancels this and shows the text again.
            binding.tvMsg.animate()
                    .alpha(0)
                    .setDuration(200)
                    .setStartDelay(2000)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvMsg.setVisibility(View.GONE);
                        }
                    })
                    .start();
        }
    }
}
