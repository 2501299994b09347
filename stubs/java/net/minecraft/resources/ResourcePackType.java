/* Stand-in for Minecraft 1.16.5's ResourcePackType. */
package net.minecraft.resources;

/**
 * Lacks the game's server data type.
 */
public enum ResourcePackType {
    CLIENT_RESOURCES("assets");

    private final String field_198960_c;

    ResourcePackType(String directory) { this.field_198960_c = directory; }

    public String func_198956_a() { return field_198960_c; }
}
