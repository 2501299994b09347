/* Stand-in for Pixelmon's ClientBattleManager: the queue of battle tasks the client works through. */
package com.pixelmonmod.pixelmon.client.gui.battles;

import java.util.ArrayDeque;
import java.util.Deque;

import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;

public class ClientBattleManager {
    public final Deque<BattleMessagePacket> battleTasks = new ArrayDeque<>();

    public BattleMessagePacket getCurrentTask() { return battleTasks.peekFirst(); }

    public void removeBattleTask() { battleTasks.pollFirst(); }
}
