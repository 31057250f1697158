/*
 * Source-only int annotation allowing TYPE_API (0) and TYPE_SDK (1); flag = true also lets lint
 * accept them OR-combined.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(flag = true, value = {
		CpType.TYPE_API,
		CpType.TYPE_SDK,
})
@Retention(RetentionPolicy.SOURCE)
public @interface CpType {
	int TYPE_API = 0;
	int TYPE_SDK = 1;
}
