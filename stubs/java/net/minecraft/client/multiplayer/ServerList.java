/* Stand-in for Minecraft 1.16.5's ServerList: the saved servers, kept in servers.dat (as a JSON list of each entry's compound here). */
package net.minecraft.client.multiplayer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundNBT;

public class ServerList {
    private final Minecraft field_78859_a;
    private final List<ServerData> field_78858_b = new ArrayList<>();

    public ServerList(Minecraft minecraft) { this.field_78859_a = minecraft; }

    private File file() { return new File(field_78859_a.field_71412_D, "servers.dat"); }

    public void func_78853_a() {
        field_78858_b.clear();
        if (!file().isFile()) return;
        try {
            for (JsonElement e : new JsonParser().parse(new String(Files.readAllBytes(file().toPath()), StandardCharsets.UTF_8)).getAsJsonArray())
                field_78858_b.add(ServerData.func_78837_a(CompoundNBT.fromJson(e.getAsJsonObject())));
        } catch (Exception e) {
            System.err.println("Couldn't load server list: " + e);
        }
    }

    public void func_78855_b() {
        JsonArray array = new JsonArray();
        for (ServerData data : field_78858_b) array.add(data.func_78836_a().toJson());
        try {
            // Writes servers.dat in place, whereas Minecraft's saves to a temporary file and swaps
            // it in, keeping the old file as a backup.
            Files.write(file().toPath(), array.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("Couldn't save server list: " + e);
        }
    }

    public ServerData func_78850_a(int index) { return field_78858_b.get(index); }

    public int func_78856_c() { return field_78858_b.size(); }

    public void func_78849_a(ServerData server) { field_78858_b.add(server); }
}
