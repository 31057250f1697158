/*
 * Abstract base for combox helpers that are not Views themselves. It holds a context, an event
 * listener and two preloaded broadcast icons, and gives empty defaults for click, voice state and
 * voice support, so subclasses override only what they need.
 */
package com.smart.system.infostream.ui.combox;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.smart.system.infostream.R;

public abstract class ComBoxBaseView implements IComBoxView, View.OnClickListener {
    protected IComBoxView.OnEventListener mOnEventListener;
    protected final Context mContext;
    /**
     * Both broadcast icons are loaded once per instance in the constructor and kept as protected
     * finals for subclasses.
     */
    protected final Drawable mReadTextDrawable;
    protected final Drawable mReadTextSelectedDrawable;

    public ComBoxBaseView(Context context) {
        mContext= context;
        mReadTextDrawable = context.getDrawable(R.drawable.smart_info_ic_broadcast);
        mReadTextSelectedDrawable = context.getDrawable(R.drawable.smart_info_ic_broadcast_selected);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOnEventListener(OnEventListener eventListener) {
        mOnEventListener = eventListener;
    }

    @Override
    public void updateVoiceState(Drawable btnIcon, boolean isSelected) {

    }

    @Override
    public void setSupportVoice(boolean isSupportVoice) {

    }
}
