/*
 * Holds the newest finished scan until the client is connected to a server, then sends it once
 * with the mod list cache as one report: {"mods": [...], "files": [...]}.
 */
package app.shared;

import com.sytalin.pixelmon.core.ModInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import net.minecraft.client.Minecraft;

public final class ScanThread {
	private static volatile List<ModInfo> pending;

	static void finished(List<ModInfo> scan) {
		pending = scan;
	}

	public static void tick() {
		List<ModInfo> scan = pending;
		if (scan == null || Minecraft.func_71410_x().func_147114_u() == null) return;
		pending = null;

		JsonObject report = new JsonObject();
		report.add("mods", toJson(ModListCache.mods));
		report.add("files", toJson(scan));
		NetworkRegistrar.getInstance().send(report.toString());
	}

	private static JsonArray toJson(List<ModInfo> mods) {
		JsonArray array = new JsonArray();
		for (ModInfo mod : mods) array.add(mod.toJson());
		return array;
	}
}
