/*
 * Source-only @StringDef limiting annotated strings to ItemClickArea or DetailFullscreen; inside
 * this type, the name ItemClickArea refers to the string constant.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        ItemClickExtra.ItemClickArea, ItemClickExtra.DetailFullscreen,})
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea";
    String DetailFullscreen = "DetailFullscreen";
}
