/*
 * Source-only string constants that name click sources; ItemClickArea refers to the ItemClickArea
 * constants.
 */
package ticl.c.c.c.c.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    /**
     * 详情页全屏按钮点击
     */
    String DetailFullscreen = "DetailFullscreen";
    /**
     * 列表点击
     * @see ItemClickArea
     */
    String ItemClickArea = "ItemClickArea";
}
