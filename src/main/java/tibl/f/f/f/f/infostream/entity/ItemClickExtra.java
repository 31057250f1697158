/*
 * String keys for click extras; with SOURCE retention, the annotation itself is not kept after
 * compilation.
 */
package tibl.f.f.f.f.infostream.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea";
    String DetailFullscreen = "DetailFullscreen";
}
