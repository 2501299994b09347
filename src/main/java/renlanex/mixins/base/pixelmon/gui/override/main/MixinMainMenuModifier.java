/*
 * Rewrites the title screen on each post-init event and replaces Pixelmon's onPreRender. It finds
 * the singleplayer, multiplayer and online buttons through the shadowed getButton and drops the
 * online button. It splits the singleplayer row with a rebuilt multiplayer button and fills the
 * freed rows with Pixelmon, Discord and website buttons. It then resets the rich presence and
 * finally shifts every widget down 10 pixels.
 */
package renlanex.mixins.base.pixelmon.gui.override.main;

import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.ExtrasEditorScreen;
import com.pixelmonmod.pixelmon.client.gui.override.main.MainMenuModifier;
import com.pixelmonmod.pixelmon.client.gui.widgets.ButtonWithIcon;
import com.pixelmonmod.pixelmon.client.gui.widgets.DiscordButton;

import renlanex.interfaces.minecraft.client.gui.screen.ScreenAccessor;
import renlanex.interfaces.pixelmonn.richpresence.RichPresenceAccessor;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.ConfirmOpenLinkScreen;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.MultiplayerScreen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Util;
import net.minecraft.util.text.Color;
import net.minecraft.util.text.StringTextComponent;
import net.minecraft.util.text.Style;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.GuiScreenEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * Abstract so getButton can be declared as a bodiless shadow of the target's method.
 */
@Mixin(value = MainMenuModifier.class, remap = false)
public abstract class MixinMainMenuModifier {

    /******** Pixelmon Shadows ********/
    
    @Shadow
    public abstract Button getButton(String messageString, final List widgetList);

    
    /******** Pixelmon Overrides ********/

    /**
     * @reason Add custom buttons to the main menu
     */
    @Overwrite
    public void onPreRender(final GuiScreenEvent.InitGuiEvent.Post post) {
        // Get multiplayer button
        final Button multiplayerButton = getButton("menu.multiplayer", post.getWidgetList());
        // Get singleplayer button
        final Button singleplayerButton = getButton("menu.singleplayer", post.getWidgetList());
        
        // Get pixelmon "Online" button
        final Button onlineButton = getButton("menu.online", post.getWidgetList());

        // Remove the "online" button, but keep its Y value for moving the website URL
        post.removeWidget(onlineButton);
        // Read after removal, since removing the widget leaves its Y field intact; the website
        // button later takes this row. All three looked-up buttons are dereferenced, so none may
        // be missing.
        final int onlineButtonNewY = onlineButton.field_230691_m_;
        // Get the multiplayer Y value for moving buttons next to it
        final int multiplayerY = multiplayerButton.field_230691_m_;
        
        // Make singleplayer button shorter
        singleplayerButton.func_230991_b_(98);

        // Re-register the multiplayer button next to the singleplayer button
        post.removeWidget(multiplayerButton);
        // Singleplayer keeps its x at width 98, and multiplayer starts at width/2 + 2 on the same
        // row; for example, width 400 puts multiplayer at x 202.
        this.replaceMultiplayerButton((MainMenuScreen) post.getGui(), (((ScreenAccessor) post.getGui()).getWidth() / 2) + 2, singleplayerButton.field_230691_m_, post);

        // Add the Pixelmon button
        final Button pixelmonButton = new ButtonWithIcon(new ResourceLocation("pixelmon", "textures/gui/pixelmon.png"), singleplayerButton.field_230690_l_, multiplayerY, 98, 20, new TranslationTextComponent("menu.pixelmon"), (b) -> {
            // Pixelmon takes singleplayer's x and Discord the right half, both on the row
            // multiplayer held before it moved up.
            Minecraft.func_71410_x().func_147108_a(new ExtrasEditorScreen());
        });
        post.addWidget(pixelmonButton);

        // Add the Discord button
        final Button discordButton = new DiscordButton((((ScreenAccessor) post.getGui()).getWidth() / 2) + 2, multiplayerY, 98, 20, new TranslationTextComponent("menu.discord"), (b) -> {
            Minecraft.func_71410_x().func_147108_a(new ConfirmOpenLinkScreen((result) -> {
                if (result) {
                    Util.func_110647_a().func_195640_a("https://discord.gg/exampleinvite");
                }
                // Returns to the title screen whichever way the player answers.
                post.getGui().getMinecraft().func_147108_a(post.getGui());

            }, "§l§bhttps://discord.gg/exampleinvite", true));
        });
        post.addWidget(discordButton);

         // Add button for the website
         post.addWidget(new Button((((ScreenAccessor) post.getGui()).getWidth() / 2) + 2, onlineButtonNewY, 98, 20, 
            new StringTextComponent("Visit Website").func_230530_a_(Style.field_240709_b_.func_240718_a_(Color.func_240745_a_("#faac25"))),
            (b) -> post.getGui().getMinecraft().func_147108_a(new ConfirmOpenLinkScreen((result) -> {
                if (result) 
                    Util.func_110647_a().func_195640_a("https://website.example");
                post.getGui().getMinecraft().func_147108_a(post.getGui());
            }, "§l§ahttps://website.example", true))));       
   
        // Rich presence main menu

        // Every main menu reset
        // This resets the timer
        ClientProxy.getRichPresence().resetTime();
        // Reset the real time as well
        try {
            ((RichPresenceAccessor)ClientProxy.getRichPresence()).resetTimeReal();
        } catch (Throwable t) {}
        // The rich presence timers, state and acknowledged-server flag are reset each time this
        // menu is built.
        ClientProxy.getRichPresence().setState("Main Menu (%v)", true);
        ClientProxy.getRichPresence().setAcknowledgedServer(false);
        
        // Shift every widget down
        for(final Widget w : post.getWidgetList()) {
            // Runs last so the buttons added above move too; every widget, original or new, ends
            // 10 pixels lower.
            w.field_230691_m_ += 10;
        }
    }


    /******** Helpers ********/

    private void replaceMultiplayerButton(MainMenuScreen screen, int x, int y, GuiScreenEvent.InitGuiEvent.Post post) {
        boolean multiplayerEnabled = Minecraft.func_71410_x().func_238216_r_();
        // When multiplayer is enabled, the stock Button.field_238486_s_ tooltip is used. Otherwise
        // the lambda wraps title.multiplayer.disabled to max(width/2 - 43, 170): width 400 gives
        // 157, so 170 is used, and width 500 gives 207.
        Button.ITooltip buttonTooltip = multiplayerEnabled ? Button.field_238486_s_ : (b, mStack, mouseX, mouseY) -> {
            if (!b.field_230693_o_) {
                screen.func_238654_b_(mStack, Minecraft.func_71410_x().field_71466_p.func_238425_b_(new TranslationTextComponent("title.multiplayer.disabled"), Math.max(screen.field_230708_k_ / 2 - 43, 170)), mouseX, mouseY);
            }
        };

        // Same 98x20 size as the shortened singleplayer button. A click sets field_230152_Z_ and
        // opens a MultiplayerScreen whose parent is this title screen.
        Button button = new Button(x, y, 98, 20, new TranslationTextComponent("menu.multiplayer"), (b) -> {
            Minecraft.func_71410_x().field_71474_y.field_230152_Z_ = true;
            MultiplayerScreen multiplayerScreen = new MultiplayerScreen(screen);
            Minecraft.func_71410_x().func_147108_a(multiplayerScreen);
        }, buttonTooltip);
        post.addWidget(button);

        // When this is false, the tooltip lambda's check passes and it draws the disabled message.
        button.field_230693_o_ = multiplayerEnabled;
    }

}
