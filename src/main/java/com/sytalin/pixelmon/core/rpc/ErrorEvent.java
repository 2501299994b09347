/*
 * Carries an error code and message under the JSON names code and message.
 */
package com.sytalin.pixelmon.core.rpc;

import com.google.gson.annotations.SerializedName;

public class ErrorEvent {
	@SerializedName("code")
	public int code;
	@SerializedName("message")
	public String message;
}
