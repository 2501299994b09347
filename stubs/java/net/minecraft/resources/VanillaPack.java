/* Stand-in for Minecraft 1.16.5's VanillaPack: the game's (and loaded mods') own assets, read from the class path. */
package net.minecraft.resources;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public class VanillaPack extends ResourcePack {
    public VanillaPack() { super(new File("vanilla")); }

    @Override
    protected List<String> files() { return Collections.emptyList(); }

    @Override
    protected boolean func_195768_c(String path) {
        return Thread.currentThread().getContextClassLoader().getResource(path) != null;
    }

    @Override
    protected InputStream func_195766_a(String path) throws IOException {
        InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(path);
        return in;
    }

    @Override
    public String func_195762_a() { return "Default"; }
}
