/*
 * Groups the click-area names as String constants; SOURCE retention drops the annotation from
 * class files.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新闻点击区域
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn";
    String Others = "Others";
}
