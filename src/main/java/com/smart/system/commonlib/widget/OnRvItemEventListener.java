/*
 * Listener for RecyclerView item events: clicks, custom events told apart by a string tag, and
 * exposures. Every callback receives the item view, its bound data, pos, realPos and an extra map.
 */
package com.smart.system.commonlib.widget;

import androidx.annotation.Keep;
import android.view.View;

import java.util.Map;

@Keep
public interface OnRvItemEventListener {

    void onItemClick(View view, Object data, int pos, int realPos, Map<String,Object> extra);

    void onCustomEvent(String customEventTag, View view, Object data, int pos, int realPos, Map<String,Object> extra);

    void onItemExposure(View view, Object data, int pos, int realPos, Map<String,Object> extra);
}
