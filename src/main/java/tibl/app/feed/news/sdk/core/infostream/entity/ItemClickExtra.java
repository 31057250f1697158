/*
 * String keys for extra item-click data; source retention leaves no annotation at runtime.
 */
package tibl.app.feed.news.sdk.core.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea";
    String DetailFullscreen = "DetailFullscreen";
}
