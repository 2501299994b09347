/* Stand-in for Minecraft 1.16.5's ClientPlayerEntity: the local player and its connection. */
package net.minecraft.client.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientWorld;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.entity.player.PlayerEntity;

public class ClientPlayerEntity extends PlayerEntity {
    public final ClientPlayNetHandler field_71174_a;

    /**
     * Takes the profile directly, whereas Minecraft's constructor gets it from the connection.
     */
    public ClientPlayerEntity(ClientWorld world, GameProfile profile, ClientPlayNetHandler connection) {
        super(world, profile);
        this.field_71174_a = connection;
    }
}
