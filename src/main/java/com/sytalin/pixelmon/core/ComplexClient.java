package com.sytalin.pixelmon.core;

import app.shared.CitLoader;
import app.shared.ClassScanner2;
import app.shared.ComplexConfig;
import app.shared.ExtrasEditorHook;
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
    
    public SimpleChannel modpackChannel;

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

        ClassScanner2.startScan();
        ComplexConfig.getConfig();

        if (ComplexClientMixinConnector.shouldLoadCIT) {
            CitLoader.load();
        }
    }
    
    public static void updateServers(List<ServerData> l) {
    	try {
	    	Config c =ComplexConfig.getConfig();
	    	if (c == null || c.downloadedConfig == null || c.downloadedConfig.servers == null) return;

		    l.removeIf(x -> {
				if (x instanceof ServerDataAccessor && ((ServerDataAccessor)x).isInserted()) return true;
		    	if (x.field_78845_b == null) return true;
		    	
		        for (MyServerData sd : c.downloadedConfig.servers) if (sd != null && sd.ip != null && sd.ip.toLowerCase().equals(x.field_78845_b.toLowerCase())) return true;
		        
		        return false;
		    });
		    
		    ArrayList<ServerData> add = new ArrayList<ServerData>();
		    
		    if (c.downloadedConfig.servers instanceof ArrayList){
		    	c.downloadedConfig.servers.stream().sorted(Comparator.comparingInt(ri->ri.order)).forEach(i -> {
		    		ServerData e = i.toServerData();
		  	      if (e != null) add.add(e);
		    	});
		    }else {
			    for (MyServerData sd : c.downloadedConfig.servers) {
			    	ServerData e = sd.toServerData();
			      if (e != null) add.add(e);
			    }
		    }
	
		    add.addAll(l);
		    l.clear();
		    l.addAll(add);
		} catch (Throwable e) {
			Log("Failed  to add servers\n" + e);
		}
    }
    
    public static boolean hasSkippedMainMenu = false;

    private void onFinishedLoading(final FMLLoadCompleteEvent event) {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.LOWEST, false, TickEvent.ClientTickEvent.class, event1 -> ScanThread.tick());
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, GuiScreenEvent.InitGuiEvent.Post.class, ModInfo::onInitGui);

        ClassScanner2.scanModFiles();
    }

    private void setup(final FMLCommonSetupEvent event) {
        ModListCache.refresh();
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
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

    private static void registerModifier(ScreenHook hook) {
        REGISTERED_MODIFIERS.computeIfAbsent(hook.getScreenClass(), x -> Lists.newArrayList()).add(hook);
    }

}
