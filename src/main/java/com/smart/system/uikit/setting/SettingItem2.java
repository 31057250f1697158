/*
 * A settings row like SettingItem with an added subtitle. Its constructor inflates a bound layout
 * into itself and applies the title, value, icon, arrow tint and subtitle from the same
 * UikitSettingItem attribute set, falling back to uikit color resources. Afterwards only the value
 * text and arrow tint have setters; the title, subtitle and value views are exposed through
 * getters for anything else.
 */
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.smart.system.uikit.R;
import com.smart.system.uikit.databinding.SettingItem2Binding;

/**
 * 带有向右箭头的条目
 */
public class SettingItem2 extends RelativeLayout {
    private SettingItem2Binding binding;

    public SettingItem2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaches the inflated views straight into this RelativeLayout; every binding field used
        // below depends on it.
        binding = SettingItem2Binding.inflate(inflater, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingItem);
        binding.titleTv.setText(a.getString(R.styleable.UikitSettingItem_uikit_set_title));
        binding.valueTv.setText(a.getString(R.styleable.UikitSettingItem_uikit_set_value));
        boolean value_enable = a.getBoolean(R.styleable.UikitSettingItem_uikit_set_value_enable, false);
        // Value visibility is decided only here, so setValue cannot reveal a value that a false or
        // missing uikit_set_value_enable has hidden.
        binding.valueTv.setVisibility(value_enable ? VISIBLE : GONE);
        // Sizes are truncated to whole pixels, and a 0 from a missing attribute keeps the layout's
        // size.
        int titleTextSize = (int) a.getDimension(R.styleable.UikitSettingItem_uikit_set_title_text_size, 0);
        if (titleTextSize > 0) {
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        int valueTextSize = (int) a.getDimension(R.styleable.UikitSettingItem_uikit_set_value_text_size, 0);
        if (valueTextSize > 0) {
            binding.valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        }

        Drawable icon = a.getDrawable(R.styleable.UikitSettingItem_uikit_set_icon);
        if (icon != null) {
            binding.iconIv.setVisibility(VISIBLE);
            binding.iconIv.setImageDrawable(icon);
        }
        int titleTextColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_title_text_color, getResources().getColor(R.color.uikit_pref_title_text_color));
        binding.titleTv.setTextColor(titleTextColor);
        int valueTextColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_value_text_color, getResources().getColor(R.color.uikit_pref_state_text_color));
        binding.valueTv.setTextColor(valueTextColor);
        
        int arrowColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_arrow_tint_color, getResources().getColor(R.color.uikit_pref_arrow_tint_color));
        setArrowTintColor(arrowColor);
        
        // The subtitle text is set even when the attribute is absent, and its visibility is never
        // touched here, so an empty subtitle keeps the layout's visibility.
        binding.subtitleTv.setText(a.getString(R.styleable.UikitSettingItem_uikit_set_subtitle));
        // Same rule as the title size: only a positive truncated pixel value overrides the layout.
        int subTitleTextSize = (int) a.getDimension(R.styleable.UikitSettingItem_uikit_set_subtitle_text_size, 0);
        if (subTitleTextSize > 0) {
            binding.subtitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleTextSize);
        }
        int subtitleTextColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_subtitle_text_color, getResources().getColor(R.color.uikit_pref_subtitle_text_color));
        binding.subtitleTv.setTextColor(subtitleTextColor);

        try {
            a.recycle();
        } catch (Exception e) {
            // ignore
        }
    }

    public SettingItem2 setValue(String text) {
        binding.valueTv.setText(text);
        return this;
    }

    /**
     * Tints the arrow's background drawable with one color for all states, and returns this for
     * chaining.
     */
    public SettingItem2 setArrowTintColor(@ColorInt int color) {
        binding.arrowView.setBackgroundTintList(ColorStateList.valueOf(color));
        return this;
    }

    public TextView getSubtitleTextView() {
        return binding.subtitleTv;
    }

    public TextView getTitleTextView() {
        return binding.titleTv;
    }

    public TextView getValueTextView() {
        return binding.valueTv;
    }
}
