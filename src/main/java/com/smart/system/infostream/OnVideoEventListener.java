package com.smart.system.infostream;

import androidx.annotation.Keep;

@Keep
public interface OnVideoEventListener {
    /**
     * 播放完成回调
     *
     * @param channelId 频道id
     * @param startTime 启动播放时间 /ms
     * @param playTime  播放时间 /ms
     */
    void onVideoPlayComplete(String channelId, long startTime, long playTime);
}
