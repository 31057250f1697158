/*
 * String constants naming the clicked area of an item; source retention leaves no annotation at
 * runtime.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn";//点击播放
    String Others = "Others"; //播放按钮以外的视图区域
}
