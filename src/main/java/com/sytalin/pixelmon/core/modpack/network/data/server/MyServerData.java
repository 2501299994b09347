/*
 * One server entry with a name, ip and order, built from JSON or from values. toServerData turns
 * it into a Minecraft ServerData and caches that object, so repeated calls return the same
 * instance.
 */
package com.sytalin.pixelmon.core.modpack.network.data.server;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import renlanex.interfaces.minecraft.serverdata.ServerDataAccessor;

import net.minecraft.client.multiplayer.ServerData;

public class MyServerData {
	@SerializedName("name")
	public String name;
	@SerializedName("ip")
	public String ip;
	@SerializedName("order")
	public int order;

	/**
	 * Transient, so never serialized. Once set, it is returned even if the fields change later.
	 */
	private transient ServerData cachedData = null;

	public MyServerData() {
	}

	/**
	 * Each key must be present with a scalar value or the call throws. DownloadedConfig catches
	 * that per entry.
	 */
	public MyServerData(JsonObject json) {
		this.name = json.get("name").getAsString();
		this.ip = json.get("ip").getAsString();
		this.order = json.get("order").getAsInt();
	}

	public MyServerData(int order, String serverName, String ip) {
		this.order = order;
		this.name = serverName;
		this.ip = ip;
	}

	public final ServerData toServerData() {
		if (cachedData != null) {
			return cachedData;
		}

		// Rejected entries are not cached, so every call repeats this check.
		if (name == null || ip == null || order == -1 ||
				ip.isEmpty() || name.isEmpty()) {
			return null;
		}

		cachedData = new ServerData(name, ip, false);
		((ServerDataAccessor)cachedData).setInserted(true);

		return cachedData;
	}
}
