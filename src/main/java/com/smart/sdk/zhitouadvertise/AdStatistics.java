package com.smart.sdk.zhitouadvertise;

import android.content.Context;

/**
 * 广告统计
 */
public class AdStatistics {

    /**
     * @param context 上下文
     * @param event  事件
     * @param adParams 参数
     */
    public static void reportEvent(Context context , String event, AdParams adParams){
        // With no agent set, the event is dropped; once an agent exists, adParams must be
        // non-null.
        JJZhitouAdSDK.AppStatAgent agent = JJZhitouAdSDK.getStatAgent();
        if(agent != null){
            agent.onEvent(context,event,adParams.getEventParams());
        }
    }
}
