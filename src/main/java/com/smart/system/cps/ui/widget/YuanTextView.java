/*
 * Shows two text views from a generated binding, yuanText and moneyText, styled once in the
 * constructor from the SmartCpsYuanTextView attributes. Both get one colour, each gets its own
 * pixel size, and an optional strike-through can be added; after that, setText changes only
 * moneyText.
 */
package com.smart.system.cps.ui.widget;

import app.cps.databinding.YuanTextViewBinding;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.system.cps.R;

@SuppressLint("AppCompatCustomView")
public class YuanTextView extends LinearLayout {
    public YuanTextViewBinding binding;
    /**
     * Read only in the constructor, so changing it later does not add or remove the
     * strike-through.
     */
    public boolean strikeThrough;

    public YuanTextView(Context context,
                        @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = YuanTextViewBinding.inflate(inflater, this);

        // Starts as null so the finally block recycles only an array that was actually obtained.
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.SmartCpsYuanTextView);
            // Falls back to the smart_cps_item_divider_color resource when the attribute is
            // absent.
            int textColor = typedArray.getColor(
                    R.styleable.SmartCpsYuanTextView_smart_cps_text_color,
                    context.getResources().getColor(R.color.smart_cps_item_divider_color));
            // Both defaults are 18 pixels, not scaled by density, unlike ZhYuanTextView.
            int textSize = typedArray.getDimensionPixelOffset(
                    R.styleable.SmartCpsYuanTextView_smart_cps_text_size,
                    18);
            int yuanTextSize = typedArray.getDimensionPixelOffset(
                    R.styleable.SmartCpsYuanTextView_smart_cps_yuan_text_size,
                    18);
            strikeThrough = typedArray.getBoolean(
                    R.styleable.SmartCpsYuanTextView_smart_cps_yuan_deprecated,
                    false);
            binding.yuanText.setTextColor(textColor);
            binding.moneyText.setTextColor(textColor);
            // The text_size attribute sizes yuanText and yuan_text_size sizes moneyText.
            binding.yuanText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // COMPLEX_UNIT_PX keeps the already resolved pixel values from being scaled again by
            // density.
            binding.moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, yuanTextSize);
        } catch (Throwable e) {
            // 属性读取失败时保留默认样式
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        // Only the amount text gets the strike-through line, and only when the attribute is true.
        if (strikeThrough) {
            // The OR keeps the text view's existing paint flags.
            binding.moneyText.setPaintFlags(binding.moneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setText(String text) {
        // Only the amount changes; yuanText keeps its current text.
        binding.moneyText.setText(text);
    }

}
