/* Stand-in for Minecraft 1.16.5's FolderPackFinder: each folder or zip in resourcepacks/ is a pack named "file/<name>". */
package net.minecraft.resources;

import java.io.File;
import java.util.function.Consumer;

public class FolderPackFinder implements IPackFinder {
    private final File field_195734_d;

    public FolderPackFinder(File folder) { this.field_195734_d = folder; }

    @Override
    public void func_230230_a_(Consumer<ResourcePackInfo> consumer) {
        if (!field_195734_d.isDirectory()) field_195734_d.mkdirs();
        File[] files = field_195734_d.listFiles();
        if (files == null) return;
        for (File file : files) {
            boolean zip = file.isFile() && file.getName().endsWith(".zip");
            if (!zip && !file.isDirectory()) continue;
            // The game's finder is also given a pack factory that sets priority and source; this
            // stub builds the info itself.
            ResourcePackInfo info = ResourcePackInfo.func_195793_a("file/" + file.getName(), false, () -> zip ? new FilePack(file) : new FolderPack(file));
            if (info != null) consumer.accept(info);
        }
    }
}
