/* Stand-in for Pixelmon's BattleMessagePacket: a battle log message the player has or has not read. */
package com.pixelmonmod.pixelmon.battles.tasks;

public class BattleMessagePacket {
    public final String message;
    private boolean read;

    public BattleMessagePacket(String message) { this.message = message; }

    public void markAsRead() { read = true; }

    public boolean isRead() { return read; }
}
