/* Stand-in for Forge's ModFile: a file in the mods folder; read reports the mods its META-INF/mods.toml declares (none for a plain jar). */
package net.minecraftforge.fml.loading.moddiscovery;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ModFile {
    /**
     * Only a key with a double-quoted value on a single line is read, unlike Forge, which parses
     * mods.toml as full TOML.
     */
    private static final Pattern ENTRY = Pattern.compile("^\\s*(\\w+)\\s*=\\s*\"(.*)\"\\s*$");
    private final Path filePath;
    private final List<ModInfo> mods = new ArrayList<>();
    private final ModFileInfo modFileInfo = new ModFileInfo(this);

    public ModFile(Path filePath) { this.filePath = filePath; }

    public Path getFilePath() { return filePath; }

    public List<ModInfo> getModInfos() { return mods; }

    public ModFileInfo getModFileInfo() { return modFileInfo; }

    /** Reads the [[mods]] entries of a mods.toml: modId, version, displayName and description. */
    public ModFile addMods(InputStream toml) throws java.io.IOException {
        Map<String, String> current = null;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(toml, StandardCharsets.UTF_8))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // Each [[mods]] header closes the previous entry, and any other table header
                // closes it without starting a new one.
                if (line.trim().equals("[[mods]]")) {
                    if (current != null) mods.add(new ModInfo(modFileInfo, current));
                    current = new HashMap<>();
                    continue;
                }
                if (line.trim().startsWith("[")) {
                    if (current != null) mods.add(new ModInfo(modFileInfo, current));
                    current = null;
                    continue;
                }
                Matcher m = ENTRY.matcher(line);
                if (current != null && m.matches()) current.put(m.group(1), m.group(2));
            }
        }
        if (current != null) mods.add(new ModInfo(modFileInfo, current));
        return this;
    }

    /** The jar's mods, or an empty file when it has no mods.toml. */
    public static ModFile read(Path jar) {
        ModFile file = new ModFile(jar);
        try (ZipFile zip = new ZipFile(jar.toFile())) {
            ZipEntry toml = zip.getEntry("META-INF/mods.toml");
            if (toml != null) file.addMods(zip.getInputStream(toml));
        } catch (java.io.IOException ignored) {
        }
        return file;
    }
}
