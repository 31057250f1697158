/*
 * Stand-in for Umeng's oppo push-channel registrar (org.android.agoo.oppo, not on Maven Central):
 * registers with the maker's channel and hands the channel token to PushAgent's third-token
 * callback.
 */
package org.android.agoo.oppo;

import android.content.Context;

import com.umeng.message.PushAgent;

import org.android.agoo.common.ThirdToken;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        PushAgent.getInstance(context).onThirdToken("oppo", ThirdToken.of(context, "oppo"));
    }
}
