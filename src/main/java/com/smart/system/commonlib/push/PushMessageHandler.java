/*
 * Callback contract for handling push messages whose open behaviour the app defines itself.
 */
package com.smart.system.commonlib.push;

import android.content.Context;

import androidx.annotation.Keep;

import com.umeng.message.entity.UMessage;

@Keep
public interface PushMessageHandler {
    /**
     * 是否支持自定义打开行为的类型
     */
    boolean supportCustomOpenType(UMessage message);


    /**
     * 处理自定义打开行为的逻辑
     */
    boolean dealWithCustomAction(Context context, UMessage message);
}
