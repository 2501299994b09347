/*
 * Mixin connector that boots Mixin and registers the base client mixin config, then adds more
 * configs depending on which classes are on the classpath and on the CIT config file. It also sets
 * static flags: shouldLoadCIT, which the ComplexClient constructor reads to decide whether to call
 * CitLoader.load, and useBrokenPaths.
 */
package com.sytalin.pixelmon.core;

import app.shared.CitLoader;
import app.shared.RenderConstants;

import com.sytalin.pixelmon.core.config.CITResewnConfig;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.connect.IMixinConnector;

public class ComplexClientMixinConnector implements IMixinConnector {
	
	public static boolean useBrokenPaths = false;
	public static boolean shouldLoadRenderTuning = false;
	public static boolean shouldLoadCIT = false;
	
	@Override
	public void connect() {
		System.out.println("ComplexClient optimizations now loading!");

		MixinBootstrap.init();
        Mixins.addConfiguration("complex.client.mixins.json");
        
        if (canFindEmbedium()) {
            Mixins.addConfiguration("complex.embedium.mixins.json");
            RenderConstants.debug = true;
        }
        
		// broken_paths from the CIT config file picks whether the broken-paths mixins are added
		// below.
		CITResewnConfig config = CITResewnConfig.read();
		useBrokenPaths = config.broken_paths;
        
        // CIT mixins are added only when neither Optifine marker class loads.
        if (!canFindOptifine()) {
        	Mixins.addConfiguration("complex.cit.base.mixins.json");
        	
        	if (shouldLoadRenderTuning) {
        		Mixins.addConfiguration("complex.rendertuning.mixins.json");
        	}
        	if (useBrokenPaths) {
        		Mixins.addConfiguration("complex.cit.brokenpaths.mixins.json");
        	}
			CitLoader.LOGGER.info("Optifine was not found, loading CIT mixins");
        	shouldLoadCIT = true;
        }else {
			CitLoader.LOGGER.info("Optifine was found, skipping CIT loading");
        }
        
	}
	
    /**
     * Presence is tested by loading a marker class; any Throwable, not only
     * ClassNotFoundException, counts as absent.
     */
    private static boolean canFindEmbedium() {
    	try {
    		Class.forName("me.jellysquid.mods.sodium.common.config.Option");
			System.out.println("Found embedium, loading embedium mixins");
    		return true;
    	}catch (Throwable t) {
    		return false;
    	}
    }
    
    /**
     * Either of the two marker classes loading counts as Optifine being present.
     */
    private static boolean canFindOptifine() {
    	try {
    		Class.forName("net.optifine.shaders.SMCLog");
    		return true;
    	}catch (Throwable t) {
    		try {
    			Class.forName("net.optifine.Config");
    			return true;
    		}catch (Throwable t1) {
    			return false;
    		}
    	}
    }
	
}
