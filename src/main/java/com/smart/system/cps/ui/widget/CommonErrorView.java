/*
 * A full-size overlay that shows either a shimmer loading placeholder or an error panel with an
 * icon, a message and a tap action. The hide method clears both. Each show method swaps the
 * visibility of the two inner panels and starts or stops the shimmer so that only one panel is
 * visible. Every touch is consumed, so nothing underneath gets input while the overlay is visible.
 */
package com.smart.system.cps.ui.widget;

import app.cps.databinding.ErrorViewBinding;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.smart.system.cps.R;

public class CommonErrorView extends FrameLayout {
    public ErrorViewBinding binding;

    public CommonErrorView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Static and read only in the constructor, so changing it affects views created afterwards,
     * and all of them share the same text.
     */
    public static String message;

    public CommonErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ErrorViewBinding.inflate(LayoutInflater.from(context), this);
        binding.tvShimmer.setText(message);
        binding.tvShimmer.getPaint().setFakeBoldText(true);
    }

    public void showLoading() {
        setState(1);
        // Clears any retry listener left over from an earlier error, so a tap during loading does
        // nothing.
        setOnClickListener(null);
        binding.errorPanel.setVisibility(GONE);
        setVisibility(VISIBLE);
        binding.shimmerCntr.setVisibility(VISIBLE);
        binding.shimmerCntr.startShimmer();

    }

    public void showLoadFailed(OnClickListener click) {
        showError("加载失败，点击重试", R.drawable.smart_cps_loading_detail_fail, click);
    }

    /**
     * 展示错误view
     *
     * @param msg        错误提示文字
     * @param iconResId  错误图标
     * @param onClickObj 点击事件
     */
    public void showError(String msg, int iconResId, OnClickListener onClickObj) {
        setState(2);
        setOnClickListener(onClickObj);
        binding.errIcon.setImageResource(iconResId);
        binding.errMessage.setText(msg);
        binding.errorPanel.setVisibility(VISIBLE);
        binding.shimmerCntr.setVisibility(GONE);
        binding.shimmerCntr.stopShimmer();
        setVisibility(VISIBLE);
    }

    public void hide() {
        setState(0);
        setVisibility(GONE);
        setOnClickListener(null);
        binding.errIcon.setImageDrawable(null);
        binding.errMessage.setText(null);
        binding.errorPanel.setVisibility(GONE);
        binding.shimmerCntr.setVisibility(GONE);
        binding.shimmerCntr.stopShimmer();
    }

    private void setState(int state) {
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true sends every touch to this view's onTouchEvent instead of its children,
        // and onTouchEvent then consumes it.
        super.onInterceptTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true;
    }


}
