package com.smart.sdk.zhitouadvertise.network;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.smart.sdk.zhitouadvertise.JJZhitouAdSDK;
import com.smart.sdk.zhitouadvertise.core.common.ServerEnvironment;
import com.smart.sdk.zhitouadvertise.storage.UrlConstants;
import com.smart.sdk.zhitouadvertise.util.CarrierInfo;
import com.smart.sdk.zhitouadvertise.util.DeviceInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class UrlBuilder {

  /**
   * baseUrl starts empty, so the choice between the test and production constant is made on every
   * call.
   */
  private static String getBaseUrl() {
    String baseUrl = "";
    if (TextUtils.isEmpty(baseUrl)) {
      if (ServerEnvironment.isTestEnvironment()) {
        baseUrl = UrlConstants.testServerUrl;
      } else {
        baseUrl = UrlConstants.serverUrl;
      }
    }
    return baseUrl;
  }

  /**
   * Empty or null values are dropped by encodeParams, so a missing device ID or MCC leaves its key
   * out rather than sending "dn=".
   */
  private static String buildCommonParams(Context context) {
    List<NameValuePair> commonParams = new ArrayList<>();
    //设备ID
    commonParams.add(new BasicNameValuePair("dn", DeviceInfo.getDeviceId()));
    //SDK版本
    commonParams.add(new BasicNameValuePair("d", String.valueOf(Build.VERSION.SDK_INT)));
    //系统语言
    commonParams.add(new BasicNameValuePair("lan", Locale.getDefault().getLanguage()));
    //渠道号
    commonParams.add(new BasicNameValuePair("ch", JJZhitouAdSDK.getConfig().getChannel()));
    //移动国家码
    commonParams.add(new BasicNameValuePair("mcc", CarrierInfo.getMcc(context)));
    return encodeParams(commonParams, "utf-8");
  }

  /**
   * No "?" is added between the path and the common parameters, so url must already end with "?"
   * or an equivalent separator.
   */
  public static String buildUrl(Context context, String url, List<NameValuePair> params) {
    StringBuilder sb = new StringBuilder();
    sb.append(getBaseUrl());
    sb.append(url);
    sb.append(buildCommonParams(context));
    // "&" is added only when extra params exist; if every extra value is empty, the URL ends with
    // a trailing "&".
    if (params != null && params.size() > 0) {
      sb.append("&");
      sb.append(encodeParams(params, "utf-8"));
    }
    return sb.toString();
  }

  /**
   * The encoding argument is ignored; UTF-8 is always used.
   */
  private static String encodeParams(List<? extends NameValuePair> params, String encoding) {
    List<NameValuePair> temp = new ArrayList<>();
    if (params != null) {
      for (NameValuePair nameValuePair : params) {
        if (nameValuePair != null && !TextUtils.isEmpty(nameValuePair.getValue())) {
          temp.add(nameValuePair);
        }
      }
    }
    // For example, [a=1, b="", c=x y] becomes "a=1&c=x+y".
    return URLEncodedUtils.format(temp, "utf-8");
  }
}
