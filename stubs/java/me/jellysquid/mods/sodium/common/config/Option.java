/* Stand-in for Embedium's Option: the mod only checks that this class exists. */
package me.jellysquid.mods.sodium.common.config;

public class Option {
}
