/*
 * Vibrates the device once for the given number of milliseconds, and does nothing when there is no
 * vibrator service or no vibrator hardware.
 */
package com.smart.system.infostream.common.util;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import androidx.annotation.RequiresPermission;

/**
 * 震动工具类
 */
public class VibratorUtils {
	
	/**
	 * 手机震动。为了减少调用{@link android.os.VibratorService}服务，建议使用时尽量将多个Vibrate通知合并
	 *
	 * <p>
	 * Requires {@link android.Manifest.permission#VIBRATE VIBRATE} permission.
	 * </p>
	 *
	 * @param milliseconds The number of milliseconds to vibrate.
	 */
	@RequiresPermission(android.Manifest.permission.VIBRATE)
	public static void vibrate(Context context, long milliseconds) {
		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator == null) {
			return;
		}
		
		if (vibrator.hasVibrator()) {
			// From API 26 the duration is wrapped in a one-shot VibrationEffect at default
			// amplitude; createOneShot throws for a duration that is not positive.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {// 8.0
				vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
			} else {
				vibrator.vibrate(milliseconds);
			}
		}
	}
}
