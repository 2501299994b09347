/* Stand-in for Magnesium Extras' config: each section of options is defined in its own static lambda, in this order. */
package vice.magnesium_extras.config;

import java.util.function.Consumer;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Each lambda runs at once inside section, so every option field is assigned, in the order listed,
 * before CONFIG is built from the same builder.
 */
public class MagnesiumExtrasConfig {
    public static ForgeConfigSpec.BooleanValue fog;
    public static ForgeConfigSpec.ConfigValue<String> fpsCounterMode;
    public static ForgeConfigSpec.BooleanValue enableDistanceChecks;
    public static ForgeConfigSpec.BooleanValue lowerZoomSensitivity;
    public static ForgeConfigSpec.ConfigValue<String> quality;
    public static ForgeConfigSpec.BooleanValue cloudsEnabled;
    public static ForgeConfigSpec.BooleanValue trueDarknessEnabled;
    public static ForgeConfigSpec.BooleanValue darknessOnNether;
    public static final ForgeConfigSpec CONFIG;

    private static void section(ForgeConfigSpec.Builder builder, String name, Consumer<ForgeConfigSpec.Builder> body) {
        builder.comment(name);
        body.accept(builder);
    }

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();
        section(builder, "Fog", b -> fog = b.define("Enable fog", true));
        section(builder, "FPS Counter", b -> fpsCounterMode = b.define("Display FPS Counter", "ADVANCED"));
        section(builder, "Entity Distance", b -> enableDistanceChecks = b.define("Enable Max Distance Checks", true));
        section(builder, "Zoom", b -> lowerZoomSensitivity = b.define("Lower Sensitivity", true));
        section(builder, "Dynamic Lights", b -> quality = b.define("Dynamic Lights Speed", "REALTIME"));
        section(builder, "Clouds", b -> cloudsEnabled = b.define("Enable Clouds", true));
        section(builder, "True Darkness", b -> {
            trueDarknessEnabled = b.define("Use True Darkness", true);
            darknessOnNether = b.define("Enable on Nether", true);
        });
        CONFIG = builder.build();
    }
}
