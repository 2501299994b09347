/*
 * Replaces ScreenHelper.drawPokemonHoverInfo with a version that draws a tooltip box left of the
 * cursor. The box holds the Pokémon's name, gender icon, form and palette lines, level and health,
 * and held item. Its height is worked out first from the same form and palette tests used later to
 * draw those lines, so the two must stay in step. For eggs only the box and name are drawn.
 */
package renlanex.mixins.base.pixelmon.fixes;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.resources.I18n;
import net.minecraft.util.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = ScreenHelper.class, remap = false)
public class MixinScreenHelper{

    @Overwrite
    public static void drawPokemonHoverInfo(MatrixStack stack, Pokemon pokemon, int mouseX, int mouseY)
    {
        if(pokemon == null){
            return;
        }
        Minecraft minecraft = Minecraft.func_71410_x();
        int px = mouseX;
        // The box reaches 104 pixels left of px, so px is clamped to at least 104 to keep its left
        // edge at x=0 or beyond; with mouseX 50, px becomes 104 and the box spans 0 to 106.
        if (px - 104 < 0)
        {
            px = 104;
        }

        // Each optional line adds 10 pixels of height: with a form and a non-default palette the
        // box runs from mouseY-2 to mouseY+40.
        int boxHeightExtra = 0;
        if (!pokemon.isEgg()) {
            if (pokemon.getForm() != null && !pokemon.getForm().isForm(PixelmonForms.NONE)) {
                boxHeightExtra += 10;
            }
            if (!pokemon.isDefaultPalette()) {
                boxHeightExtra += 10;
            }
        }
        AbstractGui.func_238467_a_(stack, px - 104, mouseY - 2, px + 2, mouseY + 20 + boxHeightExtra, 0xAA555556);
        final String pokemonName = pokemon.getDisplayName();
        minecraft.field_71466_p.func_238421_b_(stack, pokemonName, px - 102, mouseY, 0xFFFFFF);

        minecraft.func_110434_K().func_110577_a(Resources.pixelmonOverlay);
        if (!pokemon.isEgg())
        {
            if (pokemon.getGender() != Gender.NONE)
            {
                ResourceLocation genderImage = null;
                if (pokemon.getGender() == Gender.MALE) genderImage = Resources.male;
                else if (pokemon.getGender() == Gender.FEMALE) genderImage = Resources.female;
                // The gender icon sits just right of the name, offset by the name's rendered
                // width.
                if(genderImage != null) ScreenHelper.drawImageQuad(genderImage, stack, px - 101 + minecraft.field_71466_p.func_78256_a(pokemonName), mouseY, 5, 8, 0, 0, 1, 1, 1, 1F, 1F, 1F, 0F);
            }

            // yOffset follows the last drawn line, so level and health land below whichever
            // optional lines appeared; each optional line pushes it down 9 pixels.
            int yOffset = mouseY;
            if (pokemon.getForm() != null && !pokemon.getForm().isForm(PixelmonForms.NONE))
            {
                minecraft.field_71466_p.func_238421_b_(stack, I18n.func_135052_a("gui.screenpokechecker.form", I18n.func_135052_a(pokemon.getForm().getTranslationKey())), px - 102, mouseY + 9, 0xFFFFFF);
                yOffset += 9;
            }
            if (!pokemon.isDefaultPalette())
            {
                minecraft.field_71466_p.func_238421_b_(stack, I18n.func_135052_a("gui.screenpokechecker.palette", pokemon.getPalette().getTranslatedName().getString()), px - 102, yOffset + 9, 0xFFFFFF);
                yOffset += 9;
            }

            // Level and health share one row 10 pixels below yOffset, with health starting 4
            // pixels past the end of the level text.
            final String levelStr = I18n.func_135052_a("gui.screenpokechecker.lvl") + " " + pokemon.getPokemonLevel();
            minecraft.field_71466_p.func_238421_b_(stack, levelStr, px - 101, yOffset + 9 + 1, 0xFFFFFF);

            // Zero or negative health shows the fainted label instead of current/max.
            String hpStr = pokemon.getHealth() > 0 ? I18n.func_135052_a("nbt.hp") + " " + pokemon.getHealth() + "/" + pokemon.getMaxHealth() : I18n.func_135052_a("gui.creativeinv.fainted");


            minecraft.field_71466_p.func_238421_b_(stack, hpStr, px - 97 + minecraft.field_71466_p.func_78256_a(levelStr), yOffset + 9 + 1, 0xFFFFFF);

            // The held item is drawn near the box's top-right corner, 16 pixels left of px, and
            // only for a non-empty stack.
            if (!pokemon.getHeldItem().func_190926_b())
            {
                minecraft.func_175599_af().func_175042_a(pokemon.getHeldItem(), px - 16, mouseY - 1);
            }
        }
    }
}
