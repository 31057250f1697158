/*
 * Tells whether an Activity is null, finishing or, where the API allows, destroyed.
 */
package com.smart.system.infostream.common.util;

import android.app.Activity;
import android.os.Build;

/**
 * Activity相关的工具类
 */
public class ActivityUtils {
	public static boolean isDestroy(Activity activity) {
		// isDestroyed() needs API 17, so older systems skip that check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
				return true;
			}
		} else if(activity == null || activity.isFinishing()) {
			return true;
		}

		return false;
	}
}
