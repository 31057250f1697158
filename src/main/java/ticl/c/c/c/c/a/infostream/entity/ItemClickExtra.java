/*
 * Source-only StringDef of extra click values, with DetailFullscreen as its single accepted value.
 */
package ticl.c.c.c.c.a.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        // The ItemClickArea constant is left out of this list, so it is not an accepted value; its
        // Javadoc links it to the ItemClickArea names.
        ItemClickExtra.DetailFullscreen,//视频详情页全屏按钮
})
public @interface ItemClickExtra {
    /**
     * 视频详情页全屏按钮
     */
    String DetailFullscreen = "DetailFullscreen";

    /**
     * 点击区域
     *
     * @see ticl.c.c.c.c.a.infostream.entity.ItemClickArea
     */
    String ItemClickArea = "ItemClickArea";
}
