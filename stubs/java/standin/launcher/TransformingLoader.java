// Stands in for the mod loader's transforming class loader: loads game and mod classes child-first
// through the Mixin transformer, and hides the classes of optional mods that are absent in this run.
package standin.launcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.IClassTracker;

public final class TransformingLoader extends URLClassLoader implements IClassTracker {
	static {
		registerAsParallelCapable();
	}

	private static final String[] PARENT_FIRST = { "java.", "javax.", "jdk.", "sun.", "com.sun.",
			"org.spongepowered.", "org.objectweb.asm.", "standin.launcher.", "org.junit.", "org.opentest4j.",
			"org.apiguardian.", "junit." };

	private final String[] absent;
	private final Set<String> mixinClasses = ConcurrentHashMap.newKeySet();
	volatile IMixinTransformer transformer;

	TransformingLoader(URL[] classPath, ClassLoader parent) {
		super(classPath, parent);
		List<String> hidden = new ArrayList<>();
		if (!Boolean.getBoolean("standin.embedium")) {
			hidden.add("me.jellysquid.");
			hidden.add("vice.magnesium_extras.");
		}
		if (!Boolean.getBoolean("standin.optifine")) {
			hidden.add("net.optifine.");
		}
		absent = hidden.toArray(new String[0]);
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		// Mixin's generated argument bundles live in its package but belong to this loader.
		if (startsWithAny(name, PARENT_FIRST) && !name.startsWith("org.spongepowered.asm.synthetic.")) {
			return super.loadClass(name, resolve);
		}
		synchronized (getClassLoadingLock(name)) {
			Class<?> c = findLoadedClass(name);
			if (c == null) {
				c = define(name);
			}
			if (resolve) {
				resolveClass(c);
			}
			return c;
		}
	}

	private Class<?> define(String name) throws ClassNotFoundException {
		if (mixinClasses.contains(name)) {
			throw new ClassNotFoundException(name + " is a mixin class and cannot be loaded");
		}
		if (startsWithAny(name, absent)) {
			throw new ClassNotFoundException(name);
		}
		byte[] bytes = bytes(name);
		IMixinTransformer t = transformer;
		if (t != null) {
			bytes = t.transformClassBytes(name, name, bytes);
		}
		if (bytes == null) {
			// Not on the class path and not made by Mixin: a platform class (org.xml.sax, org.w3c.dom, ...).
			return getParent().loadClass(name);
		}
		return defineClass(name, bytes, 0, bytes.length);
	}

	/** The class file of a class on the class path, or null when there is none or its mod is absent. */
	byte[] bytes(String name) throws ClassNotFoundException {
		if (startsWithAny(name, absent)) {
			return null;
		}
		URL url = findResource(name.replace('.', '/') + ".class");
		if (url == null) {
			return null;
		}
		try (InputStream in = url.openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	private static boolean startsWithAny(String name, String[] prefixes) {
		for (String p : prefixes) {
			if (name.startsWith(p)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void registerInvalidClass(String className) {
		mixinClasses.add(className.replace('/', '.'));
	}

	@Override
	public boolean isClassLoaded(String className) {
		return findLoadedClass(className.replace('/', '.')) != null;
	}

	@Override
	public String getClassRestrictions(String className) {
		return "";
	}
}
