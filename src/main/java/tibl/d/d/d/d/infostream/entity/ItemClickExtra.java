/*
 * Holds string keys for extra click data; the annotation keeps nothing at runtime.
 */
package tibl.d.d.d.d.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新闻点击的一些附加
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea"; //新闻点击区域
    String DetailFullscreen = "DetailFullscreen";
}
