/*
 * Stand-in for Umeng's xiaomi push-channel registrar (org.android.agoo.xiaomi, not on Maven Central):
 * registers with the maker's channel and hands the channel token to PushAgent's third-token
 * callback.
 */
package org.android.agoo.xiaomi;

import android.content.Context;

import com.umeng.message.PushAgent;

import org.android.agoo.common.ThirdToken;

public class MiPushRegistar {

    public static void register(Context context, String appId, String appKey) {
        PushAgent.getInstance(context).onThirdToken("xiaomi", ThirdToken.of(context, "xiaomi"));
    }
}
