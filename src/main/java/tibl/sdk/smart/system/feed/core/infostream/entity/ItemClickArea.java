/*
 * Source-retained annotation whose string constants name where a feed item was clicked: the
 * fullscreen button or anywhere else.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    /**
     * 全屏按钮
     */
    String FullscreenBtn = "FullscreenBtn";
    /**
     * 其它地方
     */
    String Others = "Others";
}
