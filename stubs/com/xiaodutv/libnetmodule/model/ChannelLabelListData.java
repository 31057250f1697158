/*
 * Stand-in for the Baidu short-video content SDK (xiaodutv "BDVSDK") class com.xiaodutv.libnetmodule.model.ChannelLabelListData, which is not on
 * Maven Central. Only the members the app calls are here. The SDK is not available: it is never
 * initialized and channel loads answer onLoadFailed.
 */
package com.xiaodutv.libnetmodule.model;

import java.util.List;

/** The video channels of the SDK. */
public class ChannelLabelListData {

    public List<ChannelLabel> channels;

    public static class ChannelLabel {
        public String id;
        public String name;
    }
}
