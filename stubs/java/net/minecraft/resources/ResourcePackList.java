/* Stand-in for Minecraft 1.16.5's ResourcePackList: the packs its finders find, and the enabled ones in order. */
package net.minecraft.resources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class ResourcePackList {
    private final List<IPackFinder> field_198986_a;
    private Map<String, ResourcePackInfo> field_198988_b = new LinkedHashMap<>();
    private List<ResourcePackInfo> field_198987_a = new ArrayList<>();

    public ResourcePackList(IPackFinder... finders) { this.field_198986_a = Arrays.asList(finders); }

    public void func_198983_a() {
        List<String> enabled = new ArrayList<>(func_232621_d_());
        Map<String, ResourcePackInfo> found = new LinkedHashMap<>();
        for (IPackFinder finder : field_198986_a) finder.func_230230_a_(info -> found.put(info.func_195790_f(), info));
        this.field_198988_b = found;
        func_198985_a(enabled);
    }

    public void func_198985_a(Collection<String> names) {
        List<ResourcePackInfo> enabled = new ArrayList<>();
        // Always-enabled packs go first here; the game places each by its pack priority.
        for (ResourcePackInfo info : field_198988_b.values()) if (info.func_195797_g()) enabled.add(info);
        for (String name : names) {
            ResourcePackInfo info = field_198988_b.get(name);
            if (info != null && !enabled.contains(info)) enabled.add(info);
        }
        this.field_198987_a = enabled;
    }

    public Collection<String> func_232621_d_() {
        return field_198987_a.stream().map(ResourcePackInfo::func_195790_f).collect(Collectors.toList());
    }

    public Collection<ResourcePackInfo> func_198978_b() { return field_198988_b.values(); }

    public Collection<ResourcePackInfo> func_198980_d() { return field_198987_a; }

    public ResourcePackInfo func_198981_a(String name) { return field_198988_b.get(name); }

    public List<IResourcePack> func_232623_f_() {
        return field_198987_a.stream().map(ResourcePackInfo::func_195796_e).collect(Collectors.toList());
    }
}
