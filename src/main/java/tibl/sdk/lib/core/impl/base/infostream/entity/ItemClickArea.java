/*
 * Source-only annotation whose String constants name the part of a feed item that was tapped.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息流列表Item点击区域枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn";
    String Others = "Others";
}
