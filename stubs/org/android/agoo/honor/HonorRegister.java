/*
 * Stand-in for Umeng's honor push-channel registrar (org.android.agoo.honor, not on Maven Central):
 * registers with the maker's channel and hands the channel token to PushAgent's third-token
 * callback.
 */
package org.android.agoo.honor;

import android.content.Context;

import com.umeng.message.PushAgent;

import org.android.agoo.common.ThirdToken;

public class HonorRegister {

    public static void register(Context context) {
        PushAgent.getInstance(context).onThirdToken("honor", ThirdToken.of(context, "honor"));
    }
}
