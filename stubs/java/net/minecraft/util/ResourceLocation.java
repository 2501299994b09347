/* Stand-in for Minecraft 1.16.5's ResourceLocation: a namespace and path, checked as the game checks them. */
package net.minecraft.util;

public class ResourceLocation implements Comparable<ResourceLocation> {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String text) {
        this(decompose(text));
    }

    public ResourceLocation(String namespace, String path) {
        this(new String[] { namespace, path });
    }

    protected ResourceLocation(String[] parts) {
        this.field_110626_a = parts[0] == null || parts[0].isEmpty() ? "minecraft" : parts[0];
        this.field_110625_b = parts[1];
        if (!func_217856_c(field_110626_a)) throw new ResourceLocationException("Non [a-z0-9_.-] character in namespace of location: " + field_110626_a + ':' + field_110625_b);
        if (!func_217855_b(field_110625_b)) throw new ResourceLocationException("Non [a-z0-9/._-] character in path of location: " + field_110626_a + ':' + field_110625_b);
    }

    protected static String[] decompose(String text) {
        String[] parts = { "minecraft", text };
        int colon = text.indexOf(':');
        if (colon >= 0) {
            parts[1] = text.substring(colon + 1);
            if (colon >= 1) parts[0] = text.substring(0, colon);
        }
        return parts;
    }

    public static ResourceLocation func_208304_a(String text) {
        try {
            return new ResourceLocation(text);
        } catch (ResourceLocationException e) {
            return null;
        }
    }

    public String func_110623_a() { return field_110625_b; }

    public String func_110624_b() { return field_110626_a; }

    private static boolean func_217855_b(String path) {
        for (int i = 0; i < path.length(); i++) if (!func_240909_b_(path.charAt(i))) return false;
        return true;
    }

    private static boolean func_217856_c(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            char c = namespace.charAt(i);
            if (!(c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '.')) return false;
        }
        return true;
    }

    public static boolean func_240909_b_(char c) {
        return c == '_' || c == '-' || c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '/' || c == '.';
    }

    @Override
    public String toString() { return field_110626_a + ':' + field_110625_b; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResourceLocation && field_110626_a.equals(((ResourceLocation) o).field_110626_a) && field_110625_b.equals(((ResourceLocation) o).field_110625_b);
    }

    @Override
    public int hashCode() { return 31 * field_110626_a.hashCode() + field_110625_b.hashCode(); }

    @Override
    public int compareTo(ResourceLocation o) {
        int i = field_110625_b.compareTo(o.field_110625_b);
        return i != 0 ? i : field_110626_a.compareTo(o.field_110626_a);
    }
}
