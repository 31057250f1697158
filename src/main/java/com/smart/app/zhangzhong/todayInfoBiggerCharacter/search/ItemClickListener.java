/*
 * Base for list-row callbacks: subclasses must bind each row, and item clicks do nothing unless
 * overridden.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.search;

import android.view.View;

public abstract class ItemClickListener<T> {
    public abstract void bindView(View holder, T data, int position);

    public void onItemClick(View view, T data, int position) {

    }
}
