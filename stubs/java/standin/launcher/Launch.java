// Stands in for the game's start under the mod loader: boots Mixin, finds the @Mod class the way the
// loader does (mods.toml modId, annotation scan of the mod's class path entry), and runs the stand-in game.
package standin.launcher;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Launch {
	private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";

	/** What a forked start printed and how it ended. */
	public static final class Result {
		public final int exitCode;
		public final String output;

		Result(int exitCode, String output) {
			this.exitCode = exitCode;
			this.output = output;
		}
	}

	private Launch() {
	}

	public static void main(String[] args) {
		int exitCode = 0;
		try {
			ClassLoader loader = Boot.loader();
			String modClass = modClass(loader);
			Thread.currentThread().setContextClassLoader(loader);
			Class<?> game = Class.forName("standin.game.Game", true, loader);
			game.getMethod("run", String.class, String.class).invoke(null, modClass,
					System.getProperty("standin.entry"));
		} catch (Throwable t) {
			(t instanceof InvocationTargetException ? t.getCause() : t).printStackTrace();
			exitCode = 1;
		}
		System.out.flush();
		System.err.flush();
		System.exit(exitCode);
	}

	/**
	 * Starts {@link #main} in a child JVM in the working directory, with this JVM's hosts file, the given
	 * system properties and {@code standin.entry}, waits up to 120 s and returns its exit code and combined output.
	 */
	public static Result fork(Map<String, String> systemProperties, String entryClassName)
			throws IOException, InterruptedException {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		List<String> command = new ArrayList<>(Arrays.asList(java, "--add-exports",
				"java.desktop/sun.awt=ALL-UNNAMED", "-Djava.awt.headless=true", "-cp",
				System.getProperty("java.class.path")));
		if (System.getProperty("jdk.net.hosts.file") != null) {
			command.add("-Djdk.net.hosts.file=" + System.getProperty("jdk.net.hosts.file"));
		}
		for (Map.Entry<String, String> p : systemProperties.entrySet()) {
			command.add("-D" + p.getKey() + "=" + p.getValue());
		}
		if (entryClassName != null) {
			command.add("-Dstandin.entry=" + entryClassName);
		}
		command.add(Launch.class.getName());
		Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		Thread reader = new Thread(() -> copy(process.getInputStream(), output));
		reader.setDaemon(true);
		reader.start();
		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.destroyForcibly().waitFor();
			reader.join(5000);
			throw new IllegalStateException("forked start did not end within 120 s:\n" + text(output));
		}
		reader.join();
		return new Result(process.exitValue(), text(output));
	}

	private static void copy(InputStream in, OutputStream out) {
		byte[] buf = new byte[8192];
		try {
			for (int n; (n = in.read(buf)) > 0;) {
				synchronized (out) {
					out.write(buf, 0, n);
				}
			}
		} catch (IOException e) {
			// the child ended
		}
	}

	private static String text(ByteArrayOutputStream out) {
		synchronized (out) {
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	/** The class annotated {@code @Mod(modId)} in the class path folder holding META-INF/mods.toml. */
	public static String modClass(ClassLoader loader) throws IOException, URISyntaxException {
		URL toml = loader.getResource("META-INF/mods.toml");
		if (toml == null) {
			throw new IllegalStateException("no META-INF/mods.toml on the class path");
		}
		String modId;
		try (InputStream in = toml.openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			// Only the first modId in the file is taken, unlike Forge, which loads every [[mods]]
			// entry.
			Matcher m = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text(out));
			if (!m.find()) {
				throw new IllegalStateException("no modId in " + toml);
			}
			modId = m.group(1);
		}
		List<String> found = new ArrayList<>();
		// The mod's class path entry: the folder holding META-INF/mods.toml (the build's classes folder).
		Path root = Paths.get(toml.toURI()).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				if (file.toString().endsWith(".class")) {
					try (InputStream in = Files.newInputStream(file)) {
						scan(in, modId, found);
					}
				}
			}
		}
		if (found.size() != 1) {
			throw new IllegalStateException("expected one @Mod(\"" + modId + "\") class, found " + found);
		}
		return found.get(0);
	}

	private static void scan(InputStream classFile, String modId, List<String> found) throws IOException {
		ClassReader reader = new ClassReader(classFile);
		reader.accept(new ClassVisitor(Opcodes.ASM9) {
			@Override
			public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
				if (!MOD_ANNOTATION.equals(descriptor)) {
					return null;
				}
				return new AnnotationVisitor(Opcodes.ASM9) {
					@Override
					public void visit(String name, Object value) {
						if ("value".equals(name) && modId.equals(value)) {
							found.add(reader.getClassName().replace('/', '.'));
						}
					}
				};
			}
		}, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
	}
}
