/*
 * The Discord user of a READY dispatch, under Discord's JSON names.
 */
package com.sytalin.pixelmon.core.rpc;

import com.google.gson.annotations.SerializedName;

public class User {
	@SerializedName("id")
	public String id;
	@SerializedName("username")
	public String username;
	@SerializedName("discriminator")
	public String discriminator;
}
