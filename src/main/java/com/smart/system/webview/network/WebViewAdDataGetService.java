/*
 * Builds the request for the WebView ad list and hands back the response body as raw text. The
 * constructor reads app id, encoded IMEI, model, SDK level and a timestamp once, signs them with
 * getSign and picks the domain. makeUrl then assembles these cached values with channel and
 * version entries into query parameters on a path from string resources, and parserJson does no
 * parsing.
 */
package com.smart.system.webview.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.webview.R;
import com.smart.system.webview.common.data.AppConstants;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.debug.EnvironmentConfig;
import com.smart.system.webview.common.network.MakeUrlHelper;
import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.service.BaseGetService;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.webview.debug.DebugLogUtil;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WebViewAdDataGetService extends BaseGetService<String> {
	@Deprecated
	private static final String REQUEST_HEAD = "webview/adlist.do?";

	private static final String TAG = "WebViewAdDataGetService";
	
	private static final String APP_ID = "aid";
	private static final String CHANNEL = "ch";
	private static final String USER = "u";
	private static final String SDK_VERSION = "v";
	private static final String BUSINESS_VERSION = "bv";
	private static final String HOST_VERSION = "hv";
	private static final String MODEL = "m";
	private static final String DEVICE = "d";
	private static final String TIME_STAMP = "t";
	private static final String SIGN = "s";
	private static final String FROM = "f";
	
	/**
	 * Public constant sent as the "f" parameter.
	 */
	public static final String from = "8000000";
	
	private String mAppId;
	private String mUser;
	private String mModel;
	private String mDevice;
	private String mTimeStamp;
	private String mSign;
	private String mHostVersion;
	private String mDoMainUrl;

	public WebViewAdDataGetService(Context context) {
		super(context);
		
		mAppId = DataCache.getAppId();
		mUser = DataCache.getEncodedIMEI(context);
		mModel = Build.MODEL;
		mDevice = String.valueOf(Build.VERSION.SDK_INT);
		// Captured once, so every URL from this instance reuses the same timestamp and signature.
		mTimeStamp = String.valueOf(System.currentTimeMillis());
		// The signature covers user, the literal SDK version, model, device, timestamp and app id
		// in that order; the same "1.18.1" literal is sent as "v" in makeUrl, so the two must
		// change together. Host version, channel, "f" and "bv" are not part of the signature.
		mSign = getSign(mUser, "1.18.1", mModel, mDevice, mTimeStamp, mAppId);
		mDoMainUrl = getDomainUrl();
		mHostVersion = DeviceInfoUtils.getAppVersionWithEnv(mContext,true);
	}
	
	private static String getDomainUrl() {
		String domainUrl;
		if (!TextUtils.isEmpty("")) {
			domainUrl = "";
		 } else {
			 // Chooses AppConstants.TEST_DOMAIN_URL when
			 // EnvironmentConfig.testEnvironmentPathOnSDisExist() returns true, otherwise
			 // AppConstants.DOMAIN_URL.
			 if (EnvironmentConfig.testEnvironmentPathOnSDisExist()) {
				 domainUrl = AppConstants.TEST_DOMAIN_URL;
			 } else {
				 domainUrl = AppConstants.DOMAIN_URL;
			 }
		 }
		return domainUrl;
	}
	
	/**
	 * Joins each argument's string form with "&", drops the trailing separator, then returns the
	 * uppercased MD5; for ("a", "b") the digest input is "a&b".
	 */
	private static String getSign(Object... args) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < args.length; i++) {
			sb.append(args[i]);
			sb.append("&");
		}
		String str = sb.toString();
		sb.setLength(0);
		sb = null;
		if (str.endsWith("&")) {
			str = str.substring(0, str.length() - 1);
		}
		str = MD5Util.getMD5String(str).toUpperCase();
		return str;
	}

	@Override
	protected String makeUrl() throws NetException {
		// A fresh list on each call keeps repeated makeUrl calls from piling up duplicate entries.
		mUrlParams = new ArrayList<NameValuePair>();

		mUrlParams.add(new BasicNameValuePair(APP_ID, mAppId));	// aid
		mUrlParams.add(new BasicNameValuePair(CHANNEL, DataCache.getChannel()));// ch
		mUrlParams.add(new BasicNameValuePair(USER, mUser));	// u
		mUrlParams.add(new BasicNameValuePair(SDK_VERSION, "1.18.1"));	// v
		mUrlParams.add(new BasicNameValuePair(MODEL, mModel));	// m
		mUrlParams.add(new BasicNameValuePair(DEVICE, mDevice));// d
		mUrlParams.add(new BasicNameValuePair(TIME_STAMP, mTimeStamp));	// t
		mUrlParams.add(new BasicNameValuePair(SIGN, mSign));	// s
		mUrlParams.add(new BasicNameValuePair(FROM, from));	// f
		mUrlParams.add(new BasicNameValuePair(HOST_VERSION, mHostVersion));	
		// The business version is always sent as "1".
		mUrlParams.add(new BasicNameValuePair(BUSINESS_VERSION, Integer.toString(1)));
		// Unlike the RTB request, this passes an explicit domain chosen by getDomainUrl to
		// MakeUrlHelper.
		return MakeUrlHelper.makeUrl(mContext.getString(R.string.smart_webp_api_ad_list_path), mDoMainUrl, mUrlParams);
	}
	
	/**
	 * <p>默认不解析，直接返回JSON</p>
	 */
	@Override
	protected String parserJson(String jsonText) throws NetException {
		DebugLogUtil.d(TAG,"JsonText : "+jsonText);
		return jsonText;
	}
}
