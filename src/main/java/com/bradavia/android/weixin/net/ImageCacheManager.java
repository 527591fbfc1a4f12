/*
 * Downloads images into the app cache and reports each outcome on the main thread. download queues
 * the work on one background thread, which skips URLs already saved and otherwise calls save. save
 * writes a temporary file and renames it into place.
 */
package com.bradavia.android.weixin.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.store.CacheManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Images saved for offline reading: one file per URL in the image folder of the disk cache
 * directory, so "clear cache" removes them too.
 */
public class ImageCacheManager {

	private static final ImageCacheManager instance = new ImageCacheManager();

	/**
	 * One worker thread: downloads run one at a time in call order, so a second call for the same
	 * URL finds the file the first one saved.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	private final Handler handler = new Handler(Looper.getMainLooper());

	private ImageCacheManager() {
	}

	public static ImageCacheManager getInstance() {
		return instance;
	}

	/**
	 * @return the path where the image of the URL is (or would be) saved
	 */
	public String getCachePath(String url) {
		Context context = ProjectApplication.getInstance();
		File dir = new File(new File(context.getCacheDir(), CacheManager.DiskCache.class.getSimpleName()), "image");
		// The name is the hex hashCode plus the length: hashCode 255 and length 20 give ff_20. Two
		// URLs that agree on both share one file, and a null URL is named from the string null.
		return new File(dir, Integer.toHexString(String.valueOf(url).hashCode()) + "_"
				+ String.valueOf(url).length()).getAbsolutePath();
	}

	/**
	 * Saves the image of the URL unless it is saved already; the listener then gets the URL and
	 * null, or an error text, on the main thread.
	 */
	public void download(final String url, final ImageLoadListener listener) {
		final File file = new File(getCachePath(url));
		executor.execute(new Runnable() {
			@Override
			public void run() {
				String error = file.exists() ? null : save(url, file);
				final String result = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (listener != null) {
							listener.onLoadFinished(url, result);
						}
					}
				});
			}
		});
	}

	private static String save(String url, File file) {
		// Writing to a .tmp file and then renaming means the final name only ever holds a complete
		// image, which is what the exists check in download relies on.
		File temp = new File(file.getPath() + ".tmp");
		HttpURLConnection connection = null;
		InputStream input = null;
		OutputStream output = null;
		try {
			File dir = file.getParentFile();
			if (!dir.isDirectory() && !dir.mkdirs()) {
				return "cannot create " + dir;
			}
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(30 * 1000);
			connection.setReadTimeout(30 * 1000);
			// Any status outside 200 to 299 is an error: 304 / 100 is 3, so a 304 answer fails.
			if (connection.getResponseCode() / 100 != 2) {
				return "HTTP " + connection.getResponseCode() + " " + url;
			}
			input = connection.getInputStream();
			output = new FileOutputStream(temp);
			byte[] buffer = new byte[8 * 1024];
			int length;
			while ((length = input.read(buffer)) != -1) {
				output.write(buffer, 0, length);
			}
			output.close();
			output = null;
			return temp.renameTo(file) ? null : "cannot save " + file;
		} catch (IOException e) {
			return e.toString();
		} finally {
			try {
				if (input != null) {
					input.close();
				}
				if (output != null) {
					output.close();
				}
			} catch (IOException e) {
				// nothing left to do
			}
			if (connection != null) {
				connection.disconnect();
			}
			// After a successful rename the temp file is gone, so this only removes what a failed
			// download left behind.
			temp.delete();
		}
	}

	public interface ImageLoadListener {
		void onLoadFinished(String url, String error);
	}
}
