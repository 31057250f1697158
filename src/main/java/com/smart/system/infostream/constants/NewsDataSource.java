/*
 * Source-only int annotation naming the two listed data sources, 1 and 2; 0 is not an accepted
 * value.
 */
package com.smart.system.infostream.constants;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(value = {
		NewsDataSource.jijia,
		NewsDataSource.baidu
})
@Retention(RetentionPolicy.SOURCE)
public @interface NewsDataSource {
	int jijia = 1;
	int baidu = 2;
}
