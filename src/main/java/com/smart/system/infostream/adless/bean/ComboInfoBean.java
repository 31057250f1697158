/*
 * Wraps the list of ComboBean entries under the "comboList" JSON key, plus a flag callers set to
 * mark data that came from a cache rather than a fresh response.
 */
package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ComboInfoBean {
	@Expose
	@SerializedName("comboList")
	private List<ComboBean> comboList;

	private boolean mIsFromCache;

	public ComboInfoBean() {
	}

	public ComboInfoBean(List<ComboBean> comboList) {
		this.comboList = comboList;
	}

	public List<ComboBean> getComboList() {
		return comboList;
	}
	public boolean isFromCache() {
		return mIsFromCache;
	}

	public void setComboList(List<ComboBean> comboList) {
		this.comboList = comboList;
	}
	public void setFromCache(boolean fromCache) {
		mIsFromCache = fromCache;
	}

	@Override
	public String toString() {
		return "ComboInfoBean{" +
				"mIsFromCache=" + mIsFromCache +
				", comboList=" + comboList +
				'}';
	}
}
