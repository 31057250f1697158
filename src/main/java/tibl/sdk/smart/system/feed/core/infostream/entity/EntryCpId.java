/*
 * Entry provider keys; ChannelBean.supportEntry accepts only the TT key.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

public interface EntryCpId {
    /**
     * 穿山甲
     */
    String TT = "chuanshanjia";

    /**
     * 快手
     */
    String KS = "kuaishou";


}
