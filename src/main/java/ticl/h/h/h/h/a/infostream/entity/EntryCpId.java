/*
 * Names the two content sources an entry may come from, as string keys.
 */
package ticl.h.h.h.h.a.infostream.entity;

/**
 * 入口内容Id：广告或者短剧
 */
public interface EntryCpId {
    String TT = "chuanshanjia";               //穿山甲内容
    String KS = "kuaishou";                   //快手内容
}
