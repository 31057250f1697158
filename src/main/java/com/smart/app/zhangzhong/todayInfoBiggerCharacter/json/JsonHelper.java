package com.smart.app.zhangzhong.todayInfoBiggerCharacter.json;

import com.google.gson.Gson;
import com.smart.app.zhangzhong.todayInfoBiggerCharacter.network.JsonHolder;

/**
 * The app's shared Gson (the same instance as JsonHolder.GSON).
 */
public class JsonHelper {
    public static final Gson GSON = JsonHolder.GSON;
}
