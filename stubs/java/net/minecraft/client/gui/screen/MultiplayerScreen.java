/* Stand-in for Minecraft 1.16.5's MultiplayerScreen: loads the saved server list on its first init, lists the servers and joins one. */
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.util.text.TranslationTextComponent;

public class MultiplayerScreen extends Screen {
    private final Screen field_146798_g;
    private ServerList field_146804_i;
    private boolean field_146801_C;

    public MultiplayerScreen(Screen parent) {
        super(new TranslationTextComponent("multiplayer.title"));
        this.field_146798_g = parent;
    }

    @Override
    public Screen parent() { return field_146798_g; }

    public ServerList func_146795_p() { return field_146804_i; }

    public void setServerList(ServerList list) { this.field_146804_i = list; }

    @Override
    protected void func_231160_c_() {
        if (!field_146801_C) {
            field_146801_C = true;
            field_146804_i = new ServerList(field_230706_i_);
            field_146804_i.func_78853_a();
        }
        // Only Select and Cancel are added, and Select always joins the first saved server;
        // Minecraft adds buttons to add, edit, delete and refresh servers, and it joins the entry
        // picked in its list.
        func_230480_a_(new Button(field_230708_k_ / 2 - 154, field_230709_l_ - 52, 100, 20, new TranslationTextComponent("selectServer.select"), b -> {
            if (field_146804_i.func_78856_c() > 0) func_146791_a(field_146804_i.func_78850_a(0));
        }));
        func_230480_a_(new Button(field_230708_k_ / 2 + 4 + 76, field_230709_l_ - 28, 75, 20, new TranslationTextComponent("gui.cancel"), b -> field_230706_i_.func_147108_a(field_146798_g)));
    }

    public void func_146791_a(ServerData server) {
        field_230706_i_.func_147108_a(new ConnectingScreen(this, field_230706_i_, server));
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146804_i.func_78856_c(); i++) field_230712_o_.func_238421_b_(stack, field_146804_i.func_78850_a(i).field_78847_a, field_230708_k_ / 2f - 100, 32 + i * 36, 0xFFFFFF);
        func_238472_a_(stack, field_230712_o_, field_230704_d_, field_230708_k_ / 2, 20, 0xFFFFFF);
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }
}
