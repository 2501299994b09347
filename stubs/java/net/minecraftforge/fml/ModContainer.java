/* Stand-in for Forge's ModContainer. */
package net.minecraftforge.fml;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

/**
 * Mod id comes from ModInfo.
 */
public class ModContainer {
    private final ModInfo modInfo;

    public ModContainer(ModInfo modInfo) { this.modInfo = modInfo; }

    public ModInfo getModInfo() { return modInfo; }

    public String getModId() { return modInfo.getModId(); }
}
