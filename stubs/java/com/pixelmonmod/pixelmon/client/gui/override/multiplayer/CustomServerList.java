/* Stand-in for Pixelmon's CustomServerList: a server list that also holds Pixelmon's default servers and saves to its own file. */
package com.pixelmonmod.pixelmon.client.gui.override.multiplayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.pixelmonmod.pixelmon.client.DefaultServerList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;

public class CustomServerList extends ServerList {
    private final Minecraft minecraft;

    public CustomServerList(Minecraft minecraft) {
        super(minecraft);
        this.minecraft = minecraft;
    }

    @Override
    public void func_78853_a() {
        super.func_78853_a();
        for (ServerData server : DefaultServerList.SERVERS) func_78849_a(server);
    }

    @Override
    public void func_78855_b() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < func_78856_c(); i++) out.append(func_78850_a(i).field_78847_a).append('\t').append(func_78850_a(i).field_78845_b).append('\n');
        try {
            Files.write(new File(minecraft.field_71412_D, "pixelmonservers.dat").toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("Couldn't save Pixelmon's server list: " + e);
        }
    }
}
