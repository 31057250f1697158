/*
 * Reads a payment status; it starts as PAY_FAILED, so a response without "status" counts as
 * failed.
 */
package com.smart.system.infostream.adless.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayResult {
	public static final int PAY_SUCCESS = 3;
	public static final int PAY_FAILED = 4;

	@Expose
	@SerializedName("status")
	public int status = PAY_FAILED;
}
