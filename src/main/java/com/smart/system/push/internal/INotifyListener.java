/*
 * Contract for turning a delivered Intent into a PushMessage, or null.
 */
package com.smart.system.push.internal;

import android.content.Intent;
import androidx.annotation.Nullable;

public interface INotifyListener {

    @Nullable
    PushMessage parseMsgFromIntent(Intent intent);
}
