package ticl.c.c.c.c.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 列表项点击区域
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    /**
     * 全屏按钮
     */
    String FullscreenBtn = "FullscreenBtn";
    /**
     * 除去全屏按钮其他区域点击
     */
    String Others = "Others";
}
