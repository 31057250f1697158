/*
 * Holds the order fields a response returns: seven strings and an int mode, each read from the
 * JSON key of the same name and exposed by a getter. Fields absent from the JSON stay null, or 0
 * for mode.
 */
package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResponseOrderInfo {
	@Expose
	@SerializedName("mchId")
	public String mchId;
	@Expose
	@SerializedName("nonceStr")
	public String nonceStr;
	@Expose
	@SerializedName("orderStr")
	public String orderStr;
	@Expose
	@SerializedName("packageStr")
	public String packageStr;
	@Expose
	@SerializedName("sign")
	public String sign;
	@Expose
	@SerializedName("tid")
	public String tid;
	@Expose
	@SerializedName("timestampStr")
	public String timestampStr;
	@Expose
	@SerializedName("mode")
	public int mode;


	public String getMchId() {
		return mchId;
	}

	public int getMode() {
		return mode;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getOrderStr() {
		return orderStr;
	}

	public String getPackageStr() {
		return packageStr;
	}

	public String getSign() {
		return sign;
	}

	public String getTid() {
		return tid;
	}

	public String getTimestampStr() {
		return timestampStr;
	}

	/**
	 * Each string is wrapped in single quotes and a null prints as the text null, so a missing tid
	 * shows as tid='null'.
	 */
	@Override
	public String toString() {
		return "ResponseOrderInfo{" +
				"mchId='" + mchId + '\'' +
				", nonceStr='" + nonceStr + '\'' +
				", orderStr='" + orderStr + '\'' +
				", packageStr='" + packageStr + '\'' +
				", sign='" + sign + '\'' +
				", tid='" + tid + '\'' +
				", timestampStr='" + timestampStr + '\'' +
				", mode=" + mode +
				'}';
	}
}
