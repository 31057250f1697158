/*
 * Lets an item supply the ad keys to be placed before and after it.
 */
package com.smart.system.infostream.entity;

public interface BeforeAndAfterAdAble {

    /**
     * 获取新闻前面广告key
     */
    String getAdKeyBefore();

    /**
     * 获取新闻后面广告key
     */
    String getAdKeyAfter();
}
