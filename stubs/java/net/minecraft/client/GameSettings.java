/* Stand-in for Minecraft 1.16.5's GameSettings: the options the mod reads and writes, kept in the options file as key:value lines. */
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class GameSettings {
    private static final Gson GSON = new Gson();
    private final File field_74354_ai;
    public List<String> field_151453_l = new ArrayList<>();
    public List<String> field_183018_l = new ArrayList<>();
    public int field_151451_c = 12;
    public boolean field_230152_Z_;

    public GameSettings(Minecraft minecraft, File gameDir) {
        this.field_74354_ai = new File(gameDir, "options.txt");
        func_74300_a();
    }

    public void func_74300_a() {
        if (!field_74354_ai.isFile()) return;
        try {
            // One bad value stops the loop and drops all later lines, unlike Minecraft, which
            // skips only the bad option.
            for (String line : Files.readAllLines(field_74354_ai.toPath(), StandardCharsets.UTF_8)) {
                int colon = line.indexOf(':');
                if (colon < 0) continue;
                String key = line.substring(0, colon), value = line.substring(colon + 1);
                if (key.equals("resourcePacks")) field_151453_l = GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
                if (key.equals("incompatibleResourcePacks")) field_183018_l = GSON.fromJson(value, new TypeToken<List<String>>() { }.getType());
                if (key.equals("renderDistance")) field_151451_c = Integer.parseInt(value);
                if (key.equals("skipMultiplayerWarning")) field_230152_Z_ = Boolean.parseBoolean(value);
            }
        } catch (Exception e) {
            System.err.println("Failed to load options: " + e);
        }
    }

    /**
     * Only these four keys are written, so other options in the file are lost, unlike Minecraft,
     * which writes every option.
     */
    public void func_74303_b() {
        List<String> lines = new ArrayList<>();
        lines.add("resourcePacks:" + GSON.toJson(field_151453_l));
        lines.add("incompatibleResourcePacks:" + GSON.toJson(field_183018_l));
        lines.add("renderDistance:" + field_151451_c);
        lines.add("skipMultiplayerWarning:" + field_230152_Z_);
        try {
            Files.write(field_74354_ai.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            System.err.println("Failed to save options: " + e);
        }
    }
}
