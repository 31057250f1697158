/*
 * The same two-part amount view as YuanTextView, built on a different generated binding but
 * reading the same SmartCpsYuanTextView attributes. Sizes are read with getDimension and
 * density-scaled defaults, colour and strike-through are applied the same way, and setText again
 * updates only moneyText.
 */
package com.smart.system.cps.ui.widget;

import app.cps.databinding.YuanTextViewZhBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.smart.system.cps.R;

public class ZhYuanTextView extends LinearLayout {
    public YuanTextViewZhBinding binding;
    /**
     * Applied only in the constructor, after the attributes are read, so later writes have no
     * visible effect.
     */
    public boolean strikeThrough;

    public ZhYuanTextView(Context context,
                          @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = YuanTextViewZhBinding.inflate(inflater, this);

        // Left null until obtained so the finally block never recycles a missing array.
        TypedArray typedArray = null;
        try {
            typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.SmartCpsYuanTextView);
            // An absent colour attribute falls back to smart_cps_item_divider_color.
            int textColor = typedArray.getColor(
                    R.styleable.SmartCpsYuanTextView_smart_cps_text_color,
                    context.getResources().getColor(R.color.smart_cps_item_divider_color));

            // Defaults are 18sp turned into pixels for the current display, then truncated to int:
            // 18sp at scale 2.0 is 36 px.
            int textSize = (int) typedArray.getDimension(R.styleable.SmartCpsYuanTextView_smart_cps_text_size,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            18,
                            getResources().getDisplayMetrics()));
            // getDimension returns a float already in pixels, and the cast drops the fraction:
            // 36.7 px becomes 36.
            int yuanTextSize = (int) typedArray.getDimension(R.styleable.SmartCpsYuanTextView_smart_cps_yuan_text_size,
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                            18,
                            getResources().getDisplayMetrics()));
            // If anything above throws, the catch skips this line and strikeThrough stays false.
            strikeThrough = typedArray.getBoolean(
                    R.styleable.SmartCpsYuanTextView_smart_cps_yuan_deprecated,
                    false);
            binding.yuanText.setTextColor(textColor);
            binding.moneyText.setTextColor(textColor);

            // As in YuanTextView, text_size goes to yuanText and yuan_text_size goes to moneyText.
            binding.yuanText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // Pixel units stop setTextSize from scaling the converted size a second time.
            binding.moneyText.setTextSize(TypedValue.COMPLEX_UNIT_PX, yuanTextSize);
        } catch (Throwable e) {
            // 属性读取失败时保留默认样式
        } finally {
            if (typedArray != null) {
                typedArray.recycle();
            }
        }
        if (strikeThrough) {
            // ORing in the flag leaves the other paint flags of moneyText as they were.
            binding.moneyText.setPaintFlags(binding.moneyText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    public void setText(String text) {
        binding.moneyText.setText(text);
    }

    /**
     * Draws the children through the superclass and adds nothing.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }
}
