/*
 * Annotation with no members, kept only in source and dropped when compiled.
 */
package com.smart.system.commonlib.module.dp;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReqParams$Channel {
}
