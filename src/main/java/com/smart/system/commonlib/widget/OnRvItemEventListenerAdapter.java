/*
 * Gives empty bodies for all three callbacks, so a subclass overrides only the ones it needs; any
 * event it does not override is ignored.
 */
package com.smart.system.commonlib.widget;

import androidx.annotation.Keep;
import android.view.View;

import java.util.Map;

/**
 * RecyclerView 的item子View 点击事件 事件监听器
 */
@Keep
public class OnRvItemEventListenerAdapter implements OnRvItemEventListener {

    @Override
    public void onItemClick(View view, Object data, int pos, int realPos, Map<String,Object> extra) {

    }

    @Override
    public void onCustomEvent(String customEventTag, View itemView, Object data, int pos, int realPos, Map<String,Object> extra) {

    }

    @Override
    public void onItemExposure(View view, Object data, int pos, int realPos, Map<String,Object> extra) {

    }

}
