/*
 * Describes one combo the user holds: its id, an expiry date kept as raw text, and a type that is
 * SINGLE_DRAMA or ALL_DRAMA.
 */
package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserComboBean {
	public static final int SINGLE_DRAMA = 1;
	public static final int ALL_DRAMA = 2;

	@Expose
	@SerializedName("comboId")
	public int comboId;

	@Expose
	@SerializedName("expireDate")
	public String expireDate;

	/**
	 * Starts as SINGLE_DRAMA, so a response without "comboType" is read as SINGLE_DRAMA rather
	 * than 0.
	 */
	@Expose
	@SerializedName("comboType")
	public int comboType = SINGLE_DRAMA;

	public int getComboId() {
		return comboId;
	}

	public int getComboType() {
		return comboType;
	}

	public String getExpireDate() {
		return expireDate;
	}

	@Override
	public String toString() {
		return "UserComboBean{" +
				"comboId=" + comboId +
				", expireDate='" + expireDate + '\'' +
				", comboType=" + comboType +
				'}';
	}
}
