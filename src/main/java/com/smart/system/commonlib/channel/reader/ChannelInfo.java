package com.smart.system.commonlib.channel.reader;

import java.util.Collections;
import java.util.Map;

/**
 * The distribution channel written into an installed apk, with any extra key/values that came
 * with it. channel is null when the apk carries none.
 */
public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo == null ? Collections.<String, String>emptyMap() : extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    @Override
    public String toString() {
        return "ChannelInfo{channel=" + channel + ", extraInfo=" + extraInfo + '}';
    }
}
