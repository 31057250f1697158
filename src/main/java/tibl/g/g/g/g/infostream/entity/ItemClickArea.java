/*
 * Source-only @StringDef limiting annotated strings to FullscreenBtn or Others; the check is done
 * at build time and does not exist at runtime.
 */
package tibl.g.g.g.g.infostream.entity;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef(value = {
        ItemClickArea.FullscreenBtn, ItemClickArea.Others})
public @interface ItemClickArea {
    String FullscreenBtn = "FullscreenBtn";//全屏按钮 video adItem 启动系统浏览器
    String Others = "Others";//不分具体的item项
}
