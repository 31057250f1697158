/*
 * Holds two provider string keys as interface constants.
 */
package ticl.h.h.h.h.infostream.entity;

public interface EntryCpId {
    /**
     * 内容插入的cp id
     */
    String KS = "kuaishou";
    String TT = "chuanshanjia";
}
