/*
 * Shows one news title with an underline as a list row that stays collapsed until a news bean is
 * set and setVisible(true) is called. Visibility changes go through updateVisibility. When the row
 * becomes shown, and again whenever it becomes visible to the user, notifyExposure reports an
 * exposure. Clicks on the row forward the bean to the item listener. Every event carries the extra
 * argument "mainTextNews" = true so listeners can tell this row apart.
 */
package com.smart.system.infostream.ui.webNativeDetail.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.system.commonlib.data.CustomArrayMap;
import com.smart.system.infostream.databinding.PrireRaNewsPureTxt2Binding;
import com.smart.system.infostream.entity.InfoStreamNewsBean;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.OnCustomClickListener;
import com.smart.system.infostream.ui.newscard.viewholder.BaseViewHolder;

public class MainTextNewsViewHolder extends BaseViewHolder<Object> {

    private PrireRaNewsPureTxt2Binding mBinding;

    /**
     * A null bean keeps the row collapsed, and clicks on it are ignored.
     */
    private InfoStreamNewsBean mBaseNews;

    /**
     * Starts false, so the row stays hidden until the caller turns it on.
     */
    private boolean mVisible = false;

    public MainTextNewsViewHolder(Context context, @NonNull PrireRaNewsPureTxt2Binding binding, MultiChannel multiChannel, NewsCardParams cardParams) {
        super(context, binding.getRoot(), multiChannel, cardParams);
        mBinding = binding;
        itemView.setOnClickListener(new OnCustomClickListener(this));
    }

    private void notifyExposure() {
        // All three conditions must hold: a bean is set, the caller's flag is on, and the base
        // holder reports the row as visible to the user. Exposure is not de-duplicated here, so
        // each qualifying call reports again.
        if(mBaseNews != null && mVisible && isVisibleToUser()) {
            if(mOnRvItemEventListener != null) {
                CustomArrayMap<String, Object> popupArgs = new CustomArrayMap<>();
                popupArgs.addEntry("mainTextNews", true);
                // The same arguments go to both the generic custom event ("exposure") and the
                // dedicated exposure callback.
                mOnRvItemEventListener.onCustomEvent("exposure",
                        itemView, mBaseNews, mPosition, getItemViewType(), popupArgs);
                mOnRvItemEventListener.onItemExposure(itemView, mBaseNews, mPosition, getItemViewType(),
                        popupArgs);
            }
        }
    }

    private void updateVisibility() {
        boolean isVisible = this.itemView.getVisibility() == View.VISIBLE;
        boolean shouldVisible = mBaseNews != null && mVisible;
        // The method acts only when the current state differs from the wanted state, so repeated
        // calls with no change send no extra exposure.
        if(isVisible != shouldVisible) {
            ViewGroup.LayoutParams lp = itemView.getLayoutParams();
            if(shouldVisible) {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                itemView.setVisibility(View.VISIBLE);
                notifyExposure();
            }
            else {
                // Setting the height to 0 and the visibility to GONE together collapse the row so
                // it takes no space in the list.
                lp.height = 0;
                itemView.setVisibility(View.GONE);
            }
            // The layout params object is changed in place and then set again so the new height is
            // applied.
            itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void onBindViewHolder(Object item, int adapterPosition) {
        super.onBindViewHolder(item, adapterPosition);
    }

    @Override
    public void onClick(View v) {
        // Only clicks on the row's root view count, and only while a bean is set.
        if(v == this.itemView && mBaseNews != null) {
            if(mOnRvItemEventListener != null) {
                CustomArrayMap<String, Object> popupArgs = new CustomArrayMap<>();
                popupArgs.addEntry("mainTextNews", true);
                mOnRvItemEventListener.onItemClick(v, mBaseNews, mPosition, getItemViewType(),
                        popupArgs);
            }
        }
    }

    @Override
    protected void onUserVisibleChanged(boolean userVisible) {
        super.onUserVisibleChanged(userVisible);
        if(userVisible) {
            notifyExposure();
        }
    }

    public void setBaseNews(@Nullable InfoStreamNewsBean baseNews) {
        if(baseNews != null) {
            String title = baseNews.getTitle();
            // A null or empty title leaves the text view showing whatever it held before.
            if(!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                UnderlineSpan us = new UnderlineSpan();
                // The underline covers the whole title, from 0 to its length.
                spannableString.setSpan(us, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mBinding.tvTitle.setText(spannableString);
            }
        }
        // The bean is stored even when it is null, and the visibility check that follows then
        // collapses the row.
        this.mBaseNews = baseNews;
        updateVisibility();
    }

    public void setVisible(boolean visible) {
        // Setting the same value again is skipped, so no layout change or exposure is triggered.
        if(visible != mVisible) {
            this.mVisible = visible;
            updateVisibility();
        }
    }
}
