// Stands in for the host during tests: JUnit discovers and runs every test class with the transforming
// loader as context class loader, so test classes (selected by name) are loaded through it, mixins applied.
// Each test JVM starts in an empty scratch game directory.
package standin.launcher;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.platform.launcher.LauncherInterceptor;

public final class LoaderInterceptor implements LauncherInterceptor {
	@Override
	public <T> T intercept(Invocation<T> invocation) {
		// Surefire also lists the test classes inside Maven's own JVM (reuseForks=false); only the
		// test JVM, where the class path is the system class loader's, boots Mixin.
		if (LoaderInterceptor.class.getClassLoader() != ClassLoader.getSystemClassLoader()) {
			return invocation.proceed();
		}
		Thread thread = Thread.currentThread();
		ClassLoader context = thread.getContextClassLoader();
		clearGameDirectory();
		thread.setContextClassLoader(Boot.loader());
		try {
			return invocation.proceed();
		} finally {
			thread.setContextClassLoader(context);
		}
	}

	private static void clearGameDirectory() {
		Path gameDir = Paths.get("").toAbsolutePath();
		if (!gameDir.toString().replace('\\', '/').contains("/run/")) return;
		try (Stream<Path> files = Files.walk(gameDir)) {
			files.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(gameDir)).forEach(p -> p.toFile().delete());
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void close() {
	}
}
