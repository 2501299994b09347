/*
 * Takes over Pixelmon's Discord rich presence. init uses the native Discord RPC library on
 * platforms other than Windows and macOS, and otherwise a DiscordRpcClient stored in the static
 * RpcState. The injected destruct and five-argument setState handlers replace the originals only
 * when that client exists. updateGameStateRichPresence sorts the session into local multiplayer,
 * singleplayer, a recognised network or another server and sets RpcState.presence's instance flag
 * and buttons. It then calls setState, which turns those fields into an activity and sends it.
 */
package renlanex.mixins.base.pixelmon.richpresence;

import app.shared.ModpackState;

import com.sytalin.pixelmon.core.rpc.DiscordRpcClient;
import com.sytalin.pixelmon.core.rpc.RpcState;
import com.sytalin.pixelmon.core.rpc.RichPresenceBuilder;
import com.sytalin.pixelmon.core.rpc.content.Button;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Pokedex;
import com.pixelmonmod.pixelmon.api.util.ThreadPool;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.richpresence.PixelmonRichPresence;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import renlanex.interfaces.minecraft.client.gui.overlay.OverlayHeaderFooterAccessor;
import renlanex.interfaces.pixelmonn.richpresence.RichPresenceAccessor;

import java.util.UUID;

import net.arikia.dev.drpc.DiscordEventHandlers;
import net.arikia.dev.drpc.DiscordRPC;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.network.play.NetworkPlayerInfo;
import net.minecraft.server.integrated.IntegratedServer;
import net.minecraft.util.text.TextFormatting;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import sun.awt.OSInfo;

@Mixin(value = PixelmonRichPresence.class, remap = false)
public abstract class MixinPixelmonRichPresence implements RichPresenceAccessor {
    /**
     * Session start in epoch seconds; both -1 and 0 mean unset, and the next start update in
     * onSetState fills it in.
     */
    @Shadow private long time;

    @Shadow public String application;
    @Shadow public ThreadPool THREAD_POOL;

    @Shadow public boolean available = false;
    @Shadow public boolean initing = false;

    @Shadow public boolean active = false;

    @Shadow public abstract void poll();

    @Shadow public abstract void destruct();

    @Shadow public abstract void setState(String state);

    /**
     * resetTime below is overwritten with an empty body, so this is the only reset, exposed
     * through RichPresenceAccessor; -1 makes the next start update stamp a fresh time.
     */
    @Override
    public void resetTimeReal() {
        time = -1;
    }

    /**
     * Empty, so callers of the original resetTime no longer restart the elapsed timer;
     * onSetState's counter decides when the timer clears.
     */
    @Overwrite
    public void resetTime() {
    }

    /**
     * Counts consecutive setState calls with start false; any start call puts it back to 0.
     */
    private int resetCount = 0;

    /**
     * The original teardown is cancelled only when the RpcState client exists, so the
     * native-library path still runs it. Disconnect errors are swallowed because this also runs
     * from a shutdown hook.
     */
    @Inject(method = { "destruct" }, at = { @At(value = "HEAD") }, cancellable = true)
    public void onDestruct(CallbackInfo ci) {
        if (RpcState.discordClient != null) {
            ci.cancel();
            active = false;
            try {
                if (RpcState.discordClient.connected) RpcState.discordClient.disconnect();
            } catch (Throwable e) {}
        }
    }

    /**
     * Builds the activity from RpcState.presence, sends it through the client and cancels the
     * original; without a client the original setState runs instead.
     */
    @Inject(method = { "setState(Ljava/lang/String;Ljava/lang/String;ZII)V" }, at = { @At(value = "HEAD") }, cancellable = true)
    public void onSetState(String details, String status, boolean start, int current, int cap, CallbackInfo ci) {
        if (RpcState.discordClient != null) {
            RpcState.presence.largeImageKey = "main";
            RpcState.presence.largeImageText = "discord.gg/example";
            RpcState.presence.smallImageKey = null;
            RpcState.presence.smallImageText = null;

            // Null status and details become empty and "%v" becomes the Pixelmon version; an empty
            // result is stored as null rather than as an empty string.
            if(status == null) status = "";

            status = status.replace("%v", Pixelmon.getVersion());

            if(details == null) details = "";

            details = details.replace("%v", Pixelmon.getVersion());

            RpcState.presence.details = (details.isEmpty() ? null : details);
            RpcState.presence.state = (status.isEmpty() ? null : status);
            if(start) {
                resetCount = 0;
                // The non-short-circuit | checks both values but gives the same result as ||. Once
                // set, time is kept across start updates, so the elapsed time keeps counting.
                if(time == -1 | time == 0) {
                    time = System.currentTimeMillis() / 1000;
                }
                RpcState.presence.setTimestamps(time, null);
            } else {
                // Clear the timestamp only after several consecutive non-start updates
                resetCount++;
                // Starting from 0, the sixth non-start call in a row makes the count 6 and clears
                // both the timestamps and time; the first five keep the old start shown.
                if(resetCount > 5) {
                    RpcState.presence.setTimestamps(null, null);
                    time = -1;
                }
            }
            
            // On a recognised network the party is fixed at 1 of 1. Otherwise a negative current
            // skips setParty and keeps the earlier party. Each call makes a new random party id
            // and raises counts below 1 to 1, so current 0 and cap 0 become 1 of 1.
            if(RpcState.presence.instance) {
                RpcState.presence.setParty(null, 1, 1);
            } else if(current >= 0) {
                RpcState.presence.setParty(UUID.randomUUID().toString(), Math.max(1, current), Math.max(1, cap));
            }

            // Send errors are swallowed; the cancel below still runs because it sits after the
            // try.
            try {
                RpcState.discordClient.sendActivity(RpcState.presence.build());
            } catch (Throwable e) {}

            ci.cancel();
        }
    }

    /**
     * Both paths set initing, register destruct as a shutdown hook and send an initial loading
     * state. On the native path, the ready handler sets available and active and clears initing,
     * and poll is scheduled at a fixed rate of 10 with no initial delay.
     */
    @Overwrite
    public void init() {
        // Platforms other than Windows and macOS use the native Discord RPC library
        if (!OSInfo.getOSType().equals(OSInfo.OSType.WINDOWS) && !OSInfo.getOSType().equals(OSInfo.OSType.MACOSX)) {
            initing = true;
            DiscordEventHandlers handlers = (new DiscordEventHandlers.Builder())
                    .setReadyEventHandler((user) -> {
                        available = true;
                        active = true;
                        initing = false;
                        Pixelmon.LOGGER.info("Discord Rich Presence ready. User " + user.userId + ".");
                        ModpackState.discordUserId = user.userId;
                        ModpackState.discordUserName = user.username;
                    })
                    .build();
            DiscordRPC.discordInitialize(application, handlers, true);
            THREAD_POOL.scheduleAtFixedRate(this::poll, 0L, 10L);
            Runtime.getRuntime().addShutdownHook(new Thread(this::destruct));
            this.setState("Loading Game (%v)");
        } else {
            initing = true;
            RpcState.applicationId = "YOUR_DISCORD_APPLICATION_ID";
            RpcState.startTime = System.currentTimeMillis() / 1000L;
            // The client is stored before connect, so even when connect throws and initing is
            // cleared, RpcState.discordClient is non-null and the setState and destruct injections
            // still take over.
            RpcState.discordClient = new DiscordRpcClient(RpcState.debug, RpcState.applicationId);
            try {
                RpcState.discordClient.connect();
            } catch (Throwable e) {
                initing = false;
            }
            this.setState("Loading Game (%v)");
            Runtime.getRuntime().addShutdownHook(new Thread(this::destruct));
        }
    }

    public boolean isAlphaNumeric(String s){
        // Allows ASCII letters and digits only; because the pattern uses *, the empty string
        // matches too.
        return s != null && s.matches("^[a-zA-Z0-9]*$");
    }

    public boolean isValidName(String s){
        // Accepts 1 to 16 characters, letters, digits and underscores, as player names have.
        return !(s == null || s.isEmpty() || s.length() > 16) && isAlphaNumeric(s.replace("_", ""));
    }

    /**
     * Returns true only when there is neither an integrated server nor server data; every other
     * branch updates the presence and returns false.
     */
    @Overwrite
    private boolean updateGameStateRichPresence() {
        IntegratedServer integratedserver = Minecraft.func_71410_x().func_71401_C();
        ServerData serverData = Minecraft.func_71410_x().func_147104_D();
        if (integratedserver == null && serverData == null) {
            return true;
        }
        // This case must come before the singleplayer branch, which would otherwise also catch an
        // integrated server that passes this check.
        if ((integratedserver != null && integratedserver.func_71344_c()) || (serverData != null && serverData.func_181041_d())) {
            RpcState.presence.instance = false;
            RpcState.presence.secondButton = null;
            RpcState.presence.firstButton = null;
            ClientProxy.getRichPresence().setState("Catching them all!", "Local Multiplayer (%v)", true, ClientStorageManager.pokedex.countCaught(), Pokedex.pokedexSize);
        }
        else if (integratedserver != null && serverData==null) {
            RpcState.presence.instance = false;
            RpcState.presence.secondButton = null;
            RpcState.presence.firstButton = null;
            ClientProxy.getRichPresence().setState("Catching them all!", "Singleplayer (%v)", true, ClientStorageManager.pokedex.countCaught(), Pokedex.pokedexSize);
        } else {
            // Counts tab-list entries whose trimmed name passes isValidName; a failure while
            // iterating keeps the count reached so far. max stays 100 unless the server is
            // recognised.
            int players = 0;
            int max = 100;
            try{
                for (NetworkPlayerInfo info : Minecraft.func_71410_x().field_71439_g.field_71174_a
                        .func_175106_d()) {
                    if (info != null && info.func_178845_a() != null && isValidName(info.func_178845_a().getName().trim())) {
                        players++;
                    }
                }
            }catch (Throwable thrown){
            }
            try {
                String serverIP = serverData.field_78845_b;
                // Recognised addresses get max 10000 and presence details read from the tab list;
                // any other address takes the generic Multiplayer state.
                if (serverIP != null && (serverIP.contains("server-one.example") || serverIP.contains("server-two.example") || serverIP.trim().endsWith(".186:25577"))) {
                    max = 10000;
                    String state = null;
                    String button = null;
                    String dimension = "";

                    try {
                        // Read server name, player count and dimension from the tab list header and footer
                        OverlayHeaderFooterAccessor gui = (OverlayHeaderFooterAccessor) Minecraft.func_71410_x().field_71456_v.func_175181_h();
                        String header = TextFormatting.func_110646_a(gui.header().getString());
                        String footer = TextFormatting.func_110646_a(gui.footer().getString());
                        if (header != null && footer != null && header.contains("You are currently connected to: ")) {
                            try {
                                // Example: footer lines "x", "Online Here: 42 players" and "Dim -
                                // Overworld" give players 42 and dimension "Exploring the
                                // Overworld". A failed parse keeps the tab-list count.
                                String[] footerLines = footer.split("\n", 3);
                                if (footerLines[1].startsWith("Online Here: ")) {
                                    String onlineText = footerLines[1].replace("Online Here: ", "");
                                    players = Integer.parseInt(onlineText.split(" ", 2)[0]);
                                    dimension = footerLines[2].split("-")[1].trim();
                                    if (!dimension.isEmpty()) {
                                        dimension = "Exploring the " + dimension;
                                    }

                                }
                            } catch (Throwable e) {}
                            // Example: the header text "connected to: Alpha extra" after the
                            // marker yields "Alpha", so the state becomes "Playing on
                            // Pixelmon-Alpha".
                            String playingOn = header.split("You are currently connected to: ", 2)[1].split(" ", 2)[0].trim();
                            state = "Playing on Pixelmon-" + playingOn;
                            button = playingOn + " has " + players + " Online!";
                        } else if (header.contains("Currently Connected to ")) {
                            try {
                                // Reads the footer's last line; "57 Online" gives 57, while a
                                // non-numeric prefix keeps the earlier count.
                                String lastLine = footer.substring(footer.lastIndexOf('\n') + 1);
                                if (lastLine.contains(" Online")) {
                                    players = Integer.parseInt(lastLine.split(" Online")[0]);
                                }
                            } catch (Throwable e) {}
                            state = "Chilling in the Hubs";
                            button = "Chilling with " + players + " Other Players";
                        }
                    } catch (Throwable e) {}

                    RpcState.presence.instance = true;
                    // Empty labels and labels longer than 32 characters drop the button. An
                    // existing Button is relabelled rather than rebuilt. "Playing on Pixelmon-" is
                    // 20 characters, which leaves 12 for the server name.
                    if (state != null && !state.isEmpty() && state.length() <= 32) {
                        if (RpcState.presence.firstButton != null) {
                            RpcState.presence.firstButton.setLabel(state);
                        } else {
                            RpcState.presence.firstButton = new Button(state, "https://discord.gg/example");
                        }
                    } else {
                        RpcState.presence.firstButton = null;
                    }

                    if (button != null && !button.isEmpty() && button.length() <= 32) {
                        if (RpcState.presence.secondButton != null) {
                            RpcState.presence.secondButton.setLabel(button);
                        } else {
                            RpcState.presence.secondButton = new Button(button, "https://discord.gg/example");
                        }
                    } else {
                        RpcState.presence.secondButton = null;
                    }

                    // dimension becomes the details line and may be empty; onSetState then stores
                    // it as null.
                    ClientProxy.getRichPresence().setState(dimension, "Playing on Example-Pixelmon!", true, players, max);
                } else {
                    RpcState.presence.instance = false;
                    RpcState.presence.secondButton = null;
                    RpcState.presence.firstButton = null;
                    // The server data's name field is put into the details, and the "%v" in the
                    // status is left for onSetState.
                    ClientProxy.getRichPresence().setState("Playing on %s".replace("%s", serverData.field_78847_a), "Multiplayer (%v)", true, players, 100);
                }
            }catch(Throwable thrown){
                // Any throwable in the branch falls back to generic Multiplayer with the current
                // count. Here max is 10000 if the failure came after the address was recognised,
                // otherwise 100.
                RpcState.presence.instance = false;
                RpcState.presence.secondButton = null;
                RpcState.presence.firstButton = null;
                ClientProxy.getRichPresence().setState("Playing on %s".replace("%s", serverData.field_78847_a), "Multiplayer (%v)", true, players, max);
            }
        }
        return false;
    }

    public boolean available() {
        return available;
    }

    @Override
    public void available(boolean available) {
        this.available = available;
    }

    public boolean initing() {
        return initing;
    }

    @Override
    public void initing(boolean initing) {
        this.initing = initing;
    }

    public boolean active() {
        return active;
    }

    @Override
    public void active(boolean active) {
        this.active = active;
    }
}
