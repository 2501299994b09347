/*
 * Lists the jars in the mods folder as ModInfos with their file hash; a jar Forge did not load as a
 * mod is marked standalone. Each scan is handed to ScanThread to be reported. startScan runs a scan
 * on the task thread unless one is already running.
 */
package app.shared;

import com.sytalin.pixelmon.core.ComplexClient;
import com.sytalin.pixelmon.core.ModInfo;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public final class ModFileScanner {
	private static final AtomicBoolean scanning = new AtomicBoolean();

	public static void startScan() {
		if (!scanning.compareAndSet(false, true)) return;
		TaskThread.getInstance().submit(() -> {
			try {
				scanModFiles();
			} finally {
				scanning.set(false);
			}
		});
	}

	public static List<ModInfo> scanModFiles() {
		Set<Path> loaded = new HashSet<>();
		for (ModFileInfo info : ModList.get().getModFiles()) {
			ModFile file = info.getFile();
			if (file.getFilePath() != null && !file.getModInfos().isEmpty()) loaded.add(file.getFilePath().toAbsolutePath().normalize());
		}

		List<ModInfo> mods = new ArrayList<>();
		try (Stream<Path> files = Files.list(FMLPaths.MODSDIR.get())) {
			for (Path jar : files.filter(p -> p.toString().endsWith(".jar")).sorted().collect(Collectors.toList())) {
				mods.add(new ModInfo(jar.getFileName().toString(), fileHash(jar), jar.getFileName().toString())
						.setType("JAR")
						.setStandalone(!loaded.contains(jar.toAbsolutePath().normalize())));
			}
		} catch (IOException e) {
			ComplexClient.Log("Failed to scan mod files", e);
		}
		ScanThread.finished(mods);
		return mods;
	}

	static int fileHash(Path file) {
		try {
			return Files.isRegularFile(file) ? Arrays.hashCode(Files.readAllBytes(file)) : 0;
		} catch (IOException e) {
			return 0;
		}
	}
}
