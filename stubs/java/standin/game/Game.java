/* Stand-in for the game's start under Forge: starts the local web host, discovers the mods (the game, Forge, the mod on the class path and the jars in mods/), creates the client, constructs the mod, posts its lifecycle events around the first resource load, starts Pixelmon's client parts and opens the title screen. Then it runs an entry class, or a second of ticks and frames, and stops. */
package standin.game;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.DefaultServerList;
import com.pixelmonmod.pixelmon.client.gui.override.GuiOverrides;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.moddiscovery.ModFile;

public final class Game {
    private static Minecraft minecraft;
    private static WebHost web;

    private Game() {
    }

    /** Starts the game with the mod once per JVM (the tests' entry) and returns the client. */
    public static synchronized Minecraft start() throws Exception {
        if (minecraft == null) start(standin.launcher.Launch.modClass(Thread.currentThread().getContextClassLoader()));
        return minecraft;
    }

    /** The local web host the mod's URL settings point at; it serves the game directory's web/ folder. */
    public static WebHost web() { return web; }

    private static void start(String modClassName) throws Exception {
        File gameDir = FMLPaths.GAMEDIR.get().toFile();
        Files.createDirectories(FMLPaths.CONFIGDIR.get());
        Files.createDirectories(FMLPaths.MODSDIR.get());
        String javaVersion = System.getProperty("standin.javaVersion");
        if (javaVersion != null && !javaVersion.isEmpty()) System.setProperty("java.version", javaVersion);
        web = WebHost.start(gameDir.toPath().resolve("web"));

        discoverMods(modClassName);
        minecraft = new Minecraft(gameDir);
        if (!minecraft.isRunning()) return;

        // standin.osName: the system Pixelmon's rich presence sees while it starts (its Discord path depends on it).
        String osName = System.getProperty("os.name"), presenceOs = System.getProperty("standin.osName", "");
        if (!presenceOs.isEmpty()) System.setProperty("os.name", presenceOs);
        try {
            ClientProxy.getRichPresence().init();
        } finally {
            System.setProperty("os.name", osName);
        }
        GuiOverrides.register();
        DefaultServerList.tryFetchDefaultServers(null);
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, TickEvent.ClientTickEvent.class, event -> {
            if (event.phase == TickEvent.Phase.END) ClientProxy.getRichPresence().tick();
        });

        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Class.forName(modClassName, true, loader).getConstructor().newInstance();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        CompletableFuture<Void> resources = minecraft.func_213237_g();
        while (!resources.isDone()) minecraft.renderFrame(0, 0, 0.0F);
        modBus.post(new FMLLoadCompleteEvent());
        RenderSystem.initPhase = false;
        minecraft.func_147108_a(new MainMenuScreen(true));
    }

    /** The game and Forge themselves, the mod's own class path entry, and each jar in mods/ that declares mods. */
    private static void discoverMods(String modClassName) throws IOException {
        ModFile game = new ModFile(null);
        game.addMods(new java.io.ByteArrayInputStream(("[[mods]]\nmodId=\"minecraft\"\nversion=\"1.16.5\"\n[[mods]]\nmodId=\"forge\"\nversion=\"36.2.39\"\n").getBytes()));
        ModList.get().addModFile(game);

        URL toml = Thread.currentThread().getContextClassLoader().getResource("META-INF/mods.toml");
        try (InputStream in = toml.openStream()) {
            Path root = "jar".equals(toml.getProtocol()) ? Paths.get(toml.getPath().substring(5, toml.getPath().indexOf('!'))) : Paths.get(toml.toURI()).getParent().getParent();
            ModList.get().addModFile(new ModFile(root).addMods(in));
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }

        try (Stream<Path> jars = Files.list(FMLPaths.MODSDIR.get())) {
            jars.filter(p -> p.toString().endsWith(".jar")).sorted().map(ModFile::read)
                    .filter(f -> !f.getModInfos().isEmpty()).forEach(ModList.get()::addModFile);
        }
    }

    /** One client tick followed by one frame. */
    public static void tick() {
        minecraft.runTick();
        minecraft.renderFrame(0, 0, 0.0F);
    }

    /** The launcher's entry: start, then the entry class (a Runnable) or twenty ticks, then stop. */
    public static void run(String modClassName, String entryClassName) throws Exception {
        if (entryClassName != null && entryClassName.isEmpty()) entryClassName = null;
        Minecraft.printScreens = entryClassName == null;
        start(modClassName);
        try {
            if (!minecraft.isRunning()) {
                System.out.println("[game] stopped during start");
                return;
            }
            if (entryClassName != null) {
                ((Runnable) Class.forName(entryClassName, true, Thread.currentThread().getContextClassLoader()).getConstructor().newInstance()).run();
            } else {
                for (int i = 0; i < 20 && minecraft.isRunning(); i++) {
                    tick();
                    Thread.sleep(50);
                }
            }
        } finally {
            minecraft.close();
            web.stop();
        }
    }
}
