package com.smart.system.indicator.buildins.commonnavigator.titles.badge;

/**
 * 定义徽章在控件上的锚点
 */
public abstract class BadgeAnchorProvider {

    /**
     * 徽章锚点
     */
    public abstract BadgeAnchor getAnchor();

    /**
     * 相对锚点的偏移量
     */
    public abstract int getOffset();
}
