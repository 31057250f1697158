/*
 * A settings row that inflates its own layout into itself through view binding. It then fills in a
 * title, an optional value text, an optional icon and an arrow tint from XML attributes, falling
 * back to the layout's text sizes and to uikit color resources when attributes are left out. After
 * construction, the chaining setters and the TextView getters are the only way to change the row.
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
import com.smart.system.uikit.databinding.SettingItemBinding;

/**
 * 带有向右箭头的条目
 */
public class SettingItem extends RelativeLayout {
    private SettingItemBinding binding;

    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The two-argument inflate attaches the bound views directly to this RelativeLayout, so
        // the binding's fields are its children.
        binding = SettingItemBinding.inflate(inflater, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingItem);
        binding.titleTv.setText(a.getString(R.styleable.UikitSettingItem_uikit_set_title));
        binding.valueTv.setText(a.getString(R.styleable.UikitSettingItem_uikit_set_value));
        boolean value_enable = a.getBoolean(R.styleable.UikitSettingItem_uikit_set_value_enable, false);
        // The value text is hidden unless this attribute is true. setValue later changes only the
        // text, so a hidden value stays hidden until getValueTextView is used to show it.
        binding.valueTv.setVisibility(value_enable ? VISIBLE : GONE);
        // getDimension returns pixels and the cast truncates, so 15.75px becomes 15. A missing or
        // sub-pixel size yields 0 and leaves the layout's own text size in place.
        int titleTextSize = (int) a.getDimension(R.styleable.UikitSettingItem_uikit_set_title_text_size, 0);
        if (titleTextSize > 0) {
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        int valueTextSize = (int) a.getDimension(R.styleable.UikitSettingItem_uikit_set_value_text_size, 0);
        if (valueTextSize > 0) {
            binding.valueTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize);
        }

        Drawable icon = a.getDrawable(R.styleable.UikitSettingItem_uikit_set_icon);
        // Without an icon attribute, the image view keeps whatever visibility the layout gives it.
        if (icon != null) {
            binding.iconIv.setVisibility(VISIBLE);
            binding.iconIv.setImageDrawable(icon);
        }
        int titleTextColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_title_text_color, getResources().getColor(R.color.uikit_pref_title_text_color));
        binding.titleTv.setTextColor(titleTextColor);
        int valueTextColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_value_text_color, getResources().getColor(R.color.uikit_pref_state_text_color));
        binding.valueTv.setTextColor(valueTextColor);
        
        int arrowColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_arrow_tint_color, getResources().getColor(R.color.uikit_pref_arrow_tint_color));
        // The arrow tint goes through the public setter, which tints the arrow view's background
        // rather than an image source.
        setArrowTintColor(arrowColor);
        
        try {
            a.recycle();
        } catch (Exception e) {
            // ignore
        }
    }

    public SettingItem setTitle(String text) {
        binding.titleTv.setText(text);
        return this;
    }

    public SettingItem setTitleTextColor(@ColorInt int color) {
        binding.titleTv.setTextColor(color);
        return this;
    }

    public SettingItem setTitleTextSize(int unit, float size) {
        binding.titleTv.setTextSize(unit, size);
        return this;
    }

    public SettingItem setValue(String text) {
        binding.valueTv.setText(text);
        return this;
    }

    public SettingItem setArrowTintColor(@ColorInt int color) {
        binding.arrowView.setBackgroundTintList(ColorStateList.valueOf(color));
        return this;
    }

    public TextView getTitleTextView() {
        return binding.titleTv;
    }

    public TextView getValueTextView() {
        return binding.valueTv;
    }
}
