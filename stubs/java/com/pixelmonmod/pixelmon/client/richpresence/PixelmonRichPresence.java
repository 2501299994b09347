/*
 * Stands in for Pixelmon's Discord rich presence. The short setState forms go through the
 * five-argument one, which turns its arguments into a presence for the Discord RPC library ("%v" is
 * the Pixelmon version, a start stamps the session time, a negative count means no party). poll
 * runs the library's callbacks and, while active, updates the presence from the game's state. The
 * game calls init() once at client start, once the Minecraft instance exists, and tick() each
 * client tick: while active, tick updates the presence once per server, until
 * setAcknowledgedServer(false) asks for it again.
 */
package com.pixelmonmod.pixelmon.client.richpresence;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.ThreadPool;

import net.arikia.dev.drpc.DiscordEventHandlers;
import net.arikia.dev.drpc.DiscordRPC;
import net.arikia.dev.drpc.DiscordRichPresence;

public class PixelmonRichPresence {
    /** Session start in epoch seconds; -1 or 0 while unset. */
    private long time = -1;
    public String application = "pixelmon-application";
    public ThreadPool THREAD_POOL = new ThreadPool();

    public boolean available = false;
    public boolean initing = false;
    public boolean active = false;

    private boolean acknowledgedServer = false;

    public void init() {
        initing = true;
        DiscordRPC.discordInitialize(application, new DiscordEventHandlers.Builder().build(), true);
    }

    public void tick() {
        if (active && !acknowledgedServer) {
            acknowledgedServer = !updateGameStateRichPresence();
        }
    }

    public void poll() {
        DiscordRPC.discordRunCallbacks();

        if (active) {
            updateGameStateRichPresence();
        }
    }

    public void destruct() {
        active = false;
        available = false;
        DiscordRPC.discordShutdown();
    }

    public void setState(String state) {
        setState(state, false);
    }

    public void setState(String state, boolean start) {
        setState(null, state, start, -1, -1);
    }

    public void setState(String details, String state, boolean start, int current, int cap) {
        DiscordRichPresence presence = new DiscordRichPresence();
        presence.details = details == null ? null : details.replace("%v", Pixelmon.getVersion());
        presence.state = state == null ? null : state.replace("%v", Pixelmon.getVersion());

        if (start) {
            if (time <= 0) {
                time = System.currentTimeMillis() / 1000L;
            }
            presence.startTimestamp = time;
        }
        if (current >= 0) {
            presence.partySize = current;
            presence.partyMax = cap;
        }

        DiscordRPC.discordUpdatePresence(presence);
    }

    public void resetTime() {
        time = System.currentTimeMillis() / 1000L;
    }

    /** Returns true when there is no game session to show; the mod replaces this body. */
    private boolean updateGameStateRichPresence() {
        return true;
    }

    public void setAcknowledgedServer(boolean acknowledged) {
        acknowledgedServer = acknowledged;
    }
}
