// Stands in for the host's early start: what the mod loader does before any mod class loads
// (transforming loader, Mixin bootstrap, the mod's MixinConnector, phase DEFAULT). Once per JVM.
package standin.launcher;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.MixinEnvironment.Side;

public final class Boot {
	/** The transforming loader, also read by the service Mixin instantiates while it starts up. */
	static TransformingLoader loader;
	private static boolean booted;

	private Boot() {
	}

	/** Boots Mixin on the first call and returns the transforming loader game and mod classes come from. */
	public static synchronized ClassLoader loader() {
		if (booted) {
			return loader;
		}
		TransformingLoader l = new TransformingLoader(classPath(), Boot.class.getClassLoader());
		loader = l;
		Thread thread = Thread.currentThread();
		ClassLoader context = thread.getContextClassLoader();
		thread.setContextClassLoader(l);
		try {
			MixinBootstrap.init();
			MixinEnvironment.getDefaultEnvironment().setSide(Side.CLIENT);
			MixinBootstrap.getPlatform().inject();
			MixinService service = (MixinService) org.spongepowered.asm.service.MixinService.getService();
			service.phaseConsumer.accept(Phase.DEFAULT);
			l.transformer = service.transformerFactory.createTransformer();
		} finally {
			thread.setContextClassLoader(context);
		}
		booted = true;
		return l;
	}

	private static URL[] classPath() {
		List<URL> urls = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
			if (!entry.isEmpty()) {
				try {
					urls.add(new File(entry).toURI().toURL());
				} catch (MalformedURLException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return urls.toArray(new URL[0]);
	}
}
