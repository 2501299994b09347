// Stands in for the host during tests: JUnit discovers and runs every test class with the transforming
// loader as context class loader, so test classes (selected by name) are loaded through it, mixins applied.
package standin.launcher;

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
		thread.setContextClassLoader(Boot.loader());
		try {
			return invocation.proceed();
		} finally {
			thread.setContextClassLoader(context);
		}
	}

	@Override
	public void close() {
	}
}
