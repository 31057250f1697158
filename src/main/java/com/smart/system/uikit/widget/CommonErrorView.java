/*
 * Covers its area with either a loading indicator or an error icon and message, and records which
 * one it shows in mState. showLoadingPage and showLoadErrorPage make the view visible and switch
 * between the two child layouts. hideSelf clears the listener, icon, text and loading animation
 * and hides the whole view. It intercepts and consumes every touch, so its children and the views
 * below never react, yet it still passes touches to normal View handling so the click listener
 * from showLoadErrorPage can fire.
 */
package com.smart.system.uikit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.uikit.R;
import com.smart.system.uikit.databinding.CommonErrorViewBinding;

public class CommonErrorView extends FrameLayout {

    public static final int DRAW_RES_LOAD_FAIL = R.drawable.uikit_error_load_fail;
    public static final int DRAW_RES_NO_NET = R.drawable.uikit_error_no_net;
    public static final int STATE_NONE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOAD_ERROR = 2;

    private CommonErrorViewBinding binding;
    private int mState = STATE_NONE;

    public CommonErrorView(@NonNull Context context) {
        this(context, null);
    }

    private void setState(int state) {
        mState = state;
    }

    public int getState() {
        return mState;
    }

    /**
     * Only a loading page is hidden, so a late call after showLoadErrorPage leaves the error in
     * place.
     */
    public void hideLoadingPage() {
        if (STATE_LOADING == mState) {
            hideSelf();
        }
    }

    public void hideSelf() {
        setState(STATE_NONE);
        setVisibility(GONE);
        setOnClickListener(null);
        binding.errorIcon.setImageDrawable(null);
        binding.errorText.setText(null);
        binding.errorLayout.setVisibility(GONE);
        binding.loadingView.setVisibility(GONE);
        binding.loadingView.stopLoading();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true keeps every touch away from the inflated children.
        super.onInterceptTouchEvent(event);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Calling super lets a listener set by showLoadErrorPage handle clicks. Returning true
        // consumes the touch even with no listener, so views behind get nothing.
        super.onTouchEvent(event);
        return true;
    }

    public void showLoadErrorPage(String tips, int drawable, OnClickListener listener) {
        setState(STATE_LOAD_ERROR);
        // A null listener leaves the error page unclickable.
        setOnClickListener(listener);
        binding.errorIcon.setImageResource(drawable);
        binding.errorText.setText(tips);
        binding.errorLayout.setVisibility(VISIBLE);
        binding.loadingView.setVisibility(GONE);
        binding.loadingView.stopLoading();
        setVisibility(VISIBLE);
    }

    public void showLoadingPage() {
        setState(STATE_LOADING);
        // Clears any retry listener left by an earlier error page, so taps during loading do
        // nothing.
        setOnClickListener(null);
        binding.errorLayout.setVisibility(GONE);
        setVisibility(VISIBLE);
        binding.loadingView.setVisibility(VISIBLE);
        binding.loadingView.startLoading();
    }

    public CommonErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated layout as children of this FrameLayout.
        binding = CommonErrorViewBinding.inflate(LayoutInflater.from(context), this);
        binding.loadingText.getPaint().setFakeBoldText(true);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.UikitErrorView, 0, 0);
        // Sizes default to 0, which the checks below treat as keeping the layout's own size.
        // getDimension returns pixels, hence COMPLEX_UNIT_PX.
        int loadingSize = (int) array.getDimension(R.styleable.UikitErrorView_uikit_error_loading_text_size, 0);
        int tipsSize = (int) array.getDimension(R.styleable.UikitErrorView_uikit_error_text_size, 0);
        String loadingText = array.getString(R.styleable.UikitErrorView_uikit_error_loading_text);
        int tipsColor = array.getColor(R.styleable.UikitErrorView_uikit_error_text_color, 0x99000000);
        int loadingColor = array.getColor(R.styleable.UikitErrorView_uikit_error_loading_text_color, 0xffe2e2e2);
        binding.errorText.setTextColor(tipsColor);
        binding.loadingText.setTextColor(loadingColor);

        // Without the attribute, it falls back to the library's loading string.
        if (loadingText != null) {
            binding.loadingText.setText(loadingText);
        } else {
            binding.loadingText.setText(R.string.uikit_loading_text);
        }

        if (loadingSize > 0) {
            binding.loadingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingSize);
        }
        if (tipsSize > 0) {
            binding.errorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,tipsSize);
        }
        try {
            array.recycle();
        } catch (Exception ignored) {
        }
    }
}
