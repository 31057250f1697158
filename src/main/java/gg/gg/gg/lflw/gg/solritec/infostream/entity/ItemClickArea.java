/*
 * String values for the place inside a feed item where a click landed. Retained in source only, so
 * @StringDef lets lint check String arguments against these two values.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于item内点击事件
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ItemClickArea.FullscreenBtn,
            ItemClickArea.Others})
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn";//全屏按钮
    String Others = "Others";//item内非特殊点击区域
}
