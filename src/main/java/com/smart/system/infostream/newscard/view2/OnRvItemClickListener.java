package com.smart.system.infostream.newscard.view2;

import android.view.View;

import com.smart.system.infostream.entity.NewsCardItem;

/**
 * Receives clicks on feed cards, including which child view inside the item was tapped.
 */
public interface OnRvItemClickListener {
    /**
     * @param isItem        是否是item区域点击
     * @param v             点击父View
     * @param item          点击项
     * @param clickResId    itemview中点击的view，用于定位点击区域
     * @param uiStyle       UI样式
     */
    void onItemClick(boolean isItem,View v,NewsCardItem item,int clickResId,int uiStyle);
}
