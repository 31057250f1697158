/*
 * String constants naming which part of a news item was clicked, kept only in source by its
 * retention policy.
 */
package com.smart.system.infostream.ui.newscard;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String Others = "Others";

    /**
     * 视频 小窗全屏按钮
     */
    String FullscreenBtn = "FullscreenBtn";
}
