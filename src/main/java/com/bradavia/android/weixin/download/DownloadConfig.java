/*
 * Holds download settings: target folder, thread limit, retry budget, downloader and progress
 * listener. The private constructor fills the defaults (a folder under StorageConfig.rootDir, 2
 * threads, 2 retries, a DefaultDownloadListener). create adds a downloader built for the given
 * DownloadManager, while Builder edits a single instance in place.
 */
package com.bradavia.android.weixin.download;

import android.content.Context;

import java.io.File;

public class DownloadConfig {

	private int maxThreads;

	private int retryCount;

	private String downloadDir;

	private Downloader downloader;

	private DownloadProgressListener listener;

	private DownloadConfig() {
		// Reads StorageConfig.rootDir at construction, so a later change to rootDir does not move
		// the folder of a config already built.
		downloadDir = StorageConfig.rootDir + File.separator + "download";
		maxThreads = 2;
		retryCount = 2;
		listener = new DefaultDownloadListener();
	}

	public String getDownloadDir() {
		return downloadDir;
	}

	public int getMaxThreads() {
		return maxThreads;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Builds a downloader only when neither create nor Builder.setDownloader supplied one; later
	 * calls return that same downloader and ignore their dispatcher argument.
	 */
	public Downloader getOrCreateDownloader(DownloadManager dispatcher) {
		if (downloader == null) {
			downloader = DownloaderFactory.createDownloader(dispatcher);
		}

		return downloader;
	}

	public DownloadProgressListener getListener() {
		return listener;
	}
	
	
	public static DownloadConfig create(DownloadManager dispatcher) {
		DownloadConfig config = new DownloadConfig();
		config.downloader = DownloaderFactory.createDownloader(dispatcher);
		return config;
	}

	public static class Builder {
		private DownloadConfig config = new DownloadConfig();

		public Builder(Context context) {
		}

		/**
		 * Returns the builder's own instance, not a copy, so setters called afterwards still
		 * change the config that was returned.
		 */
		public DownloadConfig build() {
			return config;
		}

		public Builder setDownloadDir(String downloadDir) {
			config.downloadDir = downloadDir;
			return this;
		}

		public Builder setMaxThreads(int maxThreads) {
			config.maxThreads = maxThreads;
			return this;
		}

		public Builder setRetryCount(int retryCount) {
			config.retryCount = retryCount;
			return this;
		}

		public Builder setDownloader(Downloader downloader) {
			config.downloader = downloader;
			return this;
		}

		public Builder setListener(DownloadProgressListener listener) {
			config.listener = listener;
			return this;
		}
	}
}
