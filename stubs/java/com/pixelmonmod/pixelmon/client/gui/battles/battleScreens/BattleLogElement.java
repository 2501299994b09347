/* Stand-in for Pixelmon's BattleLogElement: acknowledging marks the current battle message read. */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;

public class BattleLogElement {
    private final ClientBattleManager bm;

    public BattleLogElement(ClientBattleManager bm) { this.bm = bm; }

    public void acknowledge() {
        BattleMessagePacket packet = bm.getCurrentTask();
        if (packet != null) packet.markAsRead();
    }
}
