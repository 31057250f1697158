/*
 * Integer codes for report types, held in a source-retained annotation, so only the constants
 * remain at runtime.
 */
package com.smart.system.infostream.network;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ReportType {
    int videoExp = 1;
    int videoClick = 2;
    int videoPlayDur = 3;
    int detailStayTime = 12;
}
