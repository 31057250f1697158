/*
 * Two string constants for where an item was clicked. The @StringDef lets lint restrict annotated
 * strings to these values.
 */
package ticl.h.h.h.h.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@StringDef({ItemClickArea.FullscreenBtn, ItemClickArea.Others})
@Retention(RetentionPolicy.SOURCE)
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn"; // 全屏按钮
    String Others = "Others"; // 其他
}
