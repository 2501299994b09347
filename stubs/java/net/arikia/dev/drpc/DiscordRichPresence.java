/*
 * Stands in for the Discord RPC library's presence: the fields Pixelmon's rich presence fills.
 * A start timestamp of 0 and party sizes of 0 mean unset, as in the library.
 */
package net.arikia.dev.drpc;

public final class DiscordRichPresence {
    public String details;
    public String state;
    public long startTimestamp;
    public int partySize;
    public int partyMax;
}
