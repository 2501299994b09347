/*
 * Rebuilds the in-game escape menu on each post-init event and replaces Pixelmon's onPreRender
 * outright. A first pass over the existing widgets hides the feedback and bug-report buttons and
 * moves the return-to-menu and disconnect buttons down 25 pixels. Four 98x20 buttons are then
 * appended in two rows for the website, donation store, Discord and Pixelmon extras. Each link
 * button asks for confirmation and then returns to this screen.
 */
package renlanex.mixins.base.pixelmon.gui;

import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.escape.cosmetic.EscapeMenuCosmeticModifier;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;
import com.pixelmonmod.pixelmon.client.gui.widgets.DiscordButton;

import renlanex.interfaces.minecraft.client.gui.screen.ScreenAccessor;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConfirmOpenLinkScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.text.Color;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = EscapeMenuCosmeticModifier.class, remap = false)
public class MixinEscapeMenuCosmeticModifier {

    /**
     * Replaces the target method's whole body, so none of Pixelmon's own escape-menu changes run.
     */
    @Overwrite
    public void onPreRender(final GuiScreenEvent.InitGuiEvent.Post post) {
        // Only buttons whose text is a TranslationTextComponent are checked; any other widget or
        // text type is left alone.
        for (final Widget button : post.getWidgetList()) {
            if (button instanceof Button) {
                final ITextComponent message;
                if ((message = button.func_230458_i_()) instanceof TranslationTextComponent) {
                    final String key;
                    // The leave-button keys must match exactly, while the feedback and bug-report
                    // keys ignore case; any other key reaches continue and the button is left
                    // untouched.
                    if (!(key = ((TranslationTextComponent)message).func_150268_i()).equals("menu.returnToMenu") && !key.equals("menu.disconnect")) {
                        // Hide the feedback and bug report buttons
                        if (!key.equalsIgnoreCase("menu.sendFeedback") && !key.equalsIgnoreCase("menu.reportBugs")) {
                            continue;
                        }
                        button.field_230694_p_ = false;
                    }
                    else {
                        // Move the leave buttons down to make room for the new rows
                        button.field_230691_m_ += 25;
                    }
                }
            }
        }

        // Add buttons for Discord, Website
        final String webURL = "https://website.example";
        // Columns start at width/2 - 102 and width/2 + 4, so each 98-wide pair leaves an 8-pixel
        // gap around the centre. Rows sit at height/4 + 56 and height/4 + 104. With width 400 and
        // height 240, that gives x 98 and 204 and y 116 and 164.
        final String donoURL = "https://store.website.example/";

        // Add button for the website
        addButton(post.getGui(), new Button(post.getGui().field_230708_k_ / 2 - 102, post.getGui().field_230709_l_ / 4 + 72 - 16, 98, 20, 
            new StringTextComponent("Visit Website").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240745_a_("#faac25"))),
            b -> post.getGui().getMinecraft().func_147108_a(new ConfirmOpenLinkScreen(confirmed -> {
                // The URL is passed on only when the player confirms.
                if(confirmed) 
                    Util.func_110647_a().func_195640_a(webURL);
                // Runs on either answer and puts the escape screen back instead of leaving the
                // confirmation screen up.
                post.getGui().getMinecraft().func_147108_a(post.getGui());
            }, "§l§a" + webURL, true))));

        // Add button for the donation store
        addButton(post.getGui(), new Button(post.getGui().field_230708_k_ / 2 + 4, post.getGui().field_230709_l_ / 4 + 72 - 16, 98, 20, 
            new StringTextComponent("Donation Store").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240745_a_("#28f7df"))),
            b -> post.getGui().getMinecraft().func_147108_a(new ConfirmOpenLinkScreen(confirmed -> {
                // The store button uses the same confirm-then-return flow with donoURL.
                if (confirmed) 
                    Util.func_110647_a().func_195640_a(donoURL);
                post.getGui().getMinecraft().func_147108_a(post.getGui());
            }, "§l§a" + donoURL, true))));

        // Re-add "Discord"
        addButton(post.getGui(), new DiscordButton(post.getGui().field_230708_k_ / 2 + 4, post.getGui().field_230709_l_ / 4 + 120 - 16, 98, 20, 
            new TranslationTextComponent("menu.discord"),
            (b) -> Minecraft.func_71410_x().func_147108_a(new ConfirmOpenLinkScreen((result) -> {
                // The Discord button opens its prompt through Minecraft.func_71410_x() rather than
                // the event's screen, but it still returns to post.getGui().
                if (result) 
                    Util.func_110647_a().func_195640_a("https://discord.gg/exampleinvite");
                post.getGui().getMinecraft().func_147108_a(post.getGui());
            }, "§l§bhttps://discord.gg/exampleinvite", true))));

        // Re-add "Pixelmon"
        addButton(post.getGui(), new ButtonWithIcon(
            new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"), 
            post.getGui().field_230708_k_ / 2 - 102, post.getGui().field_230709_l_ / 4 + 120 - 16, 98, 20, 
            new TranslationTextComponent("menu.pixelmon"),
            (b) -> Minecraft.func_71410_x().func_147108_a(new ExtrasEditorScreen())));
    }

    /**
     * Any Throwable from the accessor is dropped, so a button that cannot be added is simply
     * absent and the rest of the menu still builds.
     */
    private void addButton(final Screen screen, final Widget button) {
        try {
            ((ScreenAccessor)screen).addButtonAccessor(button);
        }
        catch (Throwable t) {}
    }

}
