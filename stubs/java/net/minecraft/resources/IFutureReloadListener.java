/* Stand-in for Minecraft 1.16.5's IFutureReloadListener: something told when resources reload. */
package net.minecraft.resources;

public interface IFutureReloadListener {
}
