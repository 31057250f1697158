/*
 * Subclass of the uikit SettingItem that adds no behaviour and only offers the
 * context-and-attributes constructor.
 */
package com.smart.system.cps.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SettingItem extends com.smart.system.uikit.setting.SettingItem {
    public SettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
