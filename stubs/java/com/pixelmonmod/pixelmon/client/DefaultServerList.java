/* Stand-in for Pixelmon's DefaultServerList: fetching Pixelmon's default servers (the stand-in counts fetches and finds none). */
package com.pixelmonmod.pixelmon.client;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.multiplayer.ServerData;

public class DefaultServerList {
    public static final List<ServerData> SERVERS = new CopyOnWriteArrayList<>();
    public static final AtomicInteger FETCHES = new AtomicInteger();

    public static void tryFetchDefaultServers(Runnable runAfterComplete) {
        CompletableFuture<?> fetch = fetchDefaultServers();
        if (runAfterComplete != null) fetch.thenRun(runAfterComplete);
    }

    protected static CompletableFuture fetchDefaultServers() {
        return CompletableFuture.runAsync(FETCHES::incrementAndGet);
    }
}
