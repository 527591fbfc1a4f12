/*
 * Builds the only downloader shown: one runner per task key, run on a thread pool. All four
 * operations synchronize on the downloader, so the key map and the lazily made pool are changed by
 * one thread at a time.
 */
package com.bradavia.android.weixin.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Makes the downloader: each task is a {@link DownloadTask} run on a pool of the configured
 * number of threads.
 */
public class DownloaderFactory {

	public static Downloader createDownloader(DownloadManager manager) {
		return new PoolDownloader(manager);
	}

	static class PoolDownloader implements Downloader {

		private final DownloadManager manager;

		/**
		 * Keyed by task key; an entry leaves only through cancel, so pause and resume keep working
		 * for a runner after it has been handed to the pool.
		 */
		private final Map<String, DownloadTask> runners = new HashMap<String, DownloadTask>();

		private ExecutorService executor;

		PoolDownloader(DownloadManager manager) {
			this.manager = manager;
		}

		@Override
		public synchronized void download(DownloadTask2 task) {
			if (executor == null) {
				// The pool is made on the first download and then kept, so a later change to max
				// threads has no effect; a setting of 0 or below still gives 1 thread.
				executor = Executors.newFixedThreadPool(Math.max(1, manager.getConfig().getMaxThreads()));
			}
			DownloadTask runner = new DownloadTask(manager, task);
			// A second download with the same key replaces the entry, so pause, resume and cancel
			// then reach only the newest runner.
			runners.put(task.getKey(), runner);
			executor.execute(runner);
		}

		@Override
		public synchronized void pause(DownloadTask2 task) {
			DownloadTask runner = runners.get(task.getKey());
			if (runner != null) {
				runner.pause();
			}
		}

		@Override
		public synchronized boolean resume(DownloadTask2 task) {
			DownloadTask runner = runners.get(task.getKey());
			if (runner == null) {
				return false;
			}
			runner.resume();
			return true;
		}

		@Override
		public synchronized void cancel(DownloadTask2 task) {
			DownloadTask runner = runners.remove(task.getKey());
			if (runner != null) {
				runner.cancel();
			}
		}
	}
}
