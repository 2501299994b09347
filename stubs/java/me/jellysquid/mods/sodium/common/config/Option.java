/* Stand-in for Embedium's Option: one switch of its mixin config. */
package me.jellysquid.mods.sodium.common.config;

public class Option {
    private final String name;
    private boolean enabled = true;

    public Option(String name) { this.name = name; }

    public String getName() { return name; }

    public boolean isEnabled() { return enabled; }
}
