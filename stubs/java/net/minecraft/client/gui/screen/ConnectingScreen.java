/* Stand-in for Minecraft 1.16.5's ConnectingScreen: shows a status line; its constructor starts the connector thread, which resolves the address and hands the join of the stand-in server to the main thread, leaving for the game. */
package net.minecraft.client.gui.screen;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class ConnectingScreen extends Screen {
    private static final AtomicInteger field_146372_a = new AtomicInteger(0);
    private final Screen field_146374_i;
    private final ServerData server;
    private ITextComponent field_209515_s = new TranslationTextComponent("connect.connecting");

    public ConnectingScreen(Screen parent, Minecraft minecraft, ServerData server) {
        super(new TranslationTextComponent("connect.connecting"));
        this.field_230706_i_ = minecraft;
        this.field_146374_i = parent;
        this.server = server;
        String[] address = server.field_78845_b.split(":");
        func_146367_a(address[0], address.length > 1 ? Integer.parseInt(address[1]) : 25565);
    }

    @Override
    public Screen parent() { return field_146374_i; }

    private void func_146367_a(String ip, int port) {
        new Thread("Server Connector #" + field_146372_a.incrementAndGet()) {
            @Override
            public void run() {
                try {
                    // Only the host name is looked up; Minecraft instead opens a connection and
                    // logs in before the screen is left.
                    InetAddress.getByName(ip);
                    field_230706_i_.execute(() -> {
                        field_230706_i_.joinServer(server, ip + ":" + port);
                        field_230706_i_.func_147108_a(null);
                    });
                } catch (UnknownHostException e) {
                    field_230706_i_.execute(() -> field_230706_i_.func_147108_a(new DisconnectedScreen(field_146374_i, new TranslationTextComponent("connect.failed"), new TranslationTextComponent("disconnect.genericReason", "Unknown host"))));
                }
            }
        }.start();
    }

    @Override
    protected void func_231160_c_() {
        // Only shows the parent, and the connector thread still joins and clears the screen later,
        // whereas Minecraft marks the attempt cancelled.
        func_230480_a_(new Button(field_230708_k_ / 2 - 100, field_230709_l_ / 4 + 120 + 12, 200, 20, new TranslationTextComponent("gui.cancel"), b -> field_230706_i_.func_147108_a(field_146374_i)));
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        func_238472_a_(stack, field_230712_o_, field_209515_s, field_230708_k_ / 2, field_230709_l_ / 2 - 50, 0xFFFFFF);
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }
}
