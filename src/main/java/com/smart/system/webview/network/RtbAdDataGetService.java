/*
 * Requests a real-time-bidding ad from the server and turns the JSON reply into an RtbAdData. The
 * constructor collects device, app and screen values once into the query list, including a
 * timestamp and an MD5 signature built from some of them. makeUrl later joins that list to a path
 * taken from string resources. parserJson wraps parseAdData, which reads the "data" object, calls
 * parseAdInfo for each entry of "adms" and parseNative for that entry's "nativ" object, filling
 * RtbAdData, RtbAdInfo and AdImageInfo in turn. Any parse exception marks the result unsuccessful
 * instead of propagating.
 */
package com.smart.system.webview.network;

import android.content.Context;

import com.smart.system.commonlib.DeviceIdUtils;
import com.smart.system.commonlib.DeviceInfoUtils;
import com.smart.system.webview.R;
import com.smart.system.webview.common.data.DataCache;
import com.smart.system.webview.common.network.MakeUrlHelper;
import com.smart.system.webview.common.network.NetException;
import com.smart.system.webview.common.network.service.BaseGetService;
import com.smart.system.infostream.common.util.DecodeUtils;
import com.smart.system.webview.common.util.DeviceUtils;
import com.smart.system.infostream.common.util.MD5Util;
import com.smart.system.webview.debug.DebugLogUtil;
import com.smart.system.commonlib.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RtbAdDataGetService extends BaseGetService<RtbAdData> {

	@Deprecated
	private static final String REQUEST_HEAD = "lockimage/getAd.do?";

	protected static final String TAG = "RtbAdDataGetService";

	/**
	 * Short query-parameter keys; SIGN_DIVIDE is not a key but the separator joined into the
	 * signature input.
	 */
	private static final String CHANNEL = "ch";
	private static final String CLIENT_VERSION = "v";
	private static final String USERID = "u";
	private static final String PKGNAME = "pn";
	private static final String SCREEN_SIZE = "ss";
	private static final String TIMESTAMP = "t";
	private static final String SIGN = "s";
	private static final String AD_TYPE = "at";
	private static final String NETWORK = "n";
	private static final String MODEL = "m";
	private static final String OS_VERSION = "ov";
	private static final String IMEI = "unids";
	private static final String MAC = "ncids";
	private static final String AndroidID = "toids";
	private static final String LON = "Lon";// 经纬度
	private static final String LAT = "Lat";
	private static final String PPI = "ppi";
	private static final String OPER_TYPE = "OperType";
	private static final String SOURCE_RES_ID = "rp1";
	private static final String CURRENT_PAGE_URL = "rp2";
	private static final String SOURCE_TYPE = "aps";
	private static final String SIGN_DIVIDE = "&";
	// 屏幕方向
	private static final String SCREEN_ORIENTATION = "ScreenOrientation";

	// 手机品牌
	private static final String DEVICE_BRAND = "device_brand";
	// 手机制造商
	private static final String DEVICE_MANUFACTURER = "device_Manufacturer";

	/**
	 * Ad slot position, sent as the "at" parameter.
	 */
	private String mAdPosition;
	public RtbAdDataGetService(Context context, String adPosition, int adWidthPX, int adHeightPX) {
		super(context);
		// Must be assigned before constructParams runs, because that method reads mAdPosition for
		// the "at" entry.
		mAdPosition = adPosition;
		// Built once here and reused by makeUrl, so every URL from this instance carries the same
		// timestamp and signature.
		mUrlParams = constructParams(context, adWidthPX, adHeightPX);
	}
	
	private List<NameValuePair> constructParams(Context context, int adWidthPX, int adHeightPX) {
		List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
		String version = DeviceInfoUtils.getAppVersionWithEnv(mContext,true);
		String ss = DataCache.getDensityDpiSize(context);
		final String t = String.valueOf(System.currentTimeMillis());
		
		// The digest input is version, two separators back to back, screen size, timestamp and a
		// fixed literal, all joined by "&"; the same version, ss and t values are also sent below
		// as "v", "ss" and "t".
		String md5Secret = MD5Util.getMD5String(version + SIGN_DIVIDE + SIGN_DIVIDE + ss + SIGN_DIVIDE + t
				+ SIGN_DIVIDE + "RTB_API_SECRET");
		DebugLogUtil.d(TAG, "md5Secret = " + md5Secret);
		final String androidOsVersion = DeviceUtils.getAndroidOsVersion();
		final String screenOrientation = DeviceUtils.getScreenOrientation(mContext);
		
		paramsList.add(new BasicNameValuePair(CLIENT_VERSION, version));
		paramsList.add(new BasicNameValuePair(USERID, ""));
		paramsList.add(new BasicNameValuePair(PKGNAME, context.getPackageName()));
		paramsList.add(new BasicNameValuePair(SCREEN_SIZE, ss));
		paramsList.add(new BasicNameValuePair(TIMESTAMP, t));
		// The hex digest is uppercased before it is sent.
		paramsList.add(new BasicNameValuePair(SIGN, md5Secret.toUpperCase()));
		paramsList.add(new BasicNameValuePair(AD_TYPE, mAdPosition));
		paramsList.add(new BasicNameValuePair(OS_VERSION, androidOsVersion));
		paramsList.add(new BasicNameValuePair(DEVICE_BRAND, DeviceUtils.getDeviceBrand()));
		paramsList.add(new BasicNameValuePair(DEVICE_MANUFACTURER, DeviceUtils.getDeviceManufacturer()));
		paramsList.add(new BasicNameValuePair(SCREEN_ORIENTATION, screenOrientation));
		paramsList.add(new BasicNameValuePair(PPI, DeviceUtils.getDensityDpiSize(mContext)));
		paramsList.add(new BasicNameValuePair(OPER_TYPE, DeviceUtils.getProvidersName(mContext)));

		String imei = DeviceIdUtils.getIMEI(mContext);
		// Each device identifier is passed through DecodeUtils.get before it is added, rather than
		// sent as read.
		paramsList.add(new BasicNameValuePair(IMEI, DecodeUtils.get(imei)));

		String mac = com.smart.system.infostream.common.util.DeviceUtils.getMacAddress(mContext);
		// Colons are stripped first, so a value like "0a:1b:2c" becomes "0a1b2c" before
		// DecodeUtils.get.
		mac = mac.replaceAll(":", "");
		paramsList.add(new BasicNameValuePair(MAC, DecodeUtils.get(mac)));

		String androidId = DeviceUtils.getAndroidId(mContext);
		paramsList.add(new BasicNameValuePair(AndroidID, DecodeUtils.get(androidId)));
				
		final int networkType = NetWorkUtils.getNetworkType(mContext);
		paramsList.add(new BasicNameValuePair(NETWORK, String.valueOf(networkType)));
		
		paramsList.add(new BasicNameValuePair(MODEL, DeviceUtils.getDeviceName()));
		paramsList.add(new BasicNameValuePair(CHANNEL, DataCache.getChannel()));
		
		return paramsList;
	}
	
	private void parseAdData(RtbAdData adData, JSONObject rpsJSON) throws JSONException {
		if(rpsJSON == null){
			return;
		}
		// getJSONObject throws JSONException when "data" is missing or is not an object;
		// parserJson catches it and marks the result unsuccessful.
		JSONObject dataObj = rpsJSON.getJSONObject("data");
		// optString and optInt fall back to "" and 0 when a key is absent, so these three fields
		// never fail the parse.
		String aid = dataObj.optString("aid");
		int errorCode = dataObj.optInt("error_code"); // 返回码
		int expirationDuration = dataObj.optInt("expiration_time"); // 广告缓存时间
		adData.setAdId(aid);
		adData.setErrorCode(errorCode);
		adData.setExpirationDuration(expirationDuration);
		
		// Unlike the fields above, a missing "adms" array throws and fails the whole response,
		// even though aid, error code and expiration were already set on adData.
		JSONArray materialsArray = dataObj.getJSONArray("adms");
		List<RtbAdInfo> adInfoList = new ArrayList<RtbAdInfo>();
		// An empty array still sets an empty list on adData.
		if (materialsArray != null && materialsArray.length() > 0) {
			for (int i = 0; i < materialsArray.length(); i++) {
				JSONObject mamObj = materialsArray.getJSONObject(i);
				RtbAdInfo adInfo = parseAdInfo(mamObj);
				adInfoList.add(adInfo);
			}
		}
		adData.setAdInfoList(adInfoList);
	}
	
	/**
	 * Reads one "adms" entry; the ad type is always set to 0 here, and a missing "nativ" object
	 * throws, failing the whole response.
	 */
	private RtbAdInfo parseAdInfo(JSONObject adinfoObj) throws JSONException {
		String clickUrl = adinfoObj.optString("clkurl"); // 点击跳转路径
		int adm_width = adinfoObj.optInt("w"); // 广告图片宽（px）
		int adm_height = adinfoObj.optInt("h"); // 广告图片高（px）
		String vmurl = adinfoObj.optString("vmurl"); // 曝光url
		String cmurl = adinfoObj.optString("cmurl"); // 点击url 
		
		RtbAdInfo adInfo = new RtbAdInfo();
		adInfo.setAdType(0);
		adInfo.setClickUrl(clickUrl);
		adInfo.setAdSlotWidth(adm_width);
		adInfo.setAdSlotHeight(adm_height);
		adInfo.setUrlPv(vmurl);
		adInfo.setClickPv(cmurl);
		
		JSONObject nativeObj = adinfoObj.getJSONObject("nativ");
		parseNative(adInfo, nativeObj);
		return adInfo;
	}
	
	private void parseNative(RtbAdInfo adInfo, JSONObject nativeObj) throws JSONException {
		if(nativeObj == null){
			return;
		}
		String title = nativeObj.optString("title"); // 广告标题
		String subTitle = nativeObj.optString("sub_title"); // 广告子标题
		String imgSource = nativeObj.optString("source"); // 广告来源
		int styleType = nativeObj.optInt("type"); // 广告样式类型
		ArrayList<RtbAdInfo.AdImageInfo> imgList = new ArrayList<RtbAdInfo.AdImageInfo>();
		// Both arrays are read with optJSONArray, so either may be absent; only imgurl decides how
		// many images are made.
		JSONArray imgurlArr = nativeObj.optJSONArray("imgurl"); // 图片url
		JSONArray imgmd5Arr = nativeObj.optJSONArray("imgmd5"); // 图片的md5码
		if (imgurlArr != null && imgurlArr.length() > 0) {
			for (int i = 0; i < imgurlArr.length(); i++) {
				String imgurl = imgurlArr.getString(i);
				String imgmd5 = "";
				// MD5s are paired with URLs by index; with three URLs and one MD5, the second and
				// third images get an empty MD5.
				if(imgmd5Arr!=null && imgmd5Arr.length() > i){
					imgmd5 = imgmd5Arr.getString(i);
				}

				RtbAdInfo.AdImageInfo imgInfo = new RtbAdInfo.AdImageInfo();
				imgInfo.setImgUrl(imgurl);
				imgInfo.setImgMd5(imgmd5);
				imgList.add(imgInfo);
			}
		}
		adInfo.setTitle(title);
		adInfo.setSubTitle(subTitle);
		adInfo.setImgSource(imgSource);
		adInfo.setStyleType(styleType);
		adInfo.setImages(imgList);
	}
	
	@Override
	public String makeUrl() throws NetException {
		// Uses the path from R.string.smart_webp_api_rtb_ad_path together with the parameter list
		// built in the constructor.
		String url = MakeUrlHelper.makeUrl(mContext, mContext.getString(R.string.smart_webp_api_rtb_ad_path), mUrlParams);
		DebugLogUtil.d(TAG, "makeUrl() URL" + "--" + url);
		return url;
	}

	@Override
	protected RtbAdData parserJson(String jsonString) throws NetException {
		DebugLogUtil.d(TAG, "parserJson jsonString = " + jsonString);
		RtbAdData adData = new RtbAdData();
		// Success starts true and is flipped only in the catch, so any exception during parsing
		// yields a returned object with success false and whatever fields were set before the
		// failure; NetException is never thrown here.
		adData.setSuccess(true);
		try {
			JSONObject jsonObj = new JSONObject(jsonString);
			parseAdData(adData, jsonObj);
		} catch (Exception e) {
			adData.setSuccess(false);
			DebugLogUtil.d(TAG, "parserJson e:" + e.getMessage());
		}
		return adData;
	}
}
