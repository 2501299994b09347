/*
 * The one background worker: tasks run one after another on a daemon thread.
 */
package app.shared;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class TaskThread {
	public static final String NAME = "Complex Task Thread";
	private static TaskThread instance;
	/**
	 * A single thread runs the submitted tasks in order and never two at once; as a daemon it does
	 * not keep the JVM running at exit.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
		Thread thread = new Thread(task, NAME);
		thread.setDaemon(true);
		return thread;
	});

	/**
	 * Synchronized so that two first callers cannot each create an executor.
	 */
	public static synchronized TaskThread getInstance() {
		if (instance == null) instance = new TaskThread();
		return instance;
	}

	/**
	 * Any exception the task throws is held in the Future; startScan does not read it.
	 */
	public Future<?> submit(Runnable task) {
		return executor.submit(task);
	}
}
