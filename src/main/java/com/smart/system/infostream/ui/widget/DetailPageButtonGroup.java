/*
 * Inflates the detail-page button row into this LinearLayout through a view binding, then hands
 * out its collect, font-scale, full-screen and voice buttons so callers can attach their own
 * handlers. setDarkMode changes the background tint of the collect and full-screen buttons only.
 * Light mode tints them white; dark mode removes the tint so their drawables show untinted.
 */
package com.smart.system.infostream.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.smart.system.infostream.databinding.PrireRaDetailPageButtonsBinding;

public class DetailPageButtonGroup extends LinearLayout {
    private PrireRaDetailPageButtonsBinding mBinding;
    public DetailPageButtonGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The binding is inflated with this group as parent, so the buttons become its children.
        mBinding = PrireRaDetailPageButtonsBinding.inflate(LayoutInflater.from(context), this);
    }

    public ImageButton getBtnCollect() {
        return mBinding.btnCollect;
    }

    public View getBtnFontScaleSetting() {
        return mBinding.btnFontScale;
    }

    public View getBtnFullScreen() {
        return mBinding.btnFullScreen;
    }

    public VoiceBtnView getBtnVoice() {
        return mBinding.btnVoice;
    }

    public void setDarkMode(boolean dark) {
        if (dark) {
            mBinding.btnCollect.setBackgroundTintList(null);
            mBinding.btnFullScreen.setBackgroundTintList(null);
        } else {
            mBinding.btnCollect.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
            mBinding.btnFullScreen.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        }
    }
}
