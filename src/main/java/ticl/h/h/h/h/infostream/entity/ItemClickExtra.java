/*
 * Two string constants naming extras of an item click. Source retention keeps the @StringDef for
 * lint only.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ItemClickExtra.ItemClickArea, ItemClickExtra.DetailFullscreen})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea"; // 点击区域
    String DetailFullscreen = "DetailFullscreen"; // 详情页全屏
}
