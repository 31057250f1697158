/*
 * Provider keys compared with EntryContent.getCp(); ChannelBean.supportEntry accepts only TT.
 */
package tibl.sdk.core.news.feed.infostream.entity;

public interface EntryCpId {
    // 入口对应的cp
    String TT = "chuanshanjia";
    String KS = "kuaishou";
}
