/*
 * Second style of the ad row. Like the plain ad view, it shows the source title and a dislike
 * button in a horizontal row, and it adds an action button whose visibility and background can be
 * driven by NativeNewsAdViewParams. The NewsCardParams overload of refreshNewsCardParams styles
 * the author text, and the NativeNewsAdViewParams overload styles the action button. The
 * background switch keeps its last state in a field, so repeated calls with the same value do
 * nothing.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.infostream.R;
import com.smart.system.infostream.databinding.PrireRaComboxAdStyle2Binding;
import com.smart.system.infostream.entity.AdSdkNativeAd;
import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.ad.view.NativeNewsAdViewParams;

public class ComBoxAdViewStyle2 extends LinearLayout {
    private PrireRaComboxAdStyle2Binding mBinding;
    /**
     * Starts true, and setBtnActionBgEnable acts only on a change. A call with true before any
     * false therefore leaves the button's inflated background untouched.
     */
    boolean mBtnActionBgEnable = true;
    private int mBtnActionDrawableResId = R.drawable.smart_info_btn_square_round_corner_blue;

    public ComBoxAdViewStyle2(Context context) {
        this(context, null);
    }

    public ComBoxAdViewStyle2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComBoxAdViewStyle2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ComBoxAdViewStyle2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mBinding = PrireRaComboxAdStyle2Binding.inflate(LayoutInflater.from(context), this);
    }

    public void fillNativeAdData(@NonNull AdSdkNativeAd data) {
        mBinding.comBoxAuthor.setText(data.getDisplaySourceTitle());
    }

    public void onBindViewHolder(IBaseNews itemData, int pos) {

    }

    public View getBtnMisLike() {
        return mBinding.comBoxMisLike;
    }

    public TextView getTvAuthor() {
        return mBinding.comBoxAuthor;
    }

    public void refreshNewsCardParams(NewsCardParams params) {
        if (params != null) {
            Integer textColor = params.getPropertyTextColor();
            if (textColor != null) {
                mBinding.comBoxAuthor.setTextColor(textColor);
            }
            int textSize = params.getPropertyTextSize();
            if (textSize > 0) {
                mBinding.comBoxAuthor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    /**
     * Each flag is a nullable Boolean, and null leaves that setting as it is. Only the fields the
     * params actually set are applied.
     */
    public void refreshNewsCardParams(@Nullable NativeNewsAdViewParams params) {
        if (params != null) {
            if (params.getComboxButtonActionVisible() != null) {
                mBinding.btnAction.setVisibility(params.getComboxButtonActionVisible() ? VISIBLE : GONE);
            }

            if (params.getComboxButtonActionBgEnabled() != null) {
                setBtnActionBgEnable(params.getComboxButtonActionBgEnabled());
            }
        }
    }

    /**
     * Does nothing when the requested state equals the stored one, so it costs nothing to call on
     * every refresh.
     */
    public void setBtnActionBgEnable(boolean enable) {
        if (mBtnActionBgEnable != enable) {
            mBtnActionBgEnable = enable;

            if (mBtnActionBgEnable) {
                mBinding.btnAction.setBackgroundResource(mBtnActionDrawableResId);
            } else {
                // Passing null removes the background entirely. Turning it back on restores
                // mBtnActionDrawableResId, not whatever background the layout had.
                mBinding.btnAction.setBackground(null);
            }
        }
    }
}
