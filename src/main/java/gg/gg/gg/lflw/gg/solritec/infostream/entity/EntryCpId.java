/*
 * String ids matched against EntryContent's cp; ChannelBean.supportEntry accepts only TT.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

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
