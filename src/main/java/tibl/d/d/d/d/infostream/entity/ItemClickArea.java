/*
 * Holds string constants that name the area of an item that was clicked.
 */
package tibl.d.d.d.d.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String Others = "Others";
    String FullscreenBtn = "FullscreenBtn";
}
