/*
 * Lists the string values allowed for a click-area argument. StringDef checks these only in lint,
 * and with SOURCE retention the annotation is dropped after compiling, so at run time they are
 * plain strings.
 */
package com.smart.system.infostream.ui.newscard.viewholder;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef(value = {ItemClickArea.itemView,
        ItemClickArea.titleView,
        ItemClickArea.FullscreenBtn,
        ItemClickArea.relation,
        ItemClickArea.Others})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    /*条目区域*/
    String itemView      = "itemView";
    /*标题区域*/
    String titleView     = "titleView";
    /*全屏播放的按钮*/
    String FullscreenBtn = "FullscreenBtn";
    String relation      = "relation";
    /*其他区域*/
    String Others        = "Others";
}
