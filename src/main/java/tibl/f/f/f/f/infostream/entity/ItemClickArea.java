/*
 * String constants naming a click area; with SOURCE retention, the annotation is absent from
 * compiled classes.
 */
package tibl.f.f.f.f.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn";//点击全屏按钮
    String Others = "Others"; //点击其他区域
}
