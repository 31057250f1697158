/*
 * Holds the two cpId string constants that tag news entries by source.
 */
package com.smart.system.infostream.entity;

/**
 * 新闻的cpId
 *
 */
public interface EntryCpId {

    String TT = "chuanshanjia"; // 穿山甲
    String KS = "kuaishou"; // 快手

}
