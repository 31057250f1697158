package tibl.app.feed.news.sdk.core.infostream.entity;

/**
 * Provider keys for EntryContent.cp; supportEntry accepts only TT.
 */
public interface EntryCpId {
    /**
     * 穿山甲
     */
    String TT = "chuanshanjia";
    String KS = "kuaishou";
}
