/*
 * Limits annotated String values to "FullscreenBtn" for the video full-screen button or "Others"
 * for any other click; lint checks this only at build time.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定义点击区域
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ItemClickArea.FullscreenBtn,ItemClickArea.Others})
public @interface ItemClickArea {
    /**
     * 点击视频的全屏按钮
     */
    String FullscreenBtn = "FullscreenBtn";

    String Others = "Others";//除去全屏按钮外，其他的点击
}
