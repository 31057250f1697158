package app.news.feed.sdk.core.infostream.entity;

/**
 * 入口广告 id
 */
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
