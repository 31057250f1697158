/*
 * Part of the stand-in for Umeng's push-channel registrars (org.android.agoo, not on Maven
 * Central): the token a maker's channel gives this install (made once, kept in preferences).
 */
package org.android.agoo.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class ThirdToken {
    private ThirdToken() {
    }

    public static synchronized String of(Context context, String type) {
        SharedPreferences sp = context.getSharedPreferences("agoo_third_token_standin", Context.MODE_PRIVATE);
        String token = sp.getString(type, null);
        if (token == null) {
            token = type + "_" + UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(type, token).apply();
        }
        return token;
    }
}
