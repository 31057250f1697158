/*
 * Builds request URLs by joining a base address, a caller path and a form-encoded query of common
 * device parameters plus optional extra pairs. Both makeUrl overloads call getBaseParamsUrl on
 * every call, so channel, device name, language and MCC are read fresh each time. The first
 * overload picks a test or production base through getDomainUrl. The second overload uses the
 * scheme string given by the caller instead.
 */
package com.smart.system.download.common.network;

import android.content.Context;
import android.text.TextUtils;

import com.smart.system.download.common.data.DataCache;
import com.smart.system.download.common.debug.EnvironmentConfig;
import com.smart.system.download.common.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description 构建url工具
 */
public class MakeUrlHelper {

	private static final String TAG = "MakeUrlHelper";

	private static final String TEST_VERSION = "edit_version_1.0";
	public static final String CHANNEL = "ch";
	public static final String DEVICE_NAME = "dn";
	public static final String LANGUAGE = "lan";
	public static final String MCC = "mcc";
	public static final String DEX_VERSION = "dv";
	private static final String REQUEST_FROM = "f";

	/**
	 * Pairs are UTF-8 form encoded in this fixed order; for example, a device name "My Phone" and
	 * language "en" give "ch=...&dn=My+Phone&lan=en&mcc=...&f=7010000".
	 */
	private static String getBaseParamsUrl(Context context) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();

		params.add(new BasicNameValuePair(CHANNEL, DataCache.getChannel()));
		params.add(new BasicNameValuePair(DEVICE_NAME, getDeviceName()));
		params.add(new BasicNameValuePair(LANGUAGE, Locale.getDefault().getLanguage()));
		params.add(new BasicNameValuePair(MCC, DataCache.getMcc(context)));
		params.add(new BasicNameValuePair(REQUEST_FROM, String.valueOf(7010000)));
		return URLEncodedUtils.format(params, "utf-8");
	}

	private static String getDeviceName() {
		return DeviceUtils.getDeviceName();
	}

	/**
	 * The test base is used only when EnvironmentConfig.testEnvironmentFileOnSDisExist() returns
	 * true; otherwise the production base is used.
	 */
	private static String getDomainUrl(Context ctx) {
		String baseUrl = "";
		if (TextUtils.isEmpty(baseUrl)) {
			// 是否使用测试服务器
			if (EnvironmentConfig.testEnvironmentFileOnSDisExist()) {
				baseUrl = "http://t-lockapi.example/lockimage/";
			} else {
				baseUrl = "http://lockapi.example/lockimage/";
			}
		}
		return baseUrl;
	}

	public static String getVersionName(Context context){
		return DataCache.getVersionName(context);
	}

	public static String makeUrl(Context context, String path,
			List<NameValuePair> params) {
		// No '?' or '/' is inserted, so path must carry any separator; for example, path "list?"
		// with an extra pair page=2 gives base + "list?ch=...&f=7010000&page=2".
		String url = getDomainUrl(context) + path;
		url += getBaseParamsUrl(context);
		// A null or empty list adds nothing, and the URL then ends with the base parameters.
		if (params != null && params.size() > 0) {
			url += "&" + URLEncodedUtils.format(params, "utf-8");
		}
		return url;
	}

	/**
	 * @param scheme
	 *            拼接在 path 前面的基础地址
	 */
	public static String makeUrl(Context context, String path,
			List<NameValuePair> params, String scheme) {
		String url = scheme + path;
		url += getBaseParamsUrl(context);
		if (params != null && params.size() > 0) {
			url += "&" + URLEncodedUtils.format(params, "utf-8");
		}
		return url;
	}

}
