/*
 * Source-retained annotation holding extra click-information keys: the click-area key, whose
 * values come from ItemClickArea, and a detail-page fullscreen key.
 */
package tibl.sdk.smart.system.feed.core.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    /**
     * 点击区域
     * 参考 @ItemClickArea
     */
    String ItemClickArea = "ItemClickArea";
    /**
     * 详情页全屏
     */
    String DetailFullscreen = "DetailFullscreen";
}
