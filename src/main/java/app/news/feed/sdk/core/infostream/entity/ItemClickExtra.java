/*
 * Limits annotated String values to "ItemClickArea" or "DetailFullscreen"; with SOURCE retention
 * the check is done at build time and nothing remains at run time.
 */
package app.news.feed.sdk.core.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({ItemClickExtra.ItemClickArea,ItemClickExtra.DetailFullscreen})
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea";
    String DetailFullscreen = "DetailFullscreen";
}
