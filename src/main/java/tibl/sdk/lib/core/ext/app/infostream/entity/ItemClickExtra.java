/*
 * Keys for extra click information; the ItemClickArea key shares its name with the ItemClickArea
 * annotation type in this package.
 */
package tibl.sdk.lib.core.ext.app.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 新闻点击附加信息的键
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String DetailFullscreen = "DetailFullscreen";
    String ItemClickArea = "ItemClickArea";
}
