/*
 * Parses a push message's custom JSON into a read-only action holding a type, a URL, a deeplink, a
 * flag, a channel id and a reason.
 */
package com.smart.system.commonlib.push;

import android.util.Log;

import androidx.annotation.Nullable;

import org.json.JSONObject;

public class CustomAction {
    private int type;
    private String url;
    private String deeplink;
    private String flag;
    private String channelId;
    private String reason;

    /**
     * Returns null only when the JSONObject constructor throws, for example on malformed text,
     * because the object is created only after parsing succeeds. Missing keys do not fail: optInt
     * gives 0 and optString gives "", so {"type":3} yields type 3 with every string field empty.
     */
    @Nullable
    public static CustomAction fromJson(String json) {
        CustomAction customAction = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            customAction = new CustomAction();
            customAction.type = jsonObject.optInt("type");
            customAction.url = jsonObject.optString("url");
            customAction.deeplink = jsonObject.optString("deeplink");
            customAction.flag = jsonObject.optString("flag");
            customAction.channelId = jsonObject.optString("channelId");
            customAction.reason = jsonObject.optString("reason");
        } catch (Exception ignored) {
            Log.d("CustomAction", "fromJson error json:" + json);
        }
        return customAction;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getFlag() {
        return flag;
    }


    public String getReason() {
        return reason;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    /**
     * Leaves out reason, so logged output does not show it.
     */
    @Override
    public String toString() {
        return "CustomAction{" +
                "type=" + type +
                ", url='" + url + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", flag='" + flag + '\'' +
                ", channelId='" + channelId + '\'' +
                '}';
    }
}
