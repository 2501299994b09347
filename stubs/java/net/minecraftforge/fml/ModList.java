/* Stand-in for Forge's ModList: the loaded mods, filled by the loader stand-in. */
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraftforge.fml.loading.moddiscovery.ModFile;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;
import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final List<ModFileInfo> modFiles = new ArrayList<>();

    public static ModList get() { return INSTANCE; }

    public void addModFile(ModFile file) { modFiles.add(file.getModFileInfo()); }

    public List<ModFileInfo> getModFiles() { return modFiles; }

    public List<ModInfo> getMods() {
        List<ModInfo> mods = new ArrayList<>();
        for (ModFileInfo file : modFiles) mods.addAll(file.getFile().getModInfos());
        return mods;
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        // Builds a new container on each call here; Forge keeps one per mod.
        return getMods().stream().filter(m -> modId.equals(m.getModId())).findFirst().map(ModContainer::new);
    }
}
