/*
 * A LinearLayout that inflates a two-text layout directly into itself. It exposes the secondary
 * text as the hint view and the primary text as the search button.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.ui;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.zhangzhong.todayInfoBiggerCharacter.databinding.TwoTextBinding;

public class SearchBoxView extends LinearLayout {
    private TwoTextBinding binding;

    public SearchBoxView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the parent attaches the inflated children to this layout, so the view
        // needs no extra wrapper.
        binding = TwoTextBinding.inflate(LayoutInflater.from(context), this);
    }

    public TextView getHintTextView() {
        return binding.secondaryText;
    }

    /**
     * The primary text view serves as the search button; callers attach their own click handling
     * to it.
     */
    public View getSearchBtn() {
        return binding.primaryText;
    }


}
