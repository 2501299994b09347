/* Stand-in for Forge's ModInfo: one mod's id, name, description and version, from its mods.toml. */
package net.minecraftforge.fml.loading.moddiscovery;

import java.util.Map;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModInfo {
    private final ModFileInfo owningFile;
    private final String modId;
    private final String displayName;
    private final String description;
    private final ArtifactVersion version;

    public ModInfo(ModFileInfo owningFile, Map<String, String> entries) {
        this.owningFile = owningFile;
        // The id is taken unchecked and is null when absent, unlike Forge, which rejects a missing
        // or malformed modId.
        this.modId = entries.get("modId");
        this.displayName = entries.getOrDefault("displayName", modId);
        this.description = entries.getOrDefault("description", "");
        this.version = new DefaultArtifactVersion(entries.getOrDefault("version", "1"));
    }

    public ModFileInfo getOwningFile() { return owningFile; }

    public String getModId() { return modId; }

    public String getDisplayName() { return displayName; }

    public String getDescription() { return description; }

    public ArtifactVersion getVersion() { return version; }
}
