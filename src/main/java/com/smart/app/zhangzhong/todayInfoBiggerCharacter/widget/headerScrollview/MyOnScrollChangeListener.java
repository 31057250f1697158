/*
 * Callback that passes a view's new and old scroll positions to its implementer.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.widget.headerScrollview;

import android.view.View;

public interface MyOnScrollChangeListener {
    void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
}
