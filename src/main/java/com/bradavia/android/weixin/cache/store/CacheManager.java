/*
 * Stores and loads strings by key as files, doing every file access on one background thread and
 * returning loads on the main thread. The path is worked out on the caller's thread, then the
 * read, write or delete is queued. Because the executor has a single thread, operations run in the
 * order they were called, so a load queued after a save sees the saved text.
 */
package com.bradavia.android.weixin.cache.store;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bradavia.android.weixin.impl.CacheCallBackImpl;

import java.io.ByteArrayOutputStream;
import com.tandy.android.fw2.utils.app.TandyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Disk page cache: one raw JSON string per key, kept as a file under getCacheDir()/DiskCache.
 * Loads run on a background thread and answer on the main thread with
 * onCacheResult(data, key, expired); data is null when nothing is stored, and expired is true
 * when nothing is stored or the entry is older than {@link #EXPIRE_TIME}.
 */
public class CacheManager {

	/** An entry older than this (30 minutes) is reported as expired. */
	public static final long EXPIRE_TIME = 30 * 60 * 1000L;

	/**
	 * One thread for every cache operation keeps them in call order and keeps two operations from
	 * touching a file at once.
	 */
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	private static final Handler handler = new Handler(Looper.getMainLooper());

	protected CacheManager() {
	}

	public static void loadCache(Context context, final String key, final CacheCallBackImpl callback) {
		final File file = DiskCache.getFile(context, key);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				final String data = DiskCache.read(file);
				// Age comes from the file's modification time: a file written 31 minutes ago is
				// 1,860,000 ms old, more than 1,800,000, so its data arrives with expired true.
				final boolean expired = data == null
						|| System.currentTimeMillis() - file.lastModified() > EXPIRE_TIME;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A null callback still lets the read run; only the delivery is skipped.
						if (callback != null) {
							callback.onCacheResult(data, key, expired);
						}
					}
				});
			}
		});
	}

	public static void load(Context context, String key, CacheCallBackImpl callback) {
		loadCache(context, key, callback);
	}

	public static void saveCache(Context context, String key, final String json) {
		// A null string is ignored and leaves any stored entry untouched.
		if (json == null) {
			return;
		}
		final File file = DiskCache.getFile(context, key);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				DiskCache.write(file, json);
			}
		});
	}

	public static void save(Context context, String key, String json) {
		saveCache(context, key, json);
	}

	public static void removeCache(Context context, String key) {
		final File file = DiskCache.getFile(context, key);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				file.delete();
			}
		});
	}

	/**
	 * The file store; its simple name is the cache directory name that the settings page sizes
	 * and clears.
	 */
	public static final class DiskCache {

		private DiskCache() {
		}

		/** A page whose fragment has already left its activity passes null: the application's folder is the same. */
		static File getFile(Context context, String key) {
			Context app = context == null ? TandyApplication.getInstance() : context.getApplicationContext();
			File dir = new File(app.getCacheDir(), DiskCache.class.getSimpleName());
			// The hash of the original key goes in front so keys that sanitize alike, such as
			// "a/b" and "a?b" (both "a_b"), still get separate files whenever their hash codes
			// differ.
			return new File(dir, Integer.toHexString(key.hashCode()) + "_" + key.replaceAll("[^A-Za-z0-9_.-]", "_"));
		}

		static String read(File file) {
			if (!file.isFile()) {
				return null;
			}
			InputStream input = null;
			try {
				input = new FileInputStream(file);
				ByteArrayOutputStream output = new ByteArrayOutputStream();
				byte[] buffer = new byte[8 * 1024];
				int length;
				while ((length = input.read(buffer)) != -1) {
					output.write(buffer, 0, length);
				}
				// Bytes are gathered first and decoded once as UTF-8, so a multibyte character
				// split across two buffer reads stays intact.
				return output.toString("UTF-8");
			} catch (IOException e) {
				return null;
			} finally {
				close(input);
			}
		}

		static void write(File file, String json) {
			File dir = file.getParentFile();
			// If the directory can't be created, the write is dropped without notice.
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return;
			}
			OutputStream output = null;
			try {
				output = new FileOutputStream(file);
				output.write(json.getBytes("UTF-8"));
			} catch (IOException e) {
				// A failed write deletes the partial file so a later read returns null rather than
				// truncated text.
				file.delete();
			} finally {
				close(output);
			}
		}

		private static void close(java.io.Closeable closeable) {
			if (closeable != null) {
				try {
					closeable.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}

	/**
	 * The name one caller uses for this cache.
	 */
	public static final class DiskCacheHelper extends CacheManager {

		/**
		 * The private constructor leaves only the inherited static methods, called as
		 * DiskCacheHelper.load and the like.
		 */
		private DiskCacheHelper() {
		}
	}
}
