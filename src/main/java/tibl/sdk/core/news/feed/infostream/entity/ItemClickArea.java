/*
 * Source-retained annotation whose two string constants name a click area, each value equal to its
 * name.
 */
package tibl.sdk.core.news.feed.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
     String FullscreenBtn = "FullscreenBtn";
     String Others = "Others";
}
