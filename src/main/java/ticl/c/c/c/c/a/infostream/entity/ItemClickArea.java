/*
 * Source-only StringDef that lets lint restrict a string annotated with it to the two listed
 * click-area names.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of compiled classes, so the check is only done at
 * build time.
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        ItemClickArea.Others,
        ItemClickArea.FullscreenBtn,//视频全屏按钮
})
public @interface ItemClickArea {
    /**
     * 其他区域
     */
    String Others = "Others";

    /**
     * 全屏按钮
     */
    String FullscreenBtn = "FullscreenBtn";
}
