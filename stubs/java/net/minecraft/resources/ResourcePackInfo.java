/* Stand-in for Minecraft 1.16.5's ResourcePackInfo: a pack's name, description (from pack.mcmeta), compatibility and how to open it. */
package net.minecraft.resources;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.function.Supplier;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;

public class ResourcePackInfo {
    private final String field_195799_a;
    private final Supplier<IResourcePack> field_195800_b;
    private final ITextComponent field_195802_d;
    private final PackCompatibility field_195803_e;
    private final boolean field_195804_f;
    private final boolean field_195806_h;

    public ResourcePackInfo(String name, boolean alwaysEnabled, Supplier<IResourcePack> pack, ITextComponent description, PackCompatibility compatibility, boolean orderLocked) {
        this.field_195799_a = name;
        this.field_195804_f = alwaysEnabled;
        this.field_195800_b = pack;
        this.field_195802_d = description;
        this.field_195803_e = compatibility;
        this.field_195806_h = orderLocked;
    }

    /** Reads pack.mcmeta; a pack without one is not a pack (null). */
    public static ResourcePackInfo func_195793_a(String name, boolean alwaysEnabled, Supplier<IResourcePack> supplier) {
        try (IResourcePack pack = supplier.get(); Reader reader = new InputStreamReader(((ResourcePack) pack).func_195766_a("pack.mcmeta"), StandardCharsets.UTF_8)) {
            JsonObject meta = new JsonParser().parse(reader).getAsJsonObject().getAsJsonObject("pack");
            // The description is read as a plain string, so a JSON text-component description,
            // which the game accepts, makes the pack null.
            return new ResourcePackInfo(name, alwaysEnabled, supplier, new StringTextComponent(meta.get("description").getAsString()),
                    PackCompatibility.func_198969_a(meta.get("pack_format").getAsInt()), false);
        } catch (Exception e) {
            // Every failure gives null silently; the game logs a warning.
            return null;
        }
    }

    public ITextComponent func_195795_c() { return field_195802_d; }

    public PackCompatibility func_195791_d() { return field_195803_e; }

    public IResourcePack func_195796_e() { return field_195800_b.get(); }

    public String func_195790_f() { return field_195799_a; }

    public boolean func_195797_g() { return field_195804_f; }

    public boolean func_195798_h() { return field_195806_h; }
}
