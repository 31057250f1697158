/*
 * Base list-item holder that keeps the channel and card params and gives default focus handling.
 * onInterceptFocus, handleFocusGranted and isFocusRunning all return false, so a holder never
 * takes focus unless a subclass overrides them. After each bind, the debug overlay text is
 * refreshed for the new item.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.smart.system.commonlib.util.LogUtils;
import com.smart.system.infostream.common.debug.DebugLogUtil;
import com.smart.system.infostream.entity.MultiChannel;
import com.smart.system.infostream.newscard.FnRunnable;
import com.smart.system.infostream.ui.IViewHolderHandle;
import com.smart.system.infostream.ui.NewsCardParams;
import com.smart.system.infostream.ui.UiUtils;
import com.smart.system.infostream.ui.widget.IDebugMsgLayout;

public class BaseViewHolder<T> extends BaseViewHolderStrictVisibleAble<T> implements IViewHolderHandle {

    protected final MultiChannel mMultiChannel;
    protected final NewsCardParams mNewsCardParams;

    public BaseViewHolder(Context context, @NonNull View itemView, MultiChannel multiChannel, NewsCardParams newsCardParams) {
        super(context, itemView);
        mNewsCardParams = newsCardParams;
        mMultiChannel = multiChannel;
    }

    /**
     * No-op hook, so holders without voice support ignore the setting.
     */
    public void setSupportReadTxt(boolean supportVoice) {

    }

    @Override
    public boolean onInterceptFocus() {
        return false;
    }

    @Override
    public void handleFocusDenied(boolean interruptCompletely) {
        // The denial is only logged, and only when debug logging is on.
        if (DebugLogUtil.DEBUG) {
            DebugLogUtil.d(TAG, "handleFocusDenied completely[%s]", interruptCompletely);
        }
    }

    @Override
    public boolean handleFocusGranted(FnRunnable<Void> callback) {
        return false;
    }

    @Override
    public boolean isFocusRunning() {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBindViewHolder(T item, int position) {
        super.onBindViewHolder(item, position);
        // Runs after the superclass bind, so the debug text reflects the new item and position.
        refreshDebugMessage();
    }


    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
    }

    @Override
    public void onViewRecycled() {
        super.onViewRecycled();
    }

    protected void refreshDebugMessage() {
        // Acts only when debug logging is on and the item view implements IDebugMsgLayout. Other
        // layouts are left as they are.
        if (LogUtils.DEBUG && itemView instanceof IDebugMsgLayout) {
            ((IDebugMsgLayout) itemView).setDrawText(UiUtils.getDebugMessage(getItem(), mMultiChannel, getViewHolderPosition()));
        }
    }
}
