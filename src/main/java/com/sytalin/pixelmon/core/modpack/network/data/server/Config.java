/*
 * Keeps the launcher's server list together with the launcher name and the time of the last remote
 * check, and moves that state between JSON, a cache file and a remote list. loadFromJson restores
 * saved state and save writes it to config/modpack.cfg. refresh drops malformed entries and, when
 * due, fetches a new list on a background thread. That thread swaps in the new list and writes the
 * cache itself.
 */
package com.sytalin.pixelmon.core.modpack.network.data.server;

import app.shared.ComplexConfig;

import com.sytalin.pixelmon.core.ComplexClient;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class Config {
	@SerializedName("downloadedConfig")
	public DownloadedConfig downloadedConfig;
	@SerializedName("launcherName")
	private String launcherName;
	@SerializedName("lastCheck")
	public long lastCheck;

	/**
	 * Not serialized, so every new instance starts false. It is set before the task starts, which
	 * limits each instance to one fetch however often refresh is called.
	 */
	private transient boolean hasUpdated;

	public Config() {
		this.downloadedConfig = new DownloadedConfig();
		this.launcherName = "Undefined";
		this.lastCheck = 0;
		this.hasUpdated = false;
	}

	/**
	 * Needs all three keys: a missing one makes json.get return null and the next call throw,
	 * leaving launcherName already changed. Servers are appended to the current list.
	 */
	public final void loadFromJson(JsonObject json) {
		this.launcherName = json.get("launcherName").getAsString();
		this.lastCheck = json.get("lastCheck").getAsLong();

		downloadedConfig.loadFromJson(json.get("downloadedConfig").getAsJsonObject());
	}

	/**
	 * Writes the same three keys loadFromJson reads, so the cache file can be loaded back.
	 * hasUpdated is left out.
	 */
	private JsonObject toJson() {
		JsonObject json = new JsonObject();
		json.addProperty("launcherName", launcherName);
		json.addProperty("lastCheck", lastCheck);
		json.add("downloadedConfig", downloadedConfig.toJson());

		return json;
	}

	/**
	 * Reads the stream as UTF-8 one char at a time and closes it. On any error it logs and returns
	 * whatever was read so far.
	 */
	public static String readStream(InputStream input) {
		StringBuilder builder = new StringBuilder();

		try (Reader reader = new BufferedReader(new InputStreamReader(input, StandardCharsets.UTF_8))) {
			int c = 0;

			while ((c = reader.read()) != -1) {
				builder.append((char) c);
			}
		} catch (Throwable t) {
			ComplexClient.LOGGER.error("Failed to read config", t);
		}

		return builder.toString();
	}

	/**
	 * Drops entries with a null or empty name or ip, or order -1, the same test
	 * MyServerData.toServerData uses to return null. Any exception is swallowed.
	 */
	private void removeInvalidServers() {
		try {
			downloadedConfig.servers.removeIf((config) -> config.ip == null || config.name == null ||
					config.order == -1 || config.ip.isEmpty() || config.name.isEmpty());
		} catch (Throwable ignored) {
		}
	}

	/**
	 * The list is stored as given. The name is lower-cased because it later selects the remote
	 * file; an empty name becomes "Undefined".
	 */
	public Config(ArrayList<MyServerData> servers, String launcherName) {
		this();

		downloadedConfig.servers = servers;
		this.launcherName = launcherName.isEmpty() ? "Undefined" : launcherName.toLowerCase();
	}

	public final void refresh() {
		removeInvalidServers();

		// Fetch the remote server list at most once per session and no more than every 15 minutes
		if (hasUpdated ||
				System.currentTimeMillis() - lastCheck <= TimeUnit.MINUTES.toMillis(15)) return;

		// Both are set before the fetch runs, so a failed fetch still starts the 15-minute wait.
		// The default lastCheck of 0 always passes the time test.
		hasUpdated = true;
		lastCheck = System.currentTimeMillis();

		CompletableFuture.runAsync(() -> {
			try {
				// Example: " Alpha " gives alpha.json. A null or empty name gives undefined.json,
				// because the fallback is lower-cased too.
				String urlString = System.getProperty("complexclient.serverListUrl", "https://modpack-lists.example/main/")
						+ (launcherName == null || launcherName.isEmpty() ? "Undefined" : launcherName.toLowerCase().trim()).toLowerCase() + ".json";
				URL url = new URL(urlString);
				URLConnection urlConn = url.openConnection();

				urlConn.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");

				InputStream stream = urlConn.getInputStream();
				// Read errors arrive here as a partial or empty string, which the parse step below
				// must cope with.
				String jsonString = readStream(stream);

				try {
					JsonObject newConfig =
							ComplexConfig.gson.fromJson(jsonString, JsonObject.class);

					// A response with no JSON content yields null, which leaves the current list
					// and the cache untouched here.
					if (newConfig != null) {
						// A fresh DownloadedConfig is filled and swapped in whole, so old and new
						// entries are never merged. It is then filtered again.
						this.downloadedConfig = new DownloadedConfig().loadFromJson(newConfig);
						removeInvalidServers();

						try {
							File cacheFile = new File("config/modpack.cfg");

							Files.write(cacheFile.toPath(), ComplexConfig.gson.toJson(toJson()).getBytes(StandardCharsets.UTF_8));
						} catch (Throwable t) {
							ComplexClient.LOGGER.error("Failed to save config", t);
						}
					}
				} catch (Throwable t) {
					ComplexClient.LOGGER.error("Failed to parse config", t);
				}
			} catch (Throwable t) {
				ComplexClient.LOGGER.error("Failed to fetch latest config", t);
			} finally {
				// Runs on every outcome, so the cache is written even after a failed fetch,
				// holding the old list with the new lastCheck.
				save();
			}
		});
	}
	
	/**
	 * The path is relative to the working directory. Write errors, such as a missing config
	 * directory, are only logged.
	 */
	public final void save() {
		try {
			File cacheFile = new File("config/modpack.cfg");

			Files.write(cacheFile.toPath(), ComplexConfig.gson.toJson(toJson()).getBytes(StandardCharsets.UTF_8));
		} catch (Throwable t) {
			ComplexClient.LOGGER.error("Failed to save config", t);
		}
	}
}
