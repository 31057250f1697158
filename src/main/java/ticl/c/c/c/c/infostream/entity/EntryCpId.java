package ticl.c.c.c.c.infostream.entity;

/**
 * 广告来源, 用于判断投放内容的第三方
 */
public interface EntryCpId {

    //头条
    String TT = "chuanshanjia";

    //快手
    String KS = "kuaishou";
}
