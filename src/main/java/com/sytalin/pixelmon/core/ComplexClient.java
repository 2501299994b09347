/*
 * Entry point of the client mod: the constructor stores the singleton, hooks three lifecycle
 * handlers onto the mod event bus, registers itself on the Forge bus, starts the mod file scan,
 * loads the config and, if ComplexClientMixinConnector.connect set shouldLoadCIT, loads CIT.
 * Common setup refreshes the mod list cache. Client setup builds the network channel and fills
 * REGISTERED_MODIFIERS with screen hooks. Load completion adds the per-tick and screen-init
 * listeners, and ModInfo.onInitGui reads REGISTERED_MODIFIERS. updateServers separately merges the
 * downloaded server list into a saved server list.
 */
package com.sytalin.pixelmon.core;

import app.shared.CitLoader;
import app.shared.ComplexConfig;
import app.shared.ExtrasEditorHook;
import app.shared.ModFileScanner;
import app.shared.ModListCache;
import app.shared.NetworkRegistrar;
import app.shared.ScanThread;
import app.shared.ScreenHook;
import app.shared.SupportLinkHook;
import app.shared.TaskThread;

import com.sytalin.pixelmon.core.modpack.network.data.server.Config;
import com.sytalin.pixelmon.core.modpack.network.data.server.MyServerData;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import renlanex.interfaces.minecraft.serverdata.ServerDataAccessor;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.GuiScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.simple.SimpleChannel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("complexclient")
public class ComplexClient {

	/**
	 * Set by the constructor, so getInstance returns null until the mod has been constructed.
	 */
	private static ComplexClient INSTANCE;

    public static final Logger LOGGER = LogManager.getLogger();

    public static ComplexClient getInstance() {
        return INSTANCE;
    }

    public static void Log(String msg) {
        LOGGER.info(msg);
    }
    public static void Log(String msg, Throwable t) {
        LOGGER.info(msg, t);
    }
    
    /**
     * Null until doClientStuff runs during client setup.
     */
    public SimpleChannel modpackChannel;

    /**
     * Keyed by the exact screen class a hook reports; ModInfo.onInitGui looks up the runtime class
     * of the opened screen, so a hook is not found for subclasses of its screen.
     */
    protected static final Map<Class<?>, List<ScreenHook>> REGISTERED_MODIFIERS = Maps.newConcurrentMap();

    public ComplexClient() {
        INSTANCE = this;

        // Register the setup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.HIGHEST, this::setup);
        // Register the clientSetup method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.LOWEST, this::doClientStuff);
        // Register the onLoadComplete method for modloading
        FMLJavaModLoadingContext.get().getModEventBus().addListener(EventPriority.LOWEST, this::onFinishedLoading);

        MinecraftForge.EVENT_BUS.register(this);

        // The scan is started here and finished by scanModFiles in onFinishedLoading.
        ModFileScanner.startScan();
        ComplexConfig.getConfig();

        if (ComplexClientMixinConnector.shouldLoadCIT) {
            CitLoader.load();
        }
    }
    
    /**
     * Edits the caller's list in place so the same list object ends up with the downloaded servers
     * first, then the surviving saved ones. Example: saved [X with field_78845_b "Play.A", Y],
     * downloaded [{ip "play.a", order 2}, {ip "c", order 1}] gives [c, play.a, Y].
     */
    public static void updateServers(List<ServerData> servers) {
    	try {
	    	Config config = ComplexConfig.getConfig();
	    	// With no downloaded server list the saved list is left untouched.
	    	if (config == null || config.downloadedConfig == null || config.downloadedConfig.servers == null) return;

		    servers.removeIf(saved -> {
				// Drops entries added by an earlier call, so calling this again does not duplicate
				// them; saved entries whose ip matches a downloaded one, ignoring case, are
				// dropped too.
				if (saved instanceof ServerDataAccessor && ((ServerDataAccessor)saved).isInserted()) return true;
		    	if (saved.field_78845_b == null) return true;
		    	
		        for (MyServerData server : config.downloadedConfig.servers) if (server != null && server.ip != null && server.ip.toLowerCase().equals(saved.field_78845_b.toLowerCase())) return true;
		        
		        return false;
		    });
		    
		    ArrayList<ServerData> inserted = new ArrayList<ServerData>();
		    
		    // Only an ArrayList is sorted by ascending order; any other list type keeps its own
		    // iteration order.
		    if (config.downloadedConfig.servers instanceof ArrayList){
		    	config.downloadedConfig.servers.stream().sorted(Comparator.comparingInt(server->server.order)).forEach(server -> {
		    		ServerData serverData = server.toServerData();
		  	      if (serverData != null) inserted.add(serverData);
		    	});
		    }else {
			    for (MyServerData server : config.downloadedConfig.servers) {
			    	ServerData serverData = server.toServerData();
			      if (serverData != null) inserted.add(serverData);
			    }
		    }
	
		    inserted.addAll(servers);
		    // Clearing and refilling, rather than replacing the list, keeps the caller's reference
		    // valid.
		    servers.clear();
		    servers.addAll(inserted);
		} catch (Throwable e) {
			Log("Failed  to add servers\n" + e);
		}
    }
    
    public static boolean hasSkippedMainMenu = false;

    private void onFinishedLoading(final FMLLoadCompleteEvent event) {
        // ScanThread.tick runs on every client tick from load completion onward.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, TickEvent.ClientTickEvent.class, event1 -> ScanThread.tick());
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, GuiScreenEvent.InitGuiEvent.Post.class, ModInfo::onInitGui);

        ModFileScanner.scanModFiles();
    }

    private void setup(final FMLCommonSetupEvent event) {
        ModListCache.refresh();
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
    	// Protocol version "1", and both acceptance predicates return true, so a peer with any
    	// version is accepted.
    	modpackChannel = NetworkRegistry.newSimpleChannel(ResourceLocation.func_208304_a("complex:modpack"), () -> "1", s -> true, s -> true);
    	
    	NetworkRegistrar.registerMessages(this);
    	NetworkRegistrar.getInstance();
    	TaskThread.getInstance();

        init();
    }

    public static void init() {
        registerModifier(new ExtrasEditorHook());
        registerModifier(new SupportLinkHook());
    }

    /**
     * Calling init twice adds each hook to its list a second time, and onGuiInit then runs twice.
     */
    private static void registerModifier(ScreenHook hook) {
        REGISTERED_MODIFIERS.computeIfAbsent(hook.getScreenClass(), x -> Lists.newArrayList()).add(hook);
    }

}
