/*
 * A settings row with a Switch. The constructor inflates a bound layout into itself and applies
 * the title, icon and subtitle from the UikitSettingItem attributes, showing the subtitle only
 * when it has text. The Switch state is not read from attributes; callers set it with setChecked
 * or reach the view through getSwitch.
 */
package com.smart.system.uikit.setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.smart.system.uikit.R;
import com.smart.system.uikit.databinding.SettingItemSwitchBinding;

/**
 * 带有开关的条目
 */
public class SettingItemSwitch extends RelativeLayout {
    private SettingItemSwitchBinding binding;

    public SettingItemSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Binds the layout directly into this view; the fields read below are its children.
        binding = SettingItemSwitchBinding.inflate(inflater, this);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UikitSettingItem);
        binding.titleTv.setText(a.getString(R.styleable.UikitSettingItem_uikit_set_title));
        int titleTextSize = (int) a.getDimension(R.styleable.UikitSettingItem_uikit_set_title_text_size, 0);
        if (titleTextSize > 0) {
            binding.titleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        Drawable icon = a.getDrawable(R.styleable.UikitSettingItem_uikit_set_icon);
        if (icon != null) {
            binding.iconIv.setVisibility(VISIBLE);
            binding.iconIv.setImageDrawable(icon);
        }
        int titleTextColor = a.getColor(R.styleable.UikitSettingItem_uikit_set_title_text_color, getResources().getColor(R.color.uikit_pref_title_text_color));
        binding.titleTv.setTextColor(titleTextColor);

        String subtitle = a.getString(R.styleable.UikitSettingItem_uikit_set_subtitle);
        binding.subtitleTv.setText(subtitle);
        // An empty or missing subtitle is made GONE rather than left blank, so it takes no room in
        // the row. setSubtitle follows the same rule.
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitleTv.setVisibility(GONE);
        } else {
            binding.subtitleTv.setVisibility(VISIBLE);
        }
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

    /**
     * When the state actually changes, the Switch fires any OnCheckedChangeListener attached
     * through getSwitch, so listeners see programmatic changes as well as taps.
     */
    public void setChecked(boolean checked) {
        binding.switchView.setChecked(checked);
    }
    
    /**
     * Updates the text and recomputes visibility: null or an empty string hides the line, and any
     * non-empty string shows it again.
     */
    public void setSubtitle(String subtitle) {
        binding.subtitleTv.setText(subtitle);
        if (TextUtils.isEmpty(subtitle)) {
            binding.subtitleTv.setVisibility(GONE);
        } else {
            binding.subtitleTv.setVisibility(VISIBLE);
        }
    }
    
    public Switch getSwitch() {
        return binding.switchView;
    }
    
    public TextView getSubtitleTextView() {
        return binding.subtitleTv;
    }
    
    public TextView getTitleTextView() {
        return binding.titleTv;
    }
    
    public SettingItemSwitch setTitleTextSize(int unit, float size) {
        binding.titleTv.setTextSize(unit, size);
        return this;
    }
    
    /**
     * Unlike setTitleTextSize, this returns nothing, so it cannot be chained.
     */
    public void setTitle(String title) {
        binding.titleTv.setText(title);
    }
}
