/*
 * Holds the one Config: loaded from config/modpack.cfg when that file is there, and refreshed on each
 * request. gson is shared by the config classes.
 */
package app.shared;

import com.sytalin.pixelmon.core.ComplexClient;
import com.sytalin.pixelmon.core.modpack.network.data.server.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;

public final class ComplexConfig {
	public static final Gson gson = new GsonBuilder().setPrettyPrinting().create();
	private static Config config;

	public static synchronized Config getConfig() {
		if (config == null) {
			config = new Config();
			File cacheFile = new File("config/modpack.cfg");
			if (cacheFile.isFile()) {
				try {
					config.loadFromJson(gson.fromJson(Config.readStream(new FileInputStream(cacheFile)), JsonObject.class));
				} catch (Throwable t) {
					ComplexClient.LOGGER.error("Failed to load config", t);
				}
			}
		}
		config.refresh();
		return config;
	}
}
