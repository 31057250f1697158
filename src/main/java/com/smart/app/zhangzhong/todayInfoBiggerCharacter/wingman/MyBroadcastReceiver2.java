/*
 * A broadcast receiver with an empty onReceive, so each intent delivered here has no effect.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.wingman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
