/*
 * Process-wide singleton over the Smart_System_Common_Prefs file; it stores the encoded IMEI as a
 * string under KEY_ENCODED_IMEI through the base class accessors.
 */
package ticl.app.sdk.lib.core.module.infostream.common.preference;

import android.content.Context;

public class SmartCommonPreferences extends BasePreferences {

	public static final String PREFERENCE_NAME = "Smart_System_Common_Prefs";

	// key值

	public static final String KEY_ENCODED_IMEI = "encoded_imei";

	private static SmartCommonPreferences sPreferences;


	/**
	 * 构造函数
	 * @param context Context
	 */
	protected SmartCommonPreferences(Context context) {
		// With MODE_MULTI_PROCESS, Android rechecks the file for changes made by other processes
		// each time it is fetched, which the base class does on every access.
		super(context, PREFERENCE_NAME, Context.MODE_MULTI_PROCESS);
	}

	/**
	 * The Context from the first call is kept for the singleton's lifetime, and later arguments
	 * are ignored.
	 */
	public static SmartCommonPreferences getInstance(Context context) {
		if (sPreferences == null) {
			synchronized (SmartCommonPreferences.class) {
				if (sPreferences == null) {
					sPreferences = new SmartCommonPreferences (context);
				}
			}
		}
		return sPreferences;
	}

	/**
	 * 获取保存的编码过的IMEI
	 * @return 编码过的IMEI，没有时为空字符串
	 */
	public String getEncodedIMEI() {
		return getStringPreferences(KEY_ENCODED_IMEI, "");
	}

	/**
	 * 保存编码过的IMEI
	 * @param encodedImei 编码过的IMEI
	 */
	public void setEncodedIMEI(String encodedImei) {
		setStringPreferences(KEY_ENCODED_IMEI, encodedImei);
	}

}
