/*
 * Source-retained annotation holding two string constants whose values equal their names. The
 * annotation is dropped at compile time.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String DetailFullscreen = "DetailFullscreen";
    String ItemClickArea = "ItemClickArea";
}
