/* Stand-in for Minecraft 1.16.5's Minecraft: the client's settings, window, resources, renderers, screens, connection, tick and the main thread's task queue. Each screen shown is printed with its widgets once the outermost display call returns. */
package net.minecraft.client;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.MainMenuScreen;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.Widget;
import net.minecraft.client.multiplayer.ClientWorld;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.model.ModelManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.NetworkManager;
import net.minecraft.resources.FolderPackFinder;
import net.minecraft.resources.IResourcePack;
import net.minecraft.resources.IReloadableResourceManager;
import net.minecraft.resources.PackCompatibility;
import net.minecraft.resources.ResourcePackInfo;
import net.minecraft.resources.ResourcePackList;
import net.minecraft.resources.SimpleReloadableResourceManager;
import net.minecraft.resources.VanillaPack;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.text.StringTextComponent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import standin.game.GameServer;

public class Minecraft implements Executor {
    private static Minecraft field_71432_P;
    /**
     * Fixed at false here, unlike Minecraft, where it is true when the game runs on macOS.
     */
    public static final boolean field_142025_a = false;
    public static boolean printScreens;

    public final File field_71412_D;
    public final GameSettings field_71474_y;
    public final IngameGui field_71456_v = new IngameGui();
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameRenderer field_71460_t = new GameRenderer();
    public Screen field_71462_r;
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public boolean multiplayerEnabled = true;
    private final MainWindow field_195558_d;
    private final TextureManager field_71446_o = new TextureManager();
    private final SimpleReloadableResourceManager field_110451_am = new SimpleReloadableResourceManager();
    private final ResourcePackList field_110448_aq;
    private final ModelManager field_175617_aL = new ModelManager();
    private final ItemRenderer field_175621_X = new ItemRenderer(field_175617_aL);
    private final EntityRendererManager field_175616_W = new EntityRendererManager(field_175621_X);
    /**
     * The session is fixed to the name Player with a UUID derived from that name, unlike
     * Minecraft, which takes its session from the launch arguments.
     */
    private final Session field_71449_j = new Session("Player", UUID.nameUUIDFromBytes("Player".getBytes()).toString().replace("-", ""));
    private IntegratedServer field_71437_Z;
    private ServerData field_71422_O;
    private ClientPlayNetHandler connection;
    private volatile boolean field_71425_J = true;
    private int displayDepth;
    private final List<Screen> shown = new ArrayList<>();
    private final Thread gameThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private CompletableFuture<Void> pendingReload;
    private List<IResourcePack> pendingPacks;

    public Minecraft(File gameDir) {
        field_71432_P = this;
        this.field_71412_D = gameDir;
        this.field_71474_y = new GameSettings(this, gameDir);
        this.field_195558_d = new MainWindow(854, 480, "Minecraft 1.16.5");
        if (field_195558_d.exists()) {
            field_195558_d.func_230148_b_("Minecraft* 1.16.5");
            field_195558_d.func_216529_a(null, null);
        }
        this.field_110448_aq = new ResourcePackList(consumer -> consumer.accept(new ResourcePackInfo("vanilla", true, VanillaPack::new,
                new StringTextComponent("The default look and feel of Minecraft"), PackCompatibility.COMPATIBLE, true)),
                new FolderPackFinder(new File(gameDir, "resourcepacks")));
        field_110448_aq.func_198983_a();
        field_110448_aq.func_198985_a(field_71474_y.field_151453_l);
        field_110451_am.func_219534_a(field_175617_aL);
    }

    public static Minecraft func_71410_x() { return field_71432_P; }

    public MainWindow func_228018_at_() { return field_195558_d; }

    public TextureManager func_110434_K() { return field_71446_o; }

    public IReloadableResourceManager func_195551_G() { return field_110451_am; }

    public ResourcePackList func_195548_H() { return field_110448_aq; }

    public ModelManager func_209506_al() { return field_175617_aL; }

    public ItemRenderer func_175599_af() { return field_175621_X; }

    public EntityRendererManager func_175598_ae() { return field_175616_W; }

    public Session func_110432_I() { return field_71449_j; }

    public IntegratedServer func_71401_C() { return field_71437_Z; }

    public ServerData func_147104_D() { return field_71422_O; }

    public ClientPlayNetHandler func_147114_u() { return connection; }

    /**
     * A plain flag here, while Minecraft also needs its social interactions service to allow
     * servers.
     */
    public boolean func_238216_r_() { return multiplayerEnabled; }

    public boolean isRunning() { return field_71425_J; }

    public void func_71400_g() { field_71425_J = false; }

    /** Rescans the packs and starts a reload from the enabled ones; the next frame runs it, telling every reload listener, then completes the future. */
    public synchronized CompletableFuture<Void> func_213237_g() {
        if (pendingReload != null) return pendingReload;
        field_110448_aq.func_198983_a();
        pendingPacks = field_110448_aq.func_232623_f_();
        return pendingReload = new CompletableFuture<>();
    }

    /** Runs the task at once on the main thread; from any other thread it waits for the next tick. */
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == gameThread) task.run();
        else tasks.add(task);
    }

    public void func_147108_a(Screen screen) {
        if (screen == null && field_71441_e == null) screen = new MainMenuScreen();
        if (field_71462_r != null) field_71462_r.func_231164_f_();
        field_71462_r = screen;
        displayDepth++;
        try {
            if (screen != null) {
                shown.add(screen);
                // The raw window size is passed here, unlike Minecraft, which passes the
                // GUI-scaled size; at 854 by 480 with GUI scale 2, Minecraft would pass 427 by
                // 240.
                screen.func_231158_b_(this, field_195558_d.func_198107_o(), field_195558_d.func_198087_p());
            }
        } finally {
            // Unlike Minecraft, which prints nothing, this stub prints every screen shown during
            // nested display calls once the outermost call returns, if printScreens is set.
            if (--displayDepth == 0) {
                if (printScreens) for (Screen s : shown) System.out.print(describe(s));
                shown.clear();
            }
        }
    }

    public static String describe(Screen screen) {
        StringBuilder out = new StringBuilder("[screen] " + screen.getClass().getSimpleName() + " \"" + screen.func_231171_q_().getString() + "\"");
        if (screen.parent() != null) out.append(" parent=").append(screen.parent().getClass().getSimpleName());
        out.append('\n');
        for (Widget w : screen.widgets())
            out.append(String.format("  [widget] \"%s\" x=%d y=%d width=%d visible=%s active=%s%n", w.func_230458_i_().getString(), w.field_230690_l_, w.field_230691_m_, w.field_230688_j_, w.field_230694_p_, w.field_230693_o_));
        return out.toString();
    }

    /** Connects to the stand-in game server at the address. */
    public void joinServer(ServerData server, String address) {
        NetworkManager network = new NetworkManager(new GameServer(address));
        connection = new ClientPlayNetHandler(this, network);
        field_71441_e = new ClientWorld(field_71474_y.field_151451_c);
        field_71439_g = new ClientPlayerEntity(field_71441_e, new GameProfile(UUID.nameUUIDFromBytes(field_71449_j.func_111285_a().getBytes()), field_71449_j.func_111285_a()), connection);
        field_71422_O = server;
    }

    /** Starts a singleplayer world on the integrated server. */
    public void launchIntegratedServer() {
        field_71437_Z = new IntegratedServer();
        joinServer(null, "local");
    }

    public void func_213254_o() {
        connection = null;
        field_71439_g = null;
        field_71441_e = null;
        field_71422_O = null;
        field_71437_Z = null;
        func_147108_a(new MainMenuScreen());
    }

    public void runTick() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (field_71462_r != null) field_71462_r.func_231023_e_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void renderFrame(int mouseX, int mouseY, float partialTicks) {
        CompletableFuture<Void> reload;
        List<IResourcePack> packs;
        synchronized (this) {
            reload = pendingReload;
            packs = pendingPacks;
            pendingReload = null;
        }
        if (reload != null) {
            // The reload runs right away in this frame and completes the future here, unlike
            // Minecraft, which reloads in the background behind a loading overlay.
            field_110451_am.reload(packs);
            reload.complete(null);
        }
        if (field_71462_r != null) field_71462_r.func_230430_a_(new MatrixStack(), mouseX, mouseY, partialTicks);
    }

    public void close() { field_195558_d.close(); }
}
