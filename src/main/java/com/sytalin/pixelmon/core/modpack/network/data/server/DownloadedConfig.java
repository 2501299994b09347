/*
 * Holds the downloaded server entries and converts them to and from a JSON object whose servers
 * array holds name, ip and order objects. Config fills it from remote or cached JSON, filters it
 * and serializes it for the cache file.
 */
package com.sytalin.pixelmon.core.modpack.network.data.server;

import com.sytalin.pixelmon.core.ComplexClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DownloadedConfig {
	@SerializedName("servers")
	public ArrayList<MyServerData> servers;

	public DownloadedConfig() {
		this.servers = new ArrayList<>();
	}

	/**
	 * Null entries are skipped. A null name or ip is written as JSON null by addProperty.
	 */
	public final JsonObject toJson() {
		JsonObject json = new JsonObject();
		JsonArray array = new JsonArray();

		for (MyServerData data : servers) {
			if (data == null) continue;

			JsonObject serverData = new JsonObject();

			serverData.addProperty("name", data.name);
			serverData.addProperty("ip", data.ip);
			serverData.addProperty("order", data.order);
			array.add(serverData);
		}

		json.add("servers", array);
		return json;
	}

	/**
	 * Appends to the existing list instead of clearing it, and returns this so it can follow the
	 * constructor. An entry that fails to parse is logged and skipped, but a missing servers key
	 * throws out of the method.
	 */
	public final DownloadedConfig loadFromJson(JsonObject json) {
		if (json.isJsonArray()) {
			JsonArray array = json.getAsJsonArray();

			for (JsonElement inner : array) {
				if (inner == null) continue;

				try {
					servers.add(new MyServerData(inner.getAsJsonObject()));
				} catch (Exception e) {
					ComplexClient.Log("Failed to load server from data: " + inner.toString());
				}
			}
		} else {
			JsonArray array = json.get("servers").getAsJsonArray();

			for (JsonElement inner : array) {
				if (inner == null) continue;

				try {
					servers.add(new MyServerData(inner.getAsJsonObject()));
				} catch (Exception e) {
					ComplexClient.Log("Failed to load server from data: " + inner.toString());
				}
			}
		}

		return this;
	}
}
