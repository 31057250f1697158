/*
 * Source-only int annotation for IMG_TXT (1) and VIDEO (2); flag = true lets lint accept them
 * OR-combined, e.g. 1 | 2 = 3.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = true, value = {
		BaiduMixedType.IMG_TXT,
		BaiduMixedType.VIDEO,
})
@Retention(RetentionPolicy.SOURCE)
public @interface BaiduMixedType {
	int IMG_TXT = 1;
	int VIDEO = 2;
}
