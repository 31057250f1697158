/*
 * Builds a browser-style user-agent string and caches it for the life of the process. The string
 * is made from build fields, the default locale, a device identifier passed through DecodeUtils,
 * and the calling app's name, package and version. getUA and gnGetUserAgent share the static sUa
 * field. The first call assembles the string through getUaStringBySplice, and every later call
 * returns that same string whatever context it passes. A separate reflective reader fetches a UA
 * string from an external class, and returns null when that class or method cannot be used.
 */
package com.smart.system.webview.common.network.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.commonlib.DeviceIdUtils;
import com.smart.system.infostream.common.util.AppOperateUtils;
import com.smart.system.infostream.common.util.DecodeUtils;
import com.smart.system.webview.debug.DebugLogUtil;

import java.lang.reflect.Method;
import java.util.Locale;

public class UserAgentCacheUtil {

	private static final String TAG = "UserAgentCacheUtil";

	private static final String CLASS_NAME_PRODUCTCONFIGURATION = "com.amigo.utils.ProductConfiguration";
	private static final String METHOD_NAME_GETUASTRING = "getUAString";

	/**
	 * Returns the same cached value as gnGetUserAgent, so it shares that method's lock and
	 * first-call behaviour.
	 */
	public static String getUA(Context context) {
  		return gnGetUserAgent(context);

	}
	/**
	 * Looks up the public static no-argument getUAString on the class named by
	 * CLASS_NAME_PRODUCTCONFIGURATION. A missing class or method, or any failure inside the call,
	 * is logged and yields null.
	 */
	private static Object getUaStringByInvoke() {
		Object result = null;
		// 通过反射获取 com.amigo.utils.ProductConfiguration的getUAString()方法
		try {
			Class<?> Class_ProductConfiguration = Class.forName(CLASS_NAME_PRODUCTCONFIGURATION);
			// 获取方法并调用
			Method getUAString = Class_ProductConfiguration.getMethod(METHOD_NAME_GETUASTRING);
			result = getUAString.invoke(null);

		} catch (Exception e) {
			e.printStackTrace();
			DebugLogUtil.e(TAG, String.format("getUaStringInvoke e:%s", e));
		}
		DebugLogUtil.d(TAG, String.format("getUaStringInvoke uacontent:%s", result));
		return result;
	}


	/**
	 * Assembles the UA in a fixed order: OS release, language-country, manufacturer-model/model,
	 * the fixed build and engine tail, then Id/ with the identifier, RV/ with Build.DISPLAY, and
	 * finally the app fields.
	 */
	public static String getUaStringBySplice(Context context) {
		String imei = DecodeUtils.get(DeviceIdUtils.getIMEI(context));
		String manufacturer = Build.BRAND;
		if (TextUtils.isEmpty(manufacturer)) {
			// 手机厂家取值规则 如下：取系统中手机厂家，若为空，取用默认字符串
			manufacturer = "unknown";
		}
		String model = Build.MODEL;
		String unknown = "unknown";
		String phone = "phone";
		// 手机型号取值规则如下：manufacturer-model
		String preMode = model;
		// Example: BRAND "Acme" with MODEL "X 2" gives mode "Acme-X_2" and, below, model "X_2".
		// MODEL "unknown" gives mode "Acme-phone" while model itself stays "unknown".
		if (TextUtils.isEmpty(model) || unknown.equals(model)) {
			// 若获取model为空，取用默认字符串
			preMode = phone;
		}
		String mode = manufacturer + "-" + preMode;
		if(!TextUtils.isEmpty(mode)) {
			// 手机型号不能有空格，把空格替换成下换线
			mode = mode.replaceAll(" ", "_");
		}
		// mode always carries the manufacturer prefix and a dash, so it is longer than a non-empty
		// model and the two differ. The model therefore gets the same space replacement on its
		// own.
		if(!TextUtils.isEmpty(model)&&!model.equals(mode)) {
			// 如果都没有为空的情况，需要把与手机厂家不一致的手机型号也"不能有空格，把空格替换成下换线"
			model = model.replaceAll(" ", "_");
		}
		// Country is lower-cased, so a zh_CN locale yields "zh-cn", the same form as the fallback.
		String lan = Locale.getDefault().getLanguage() + "-"
				+ Locale.getDefault().getCountry().toLowerCase();
		if (TextUtils.isEmpty(lan)) {
			// 若获取语言为空，取用默认字符串
			lan = "zh-cn";
		}
		String os_version = Build.VERSION.RELEASE;
		if (TextUtils.isEmpty(os_version)) {
			os_version = "x.x";
		}
		String result = "Mozilla/5.0 (Linux; U; Android " + os_version + "; " + lan + ";" + mode + "/" + model
				+ " Build/IMM76D) AppleWebKit534.30(KHTML,like Gecko)Version/4.0 Mobile Safari/534.30";

		// 根据结尾是否已有空格来拼接imei
		if (result != null && !result.isEmpty()) {
			if (result.endsWith(" ")) {
				result += "Id/" + imei;
			} else {
				result += " Id/" + imei;
			}
		}
		result += " RV/" + android.os.Build.DISPLAY;

		// App name, package and version are appended for every package except the one named here.
		if (!"com.amigo.keyguard".equals(context.getPackageName())){
			// 添加应用包名和名称
			String tempName = AppOperateUtils.getAppName(context, context.getPackageName());
			result += " AppName/" + tempName;
			tempName = context.getPackageName();
			result += " PackageName/" + tempName;
			tempName = AppOperateUtils.getCurrentApkVersionName(context);
			result += " PackageVersionName/" + tempName;
		}
		DebugLogUtil.d(TAG, "getUaString uacontent:" + result);
		return result;
	}
	/**
	 * Process-wide cache of the assembled UA; it is written only inside the synchronized
	 * gnGetUserAgent.
	 */
	private static String sUa;

	/**
	 * 获取ua
	 * @param context
	 * @return
	 */
	public synchronized static String gnGetUserAgent(Context context) {
		// The first caller's context decides the app name, package and version baked into the
		// cached value.
		if (sUa == null) {
			sUa = getUaStringBySplice(context);
		}
		return sUa;
	}

}
