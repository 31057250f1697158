/*
 * Carries the amount, combo id and mode of an order request, set once through the constructor and
 * sent under the matching JSON keys.
 */
package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestOrderInfo {
	@Expose
	@SerializedName("amount")
	public long amount;
	@Expose
	@SerializedName("comboId")
	public int comboId;
	@Expose
	@SerializedName("mode")
	public int mode;

	public RequestOrderInfo(long amount, int comboId, int mode) {
		this.amount = amount;
		this.comboId = comboId;
		this.mode = mode;
	}
}
