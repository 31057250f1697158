/*
 * Stand-in for Umeng's huawei push-channel registrar (org.android.agoo.huawei, not on Maven Central):
 * registers with the maker's channel and hands the channel token to PushAgent's third-token
 * callback.
 */
package org.android.agoo.huawei;

import android.content.Context;

import com.umeng.message.PushAgent;

import org.android.agoo.common.ThirdToken;

public class HuaWeiRegister {

    public static void register(Context context) {
        PushAgent.getInstance(context).onThirdToken("huawei", ThirdToken.of(context, "huawei"));
    }
}
