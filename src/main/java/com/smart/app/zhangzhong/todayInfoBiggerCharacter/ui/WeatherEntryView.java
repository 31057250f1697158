/*
 * Draggable floating weather entry button with a close button. Closing hides it by sliding it
 * mostly past the nearer horizontal edge at half opacity and turning dragging off; showing it
 * again snaps it to the nearer edge at full opacity. Every layout change of the button reapplies
 * the current state without animation, so it stays docked after drags or resizes.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.AppLogger;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.R;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.InfoWeatherEntryViewBinding;

public class WeatherEntryView extends FrameLayout implements View.OnClickListener {

    private InfoWeatherEntryViewBinding binding;

    /**
     * Changed only through setHidden; starts shown.
     */
    private boolean hidden = false;

    public WeatherEntryView(@NonNull Context context) {
        super(context);
        binding = InfoWeatherEntryViewBinding.inflate(LayoutInflater.from(context), this);

        binding.closeBtn.setOnClickListener(this);
        binding.entryBtn.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                updateEntryWidget(false);
            }
        });
    }

    // 更新入口坐标（是否靠边、是否隐藏）
    private void updateEntryWidget(boolean animation) {
        // The edge is recomputed on every call from the button's current position, so a hidden
        // button tucks in on whichever side it was nearer to.
        final boolean isLeftSide = binding.entryBtn.isNearerToMinTx();
        AppLogger.debugf("WeatherEntryView", "updateEntryWidgetTx isLeftSide[%s]", isLeftSide);
        if (hidden) {
            binding.closeBtn.setVisibility(GONE);
            binding.entryBtn.setDraggable(false);

            final int itemSize = getResources().getDimensionPixelSize(R.dimen.info_weather_entry_size);
            float toTx;
            if (isLeftSide) {
                // Pushes the button past the edge by 0.66 of the item size, e.g. itemSize 150 px
                // and minTx 0 give toTx = -99.
                toTx = binding.entryBtn.getMinTx() - itemSize * 0.66f;
            } else {
                toTx = binding.entryBtn.getMaxTx() + itemSize * 0.66f;
            }
            if (animation) {
                // Animated hiding fades to 0.5 alpha while sliding, over 200 ms.
                binding.entryBtn.animate()
                        .alpha(0.5f)
                        .translationX(toTx)
                        .setDuration(200)
                        .start();
            } else {
                binding.entryBtn.setAlpha(0.5f);
                binding.entryBtn.setTranslationX(toTx);
            }
        } else {
            binding.closeBtn.setVisibility(VISIBLE);
            // Shown again: snapped to the nearer edge, fully opaque and draggable, with no
            // animation.
            binding.entryBtn.setTranslationX(isLeftSide ? binding.entryBtn.getMinTx() : binding.entryBtn.getMaxTx());
            binding.entryBtn.setAlpha(1.0f);
            binding.entryBtn.setDraggable(true);
        }
    }

    public void setHidden(boolean hidden, boolean animation) {
        AppLogger.debugf("WeatherEntryView", "setHidden %s -> %s", this.hidden, hidden);
        // Unchanged values are ignored, so repeated calls do not restart the slide.
        if (hidden != this.hidden) {
            this.hidden = hidden;
            updateEntryWidget(animation);
        }
    }

    public View getCloseBtn() {
        return binding.closeBtn;
    }

    public View getEntryBtn() {
        return binding.entryBtn;
    }

    @Override
    public void onClick(View v) {
        AppLogger.debugf("WeatherEntryView", "onClick [%s]", v);
        if (v == binding.closeBtn) {
            // The close button hides with animation; showing again only happens through
            // setHidden(false).
            setHidden(true, true);
        }
    }
}
