/*
 * The loaded mods as ModInfos with their file hash, description and version, made by refresh; and
 * gzip for the report, kept only when it is smaller.
 */
package app.shared;

import com.sytalin.pixelmon.core.ModInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.GZIPOutputStream;

import net.minecraft.util.Tuple;
import net.minecraftforge.fml.ModList;

public final class ModListCache {
	/**
	 * Volatile, and refresh swaps in a whole new list, so a reader such as ScanThread.tick never
	 * sees a half-built list or one that changes while it iterates; the list is empty until the
	 * first refresh.
	 */
	public static volatile List<ModInfo> mods = new ArrayList<>();

	public static void refresh() {
		List<ModInfo> list = new ArrayList<>();
		for (net.minecraftforge.fml.loading.moddiscovery.ModInfo mod : ModList.get().getMods()) {
			// A mod whose file has no path gets hash 0 and a null file name.
			Path file = mod.getOwningFile().getFile().getFilePath();
			list.add(new ModInfo(mod.getModId(), file == null ? 0 : ModFileScanner.fileHash(file), file == null ? null : file.getFileName().toString())
					.setDescription(mod.getDescription())
					.setVersion(mod.getVersion()));
		}
		// Assigned only once the list is complete.
		mods = list;
	}

	public static Tuple<Boolean, byte[]> gzipCompress(byte[] data) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
			gzip.write(data);
		} catch (IOException e) {
			// When writing fails, the input comes back unchanged, flagged false.
			return new Tuple<>(false, data);
		}
		// Read only after the try block has closed the gzip stream, which writes the trailer;
		// reading earlier would give a truncated archive.
		byte[] compressed = out.toByteArray();
		// For a tiny input such as 10 bytes, gzip's own header and trailer exceed it, so the
		// original is kept.
		return compressed.length < data.length ? new Tuple<>(true, compressed) : new Tuple<>(false, data);
	}
}
