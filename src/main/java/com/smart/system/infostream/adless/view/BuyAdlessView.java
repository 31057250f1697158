/*
 * Shows a purchase panel for combos as a vertical LinearLayout: a horizontal list of combo offers,
 * a choice between two pay types, a user-agreement link, and an optional label with the current
 * expiration date. The caller supplies data through setComboBeanList and setUserComboBeanList and
 * receives results through OnEventListener. Item clicks write the preferred flag straight into the
 * shared ComboBean objects, and getPreferredItem reads that flag back when apply is pressed. The
 * left and right arrow buttons scroll the list to its ends and are managed only when there are
 * more than three combos.
 */
package com.smart.system.infostream.adless.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.smart.system.commonlib.TimeUtils;
import com.smart.system.commonlib.browser.BrowserActivity;
import com.smart.system.commonlib.browser.BrowserActivityParams;
import com.smart.system.commonlib.CommonUtils2;
import com.smart.system.commonlib.util.DrawableCreater;
import com.smart.system.commonlib.widget.EndlessRecyclerOnScrollListener;
import com.smart.system.commonlib.widget.OnRvItemEventListenerAdapter;
import com.smart.system.commonlib.widget.ItemPositionHolder;
import com.smart.system.infostream.R;
import com.smart.system.infostream.PrireRaStream;
import com.smart.system.infostream.adless.AdlessUtils;
import com.smart.system.infostream.adless.bean.ComboBean;
import com.smart.system.infostream.adless.bean.UserComboBean;
import com.smart.system.infostream.databinding.PrireRaAdlessDialogBuyBinding;
import com.smart.system.infostream.ui.OnCustomClickListener;

import java.util.List;
import java.util.Map;

public class BuyAdlessView extends LinearLayout implements View.OnClickListener {

    private PrireRaAdlessDialogBuyBinding mBinding;
    /**
     * Callback with empty default methods, so a caller overrides only the events it needs.
     */
    public static class OnEventListener {
        public void onApply(int payType, ComboBean comboBean) {

        }
        public void onClose() {

        }
    }
    private OnEventListener mOnEventListener;
    private List<ComboBean> mComboBeanList;
    private ComboAdapter mComboAdapter;
    /**
     * Stays -1 only until the constructor calls togglePayType(1); after construction it holds 1 or
     * 2.
     */
    private int mPayType = -1;
    public BuyAdlessView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        mBinding = PrireRaAdlessDialogBuyBinding.inflate(LayoutInflater.from(context), this);

        DrawableCreater.of(context).solidColor(0xFFF2F2F2).pressedColor(Integer.MAX_VALUE).applyTo(mBinding.btnPayWx);
        DrawableCreater.of(context).solidColor(0xFFF2F2F2).pressedColor(Integer.MAX_VALUE).applyTo(mBinding.btnPayZfb);
        DrawableCreater.of(context).solidColor(0xFFEA3636).pressedColor(Integer.MAX_VALUE).applyTo(mBinding.btnApply);
        DrawableCreater.of(context).solidColor(0xFFFFF6E9).cornerRadius(6).applyTo(mBinding.userComboInfo);

        // One wrapper around this view serves all seven clickable views, so onClick tells them
        // apart by comparing view identity against the binding fields.
        OnCustomClickListener onClickListener = new OnCustomClickListener(this);
        mBinding.btnApply.setOnClickListener(onClickListener);
        mBinding.btnClose.setOnClickListener(onClickListener);
        mBinding.btnPayWx.setOnClickListener(onClickListener);
        mBinding.btnPayZfb.setOnClickListener(onClickListener);
        mBinding.link.setOnClickListener(onClickListener);
        mBinding.toLeft.setOnClickListener(onClickListener);
        mBinding.toNext.setOnClickListener(onClickListener);
        // Must run after inflation because it writes the checkbox images; it makes pay type 1 the
        // default.
        togglePayType(1);

        initViews(context);
    }
    
    /**
     * Returns the first combo whose preferred flag is set, or null if no list has been set or no
     * item is flagged.
     */
    private ComboBean getPreferredItem() {
        if(mComboBeanList != null) {
            for (int i = 0; i < mComboBeanList.size(); i++) {
                ComboBean comboBean = mComboBeanList.get(i);
                if(comboBean.isPreferred()) {
                    return comboBean;
                }
            }
        }
        return null;
    }

    @SuppressLint("SetTextI18n")
    private void initViews(Context context) {
        mComboAdapter = new ComboAdapter(getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mBinding.rvCombo.setLayoutManager(layoutManager);
        mBinding.rvCombo.addItemDecoration(new HoriItemDecorator(context));
        mBinding.rvCombo.setAdapter(mComboAdapter);
        // Keeps exactly one preferred combo: clicking the already selected item does nothing, and
        // any other click flags that item, clears every other item in mComboBeanList, and rebinds
        // all rows.
        mComboAdapter.setOnRvItemEventListener(new OnRvItemEventListenerAdapter() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onItemClick(View itemView, Object itemData, int position, int viewType, Map<String, Object> extra) {
                super.onItemClick(itemView, itemData, position, viewType, extra);
                ComboBean item = (ComboBean) itemData;
                if(!item.isPreferred()) {
                    item.setPreferred(true);
                    for (int i = 0; i < mComboBeanList.size(); i++) {
                        ComboBean comboBean = mComboBeanList.get(i);
                        if(comboBean != item) {
                            comboBean.setPreferred(false);
                        }
                    }
                    mComboAdapter.notifyDataSetChanged();
                }
            }
        });

        mBinding.rvCombo.addOnScrollListener(new EndlessRecyclerOnScrollListener(mBinding.rvCombo) {

            @Override
            protected void onScrollStateIdle(ItemPositionHolder itemPositionHolder) {
                super.onScrollStateIdle(itemPositionHolder);
                // With three or fewer combos the arrows are left untouched, so they keep whatever
                // visibility they already had.
                if (mComboAdapter.getItemCount() > 3) {
                    // canScrollHorizontally(1) is true while content remains to the right, and
                    // (-1) while content remains to the left.
                    if (mBinding.rvCombo.canScrollHorizontally(1)) {
                        mBinding.toNext.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.toNext.setVisibility(View.GONE);
                    }
                    if (mBinding.rvCombo.canScrollHorizontally(-1)) {
                        mBinding.toLeft.setVisibility(View.VISIBLE);
                    } else {
                        mBinding.toLeft.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Flags index 0 and clears all others; for example, four combos become true,false,false,false.
     * An empty or null list is left as is.
     */
    private void resetPreferred() {
        if(mComboBeanList != null) {
            for (int i = 0; i < mComboBeanList.size(); i++) {
                ComboBean comboBean = mComboBeanList.get(i);
                comboBean.setPreferred(i == 0);
            }
        }
    }

    // 1：微信支付，2：支付宝
    private void togglePayType(int payType) {
        mPayType = payType;
        // Any value other than 1 turns on the second checkbox.
        if(mPayType == 1) {
            mBinding.checkboxWx.setImageResource(R.drawable.smart_info_btn_check_on);
            mBinding.checkboxZfb.setImageResource(R.drawable.smart_info_btn_check_off);
        } else {
            mBinding.checkboxWx.setImageResource(R.drawable.smart_info_btn_check_off);
            mBinding.checkboxZfb.setImageResource(R.drawable.smart_info_btn_check_on);
        }
    }

    private List<UserComboBean> mUserComboBeanList;
    @Override
    public void onClick(View v) {
        if(v == mBinding.btnApply) {
            if(mOnEventListener != null) {
                // The combo passed can be null when no list was set or none is preferred.
                mOnEventListener.onApply(mPayType, getPreferredItem());
            }
        } else if(v == mBinding.btnClose) {
            if(mOnEventListener != null) {
                mOnEventListener.onClose();
            }
        } else if(v == mBinding.btnPayWx) {
            togglePayType(1);
        } else if(v == mBinding.btnPayZfb) {
            togglePayType(2);
        }else if (v == mBinding.link) {
            Context context = getContext();
            BrowserActivityParams params = BrowserActivityParams.create();
            // Opens the in-app browser on the user agreement URL from the stream config, with a
            // fixed title.
            params.setUrl(PrireRaStream.getPrireRaConfig().getUserAgreementUrl());
            params.setTitle("用户协议");
            BrowserActivity.start(context, params);
        } else if (v == mBinding.toLeft) {
            mBinding.rvCombo.smoothScrollToPosition(0);
        } else if (v == mBinding.toNext) {
            // Jumps to the last item; toLeft goes back to position 0.
            mBinding.rvCombo.smoothScrollToPosition(mComboAdapter.getItemCount() - 1);
        }
    }

    /**
     * Stores the caller's list by reference, so selection flags are written into the caller's
     * objects. Selection restarts at the first combo on every call.
     */
    public void setComboBeanList(List<ComboBean> comboBeans) {
        mComboBeanList = comboBeans;
        resetPreferred();
        mComboAdapter.setData(comboBeans);
        // Only the right arrow is shown here; the left arrow appears after a scroll settles away
        // from the start.
        if (CommonUtils2.getListSize(comboBeans) > 3) {
            mBinding.toNext.setVisibility(View.VISIBLE);
        }
    }

    public void setOnEventListener(OnEventListener listener) {
        mOnEventListener = listener;
    }

    @SuppressLint("SetTextI18n")
    public void setUserComboBeanList(List<UserComboBean> userComboBeans) {
        mUserComboBeanList = userComboBeans;
        // The label is shown only while the expiration time that AdlessUtils derives from these
        // entries is later than now; otherwise it is hidden.
        if (AdlessUtils.getExpirationTime(mUserComboBeanList) > TimeUtils.currentTimeMillis()) {
            mBinding.userComboInfo.setVisibility(View.VISIBLE);
            mBinding.userComboInfo.setText("权益到期时间：" + AdlessUtils.getExpirationDateString(mUserComboBeanList));
        } else {
            mBinding.userComboInfo.setVisibility(View.GONE);
        }
    }
}
