/*
 * Horizontal radio row of sort buttons that reports a numeric search type, plus a price order when
 * price is selected, to a listener. Every button except price reports through onCheckedChanged,
 * which also resets the price icon and order tag. The price button reports through its click
 * listener instead. lastCheckedId lets that listener tell a first tap on price from a repeat, so
 * repeats toggle between the two orders, with the current order kept as a view tag. Touches are
 * swallowed while any tag is held in tagStates. In the light SDK the two rebate buttons and their
 * spacers are hidden.
 */
package com.smart.system.cps.ui.widget;

import app.cps.databinding.ProductSortGroupBinding;
import app.cps.sdk.core.util.Logger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.smart.system.commonlib.DisplayUtil;
import com.smart.system.cps.R;
import com.smart.system.cps.SmartCPS;
import com.smart.system.cps.ui.UiUtil;

import java.util.HashMap;

public class SortRadioGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    public ProductSortGroupBinding binding;

    /**
     * Index 0 is shown when price is not selected, index 1 with price order 0 and index 2 with
     * order 1. setPriceIcon resizes these shared drawables in place.
     */
    public Drawable[] filterIcons = {
            getResources().getDrawable(R.drawable.smart_cps_filter_default),
            getResources().getDrawable(R.drawable.smart_cps_filter_shengxu),
            getResources().getDrawable(R.drawable.smart_cps_filter_jiangxu)
    };
    public SearchTypeListener searchTypeListener;
    /**
     * Last selected button id. For price it is set only in onPriceClicked, never in
     * onCheckedChanged.
     */
    public int lastCheckedId;

    /**
     * Holds only tags whose state is true, so setting a tag again is harmless and clearing it
     * removes it.
     */
    public HashMap<String,Boolean> tagStates =new HashMap<>();
    public SortRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ProductSortGroupBinding.inflate(inflater, this);
        // Price uses a click listener because tapping an already checked radio button fires no
        // checked-change, yet repeat taps must flip the order.
        binding.priceButton.setOnClickListener(this);
        setOnCheckedChangeListener(this);
        if (SmartCPS.isLightSDK()) {
            //轻量版 隐藏高佣，和高佣比例
            binding.highRebateButton.setVisibility(View.GONE);
            binding.highRebateSpace.setVisibility(View.GONE);
            binding.rebatePercentButton.setVisibility(View.GONE);
            binding.rebatePercentSpace.setVisibility(View.GONE);
        }
    }

    public void setTagState(boolean state,String tag) {
        if (state){
            tagStates.put(tag,true);
        }else {
            tagStates.remove(tag);
        }
    }


    /**
     * 默认选中综合
     */
    public void checkDefault() {
        binding.commonButton.setChecked(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While any tag is held, touches go nowhere and every button ignores input.
        return tagStates.isEmpty() ? super.dispatchTouchEvent(ev) : false;
    }

    public @Nullable
    Integer getOrderType() {
        if (getCheckedRadioButtonId() == binding.priceButton.getId()) {
            // Null until price has been tapped; afterwards it is 0 or 1.
            return (Integer) binding.priceButton.getTag(R.id.smart_cps_price_order);
        }
        return null;
    }
    public int getSearchType() {
        return toSearchType(getCheckedRadioButtonId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Price is skipped here because the click listener runs after the check and reports it.
        // Leaving lastCheckedId untouched for price lets onPriceClicked still see a first tap.
        if (checkedId != binding.priceButton.getId()) {
            lastCheckedId=checkedId;
            // Clearing the icon and tag means coming back to price always starts again at order 0.
            setPriceIcon(binding.priceButton, filterIcons[0]);
            binding.priceButton.setTag(R.id.smart_cps_price_order, null);
            if (searchTypeListener != null) {
                // The order passed here is always null, since checkedId is not the price id.
                searchTypeListener.onSearchTypeChanged(toSearchType(checkedId), getPriceOrderOf(checkedId));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.priceButton) {
            onPriceClicked();
        }
    }

    public void setOnSearchTypeChangedListener(SearchTypeListener listener) {
        searchTypeListener = listener;
    }

    /**
     * Any unknown id, including -1 when nothing is checked, falls back to type 0.
     */
    public int toSearchType(int checkedId) {
        if (checkedId == binding.commonButton.getId()) {
            return 0;
        } else if (checkedId == binding.priceButton.getId()) {
            return 1;
        } else if (checkedId == binding.highRebateButton.getId()) {
            return 2;
        } else if (checkedId == binding.salesButton.getId()) {
            return 3;
        } else if (checkedId == binding.rebatePercentButton.getId()) {
            return 4;
        }
        return 0;
    }

    public final void onPriceClicked() {
        // True only when price was already the selection before this tap.
        boolean clickAgain = lastCheckedId == binding.priceButton.getId();
        Integer oldOrderType = getPriceOrderOf(binding.priceButton.getId());
        Integer newOrderType = 0;
        Drawable filterIcon;
        if (clickAgain) {
            // Order 0 becomes 1 with the index 2 icon. An order of 1 or null becomes 0 with the
            // index 1 icon.
            if (oldOrderType != null && oldOrderType != 1) {
                // 升序->降序
                newOrderType = 1;
                filterIcon = filterIcons[2];
            } else {
                // 降序->升序
                filterIcon = filterIcons[1];
            }
            if (filterIcon != null) {
                setPriceIcon(binding.priceButton, filterIcon);
            }
        } else {
            // 首次点击价格：升序
            lastCheckedId=binding.priceButton.getId();
            setPriceIcon(binding.priceButton, filterIcons[1]);
        }
        Logger.logFormat("SortRadioGroup", "btnPrice onClick clickAgain[%s] oldOrderType[%s]->newOrderType[%s]",
                new Object[]{clickAgain, UiUtil.orderTypeString(oldOrderType), UiUtil.orderTypeString(newOrderType)});
        // Stored so getOrderType and the next tap can read the current order.
        binding.priceButton.setTag(R.id.smart_cps_price_order, newOrderType);
        if (searchTypeListener != null) {
            // Type 1 matches what toSearchType returns for the price button.
            searchTypeListener.onSearchTypeChanged(1, newOrderType);
        }
    }

    public final void setPriceIcon(TextView textView, Drawable right) {
        // setCompoundDrawables draws using the drawable's own bounds, so the icon is sized here to
        // 8 by 11 dp.
        right.setBounds(0, 0, DisplayUtil.dp2px(getContext(), 8), DisplayUtil.dp2px(getContext(), 11));
        textView.setCompoundDrawables(null, null, right, null);
    }

    public final @Nullable
    Integer getPriceOrderOf(int checkedId) {
        if (checkedId == binding.priceButton.getId()) {
            return (Integer) binding.priceButton.getTag(R.id.smart_cps_price_order);
        } else {
            return null;
        }
    }

    public interface SearchTypeListener {
        /**
         * type is 0 to 4 as produced by toSearchType. orderType is null unless type is 1.
         */
        void onSearchTypeChanged(int type, @Nullable Integer orderType);
    }
}
