/*
 * Binds one ComboBean into a selectable card showing the coupon price, the struck-through original
 * price, the name, an optional tag image, a purchased badge and a selected or unselected
 * background. Purchase state is read from the global user info model at each bind, not from the
 * adapter's data, so it reflects the current user whenever a row is bound. Selection comes from
 * the preferred flag that the hosting view keeps on each ComboBean.
 */
package com.smart.system.infostream.adless.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.util.ImageLoadUtil;
import com.smart.system.commonlib.ViewUtils3;
import com.smart.system.commonlib.widget.BaseViewHolder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.adless.AdlessUtils;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.UserComboBean;
import com.smart.system.infostream.adless.bean.UserInfoBean;
import com.smart.system.infostream.data.InfoDataModel;
import com.smart.system.infostream.databinding.PrireRaAdlessComboItemBinding;

import java.util.ArrayList;
import java.util.List;

public class ComboViewHolder extends BaseViewHolder<ComboBean> {
    /**
     * Built once per holder and reused for every unselected bind, so no new drawable is created on
     * each bind.
     */
    private Drawable mUnselectedDrawable;
    private PrireRaAdlessComboItemBinding mBinding;

    public ComboViewHolder(Context context, @NonNull PrireRaAdlessComboItemBinding binding) {
        super(context, binding.getRoot());
        mBinding = binding;
        // The holder itself handles clicks on the whole card.
        mBinding.getRoot().setOnClickListener(this);
        DrawableCreater.of(context).solidColor(0xFF12A844).cornerRadius(8).applyTo(mBinding.purchased);
        mUnselectedDrawable = DrawableCreater.of(context)
                .strokeWidth(ViewUtils3.dp2px(context, 1))
                .strokeColor(0xFFD8D8D8)
                .cornerRadius(8)
                .build();
    }

    /**
     * Collects every entry of the user whose comboId equals this combo's id and counts the combo
     * as purchased only if AdlessUtils gives those entries an expiration time after now. It
     * returns false when there is no user info or the user has no entries.
     */
    private static boolean isPurchased(ComboBean comboBean) {
        UserInfoBean userInfoBean = InfoDataModel.getUserInfoModel().getUserInfoBean();
        if (userInfoBean != null) {
            List<UserComboBean> userComboBeans = userInfoBean.getUserComboBeans();
            if (!CommonUtils2.isEmpty(userComboBeans)) {
                List<UserComboBean> result = new ArrayList<>();
                for (int i = 0; i < userComboBeans.size(); i++) {
                    UserComboBean userComboBean = userComboBeans.get(i);
                    if (userComboBean.getComboId() == comboBean.getId()) {
                        result.add(userComboBean);
                    }
                }
                long expirationTime = AdlessUtils.getExpirationTime(result);
                if (expirationTime > TimeUtils.currentTimeMillis()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();

        // Cancels any pending tag image load and clears the image, so a reused holder never shows
        // the previous row's tag.
        ImageLoadUtil.with(getContext()).clear(mBinding.discounted);
        mBinding.discounted.setImageDrawable(null);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(ComboBean data, int position) {
        super.onBindViewHolder(data, position);
        // Prices pass through AdlessUtils.toYuanFormat and get a currency sign prepended.
        mBinding.couponPrice.setText("¥" + AdlessUtils.toYuanFormat(data.getCouponPrice()));
        String originPrice = "¥" + AdlessUtils.toYuanFormat(data.getPrice());
        SpannableString ss1=new SpannableString(originPrice);
        // The strike covers the whole string, currency sign included.
        ss1.setSpan(new StrikethroughSpan(), 0, originPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.originalPrice.setText(ss1);
        mBinding.name.setText(data.getName());
        if(!TextUtils.isEmpty(data.tagUrl)) {
            ImageLoadUtil.with(getContext()).load(data.tagUrl).into(mBinding.discounted);
        } else {
            // Cleared explicitly because a reused holder may still hold an earlier tag image.
            mBinding.discounted.setImageDrawable(null);
        }

        if(isPurchased(data)) {
            mBinding.purchased.setVisibility(View.VISIBLE);
        } else {
            mBinding.purchased.setVisibility(View.GONE);
        }

        // Selected cards use a drawable resource; unselected cards share the stroked drawable
        // built in the constructor.
        if (data.isPreferred()) {
            mBinding.getRoot().setBackgroundResource(R.drawable.smart_info_adless_reward_selected);
        } else {
            mBinding.getRoot().setBackground(mUnselectedDrawable);
        }
    }
}
