/*
 * Stand-in for Umeng's vivo push-channel registrar (org.android.agoo.vivo, not on Maven Central):
 * registers with the maker's channel and hands the channel token to PushAgent's third-token
 * callback.
 */
package org.android.agoo.vivo;

import android.content.Context;

import com.umeng.message.PushAgent;

import org.android.agoo.common.ThirdToken;

public class VivoRegister {

    public static void register(Context context) {
        PushAgent.getInstance(context).onThirdToken("vivo", ThirdToken.of(context, "vivo"));
    }
}
