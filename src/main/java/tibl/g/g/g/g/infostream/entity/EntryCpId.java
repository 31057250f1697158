package tibl.g.g.g.g.infostream.entity;

/**
 * 入口cp 常量
 */
public interface EntryCpId {

    /** 穿山甲入口 */
    String TT = "chuanshanjia";

    /** 快手入口 */
    String KS = "kuaishou";
}
