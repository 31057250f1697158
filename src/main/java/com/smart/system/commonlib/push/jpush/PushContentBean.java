/*
 * Gson model of the data that fetchContent returns: "list" holds the messages and "pushId" the
 * push id; either is null when the response omits it.
 */
package com.smart.system.commonlib.push.jpush;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PushContentBean {
    @Expose
    @SerializedName("list")
    private List<JPushMessageBean> messages;
    @Expose
    @SerializedName("pushId")
    private String pushId;

    @Nullable
    public List<JPushMessageBean> getMessages() {
        return messages;
    }

    @Nullable
    public String getPushId() {
        return pushId;
    }
}
