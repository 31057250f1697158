/*
 * Holds the user's combos and the API version block from the response, plus a cache flag that
 * callers set.
 */
package com.smart.system.infostream.adless.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserInfoBean {
	@Expose
	@SerializedName("combos")
	private List<UserComboBean> userComboBeans;

	@Expose
	@SerializedName("apiVersion")
	private ApiVersionBean apiVersionBean;

	private boolean mIsFromCache;

	/**
	 * When the JSON had no "apiVersion", this creates an empty ApiVersionBean (comboListVersion 0)
	 * and keeps it, so callers never get null and later calls return the same object.
	 */
	@NonNull
	public ApiVersionBean getApiVersionBean() {
		if (apiVersionBean == null) {
			apiVersionBean = new ApiVersionBean();
		}
		return apiVersionBean;
	}

	/**
	 * Null when "combos" was absent from the JSON.
	 */
	@Nullable
	public List<UserComboBean> getUserComboBeans() {
		return userComboBeans;
	}

	public boolean isFromCache() {
		return mIsFromCache;
	}

	public void setFromCache(boolean fromCache) {
		mIsFromCache = fromCache;
	}

	@Override
	public String toString() {
		return "UserInfoBean{" +
				"userComboBeans=" + userComboBeans +
				", apiVersionBean=" + apiVersionBean +
				", mIsFromCache=" + mIsFromCache +
				'}';
	}
}
