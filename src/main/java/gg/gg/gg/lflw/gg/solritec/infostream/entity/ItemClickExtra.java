/*
 * Names for extra data sent with an in-item click. The ItemClickArea entry takes a value from the
 * ItemClickArea annotation, and DetailFullscreen describes the detail page's fullscreen state.
 */
package gg.gg.gg.lflw.gg.solritec.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 用于item内点击事件
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({ItemClickExtra.ItemClickArea,
            ItemClickExtra.DetailFullscreen,
})
public @interface ItemClickExtra {
    String ItemClickArea = "ItemClickArea";//点击区域, 具体参考ItemClickArea
    String DetailFullscreen = "DetailFullscreen";//详情页全屏状态.
}
