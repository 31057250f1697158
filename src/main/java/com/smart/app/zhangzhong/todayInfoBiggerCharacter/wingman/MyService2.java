/*
 * A Service whose only override is onBind, which returns null, so binding yields no interface to
 * call.
 */
package com.smart.app.zhangzhong.todayInfoBiggerCharacter.wingman;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;

public class MyService2 extends Service {
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
