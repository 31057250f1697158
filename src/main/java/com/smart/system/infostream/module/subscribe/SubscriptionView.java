/*
 * Wraps an inflated row with one switch, a title and a subtitle. It exposes the switch and simple
 * setters, so callers can fill the row and react to toggles without reaching into the binding.
 */
package com.smart.system.infostream.module.subscribe;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Switch;

import androidx.annotation.Nullable;

import com.smart.system.infostream.databinding.PrireRaSubscribeItemSwitchBinding;

public class SubscriptionView extends FrameLayout {

    private PrireRaSubscribeItemSwitchBinding mBinding;
    public SubscriptionView(Context context) {
        super(context);
        // Inflating with this view as the root attaches the layout directly under the frame.
        mBinding = PrireRaSubscribeItemSwitchBinding.inflate(LayoutInflater.from(context), this);
    }

    public Switch getSwitch(){
        return mBinding.btnSwitch;
    }

    public void setChecked(boolean checked){
        mBinding.btnSwitch.setChecked(checked);
    }

    /**
     * Passing null removes any listener set earlier on the switch.
     */
    public void setOnCheckedChangeListener(@Nullable CompoundButton.OnCheckedChangeListener listener){
        mBinding.btnSwitch.setOnCheckedChangeListener(listener);
    }

    public void setText(String title, String subtitle){
        mBinding.tvTitle.setText(title);
        mBinding.tvSubtitle.setText(subtitle);
    }
}
