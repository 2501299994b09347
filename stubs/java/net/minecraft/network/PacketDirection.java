/* Stand-in for Minecraft 1.16.5's PacketDirection. */
package net.minecraft.network;

public enum PacketDirection { SERVERBOUND, CLIENTBOUND }
