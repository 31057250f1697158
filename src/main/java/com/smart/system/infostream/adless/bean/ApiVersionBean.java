/*
 * Holds the comboListVersion number read from the "comboListVersion" JSON key; it stays 0 when the
 * key is missing, and toString prints it.
 */
package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiVersionBean {
	@Expose
	@SerializedName("comboListVersion")
	public long comboListVersion;

	public long getComboListVersion() {
		return comboListVersion;
	}

	@Override
	public String toString() {
		return "ApiVersionBean{" +
				"comboListVersion=" + comboListVersion +
				'}';
	}
}
