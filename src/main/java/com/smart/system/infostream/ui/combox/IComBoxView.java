package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.smart.system.infostream.entity.IBaseNews;
import com.smart.system.infostream.ui.NewsCardParams;

import java.util.Map;

/**
 * Contract for bottom-row views. Each is inflated once into a ComBoxViewStub, bound for each item,
 * has its voice button controlled, and is released on recycle. Rows report clicks as named events
 * carrying an optional map; the two constants are the event names for the close and voice buttons.
 */
public interface IComBoxView {
    String EVENT_CLICK_BTN_CLOSE = "click_btn_close";
    String EVENT_CLICK_BTN_VOICE = "click_btn_voice";

    void inflate(Context context, ComBoxViewStub comBoxViewStub, NewsCardParams params);

    void onBindViewHolder(IBaseNews newsBean, int refreshId);

    void setOnEventListener(OnEventListener onEventListener);

    void setSupportVoice(boolean support);

    void updateVoiceState(Drawable readNewsIcon, boolean selected);

    void onViewRecycled();

    interface OnEventListener {
        void onCustomEvent(String event, Map<String, Object> data);
    }
}
