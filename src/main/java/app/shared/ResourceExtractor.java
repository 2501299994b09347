/*
 * Unpacks the archive the mod ships as complex-java.zip, when it ships one, into a folder. Existing
 * files are replaced only when overwrite is set.
 */
package app.shared;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ResourceExtractor {

	public static void extractZip(Path dir, boolean overwrite) {
		InputStream archive = ResourceExtractor.class.getClassLoader().getResourceAsStream("complex-java.zip");
		if (archive == null) return;

		try (ZipInputStream zip = new ZipInputStream(archive)) {
			for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
				Path target = dir.resolve(entry.getName()).normalize();
				if (!target.startsWith(dir.normalize())) continue;
				if (entry.isDirectory()) {
					Files.createDirectories(target);
				} else if (overwrite || !Files.exists(target)) {
					Files.createDirectories(target.getParent());
					Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		} catch (IOException e) {
			com.sytalin.pixelmon.core.ComplexClient.Log("Failed to extract bundled archive", e);
		}
	}
}
