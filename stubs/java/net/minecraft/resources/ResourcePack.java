/* Stand-in for Minecraft 1.16.5's ResourcePack: a folder or zip pack; both list their files as "assets/<namespace>/<path>" names. */
package net.minecraft.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

public abstract class ResourcePack implements IResourcePack {
    protected final File field_195771_a;

    protected ResourcePack(File file) { this.field_195771_a = file; }

    /** Every file of the pack, as a path from its root with "/" separators. */
    protected abstract List<String> files();

    protected abstract InputStream func_195766_a(String path) throws IOException;

    /**
     * Each check lists every file of the pack; the game's zip and folder packs look up the single
     * path.
     */
    protected boolean func_195768_c(String path) { return files().contains(path); }

    private static String path(ResourcePackType type, ResourceLocation location) {
        return type.func_198956_a() + "/" + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public InputStream func_195766_a(ResourcePackType type, ResourceLocation location) throws IOException {
        String path = path(type, location);
        if (!func_195768_c(path)) throw new FileNotFoundException(path);
        return func_195766_a(path);
    }

    @Override
    public boolean func_195764_b(ResourcePackType type, ResourceLocation location) {
        return func_195768_c(path(type, location));
    }

    @Override
    public Collection<ResourceLocation> func_225637_a_(ResourcePackType type, String namespace, String path, int maxDepth, Predicate<String> filter) {
        String prefix = type.func_198956_a() + "/" + namespace + "/";
        List<ResourceLocation> found = new ArrayList<>();
        for (String file : files()) {
            if (!file.startsWith(prefix + path + "/")) continue;
            String inner = file.substring(prefix.length());
            if (inner.split("/").length - 1 > maxDepth || !filter.test(inner.substring(inner.lastIndexOf('/') + 1))) continue;
            ResourceLocation location = ResourceLocation.func_208304_a(namespace + ":" + inner);
            if (location != null) found.add(location);
        }
        return found;
    }

    @Override
    public Set<String> func_195759_a(ResourcePackType type) {
        Set<String> namespaces = new LinkedHashSet<>();
        for (String file : files()) {
            String[] parts = file.split("/");
            // Any second path segment counts as a namespace with no lower-case check, where the
            // game's zip pack skips mixed-case ones.
            if (parts.length > 2 && parts[0].equals(type.func_198956_a())) namespaces.add(parts[1]);
        }
        return namespaces;
    }

    @Override
    public String func_195762_a() { return field_195771_a.getName(); }
}
