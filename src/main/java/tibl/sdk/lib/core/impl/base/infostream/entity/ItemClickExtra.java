/*
 * Source-only annotation whose String constants are keys for extra data passed with a feed item
 * click.
 */
package tibl.sdk.lib.core.impl.base.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 消息流列表Item点击事件附加参数枚举
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea";
    String DetailFullscreen = "DetailFullscreen";
}
