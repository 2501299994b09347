/* Stand-in for Minecraft 1.16.5's SimpleReloadableResourceManager: lookups over the packs of the last reload (later packs win), and reload listeners told in the order they were added. */
package net.minecraft.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;

import net.minecraft.util.ResourceLocation;

public class SimpleReloadableResourceManager implements IReloadableResourceManager {
    private final List<IResourcePack> field_199014_c = new ArrayList<>();
    private final List<IFutureReloadListener> field_199015_d = new ArrayList<>();

    @Override
    public void func_219534_a(IFutureReloadListener listener) { field_199015_d.add(listener); }

    /**
     * Listeners run at once on the calling thread, and only IResourceManagerReloadListener ones;
     * the game reloads asynchronously and runs every IFutureReloadListener.
     */
    public void reload(List<IResourcePack> packs) {
        field_199014_c.clear();
        field_199014_c.addAll(packs);
        for (IFutureReloadListener listener : new ArrayList<>(field_199015_d))
            if (listener instanceof IResourceManagerReloadListener) ((IResourceManagerReloadListener) listener).func_195410_a(this);
    }

    @Override
    public IResource func_199002_a(ResourceLocation location) throws IOException {
        for (int i = field_199014_c.size() - 1; i >= 0; i--) {
            IResourcePack pack = field_199014_c.get(i);
            if (pack.func_195764_b(ResourcePackType.CLIENT_RESOURCES, location)) return resource(pack, location);
        }
        throw new FileNotFoundException(location.toString());
    }

    @Override
    public boolean func_219533_b(ResourceLocation location) {
        for (IResourcePack pack : field_199014_c) if (pack.func_195764_b(ResourcePackType.CLIENT_RESOURCES, location)) return true;
        return false;
    }

    @Override
    public Collection<ResourceLocation> func_199003_a(String path, Predicate<String> filter) {
        Set<ResourceLocation> found = new TreeSet<>();
        for (IResourcePack pack : field_199014_c)
            for (String namespace : pack.func_195759_a(ResourcePackType.CLIENT_RESOURCES))
                found.addAll(pack.func_225637_a_(ResourcePackType.CLIENT_RESOURCES, namespace, path, Integer.MAX_VALUE, filter));
        return found;
    }

    /**
     * The resource carries no .mcmeta metadata, which the game's resources also expose.
     */
    private static IResource resource(IResourcePack pack, ResourceLocation location) throws IOException {
        InputStream stream = pack.func_195766_a(ResourcePackType.CLIENT_RESOURCES, location);
        return new IResource() {
            public InputStream func_199027_b() { return stream; }
            public String func_199026_d() { return pack.func_195762_a(); }
            public void close() throws IOException { stream.close(); }
        };
    }
}
