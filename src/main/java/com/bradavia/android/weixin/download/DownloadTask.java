/*
 * Downloads one URL into a file in the configured download folder and resumes from the size
 * already recorded in taskInfo. It does this by seeking a RandomAccessFile and sending an HTTP
 * Range header. run repeats whole attempts: open the file, connect, and fill in the path, total
 * size and content type. It then streams 8 KB chunks and reports progress, pause, cancel,
 * completion or failure to the dispatcher. pause, resume and cancel are meant for other threads:
 * they flip volatile flags, and resume wakes the download thread waiting on this object's monitor.
 */
package com.bradavia.android.weixin.download;

import android.text.TextUtils;

import com.bradavia.android.weixin.download.util.FileNameUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从网络下载文件，并支持断点续传
 */
public class DownloadTask implements Runnable {

	/**
	 * Progress is reported only once more than this many bytes have piled up since the last
	 * report. With 8 KB reads, the 13th chunk (106496 bytes) is the first to cross it.
	 */
	private static final long PROGRESS_THRESHOLD = 100 * 1024L;

	private volatile boolean paused;

	private volatile boolean cancelled;

	// 重试次数
	private int retryCount;

	private DownloadManager dispatcher;

	// 下载任务
	private DownloadTask2 taskInfo;

	// 下载文件的存储路径
	private String filePath;

	DownloadTask(DownloadManager dispatcher, DownloadTask2 taskInfo) {
		this.dispatcher = dispatcher;
		this.taskInfo = taskInfo;

		retryCount = 0;
	}

	/**
	 * Only sets the flag; the download thread stops at its next chunk and then waits inside run.
	 */
	void pause() {
		if (!paused) {
			paused = true;
		}
	}

	void resume() {
		if (paused) {
			paused = false;
			// The notify must be made while holding this object's lock, which the download thread
			// also holds around its wait.
			synchronized (this) {
				notify();
			}
		}
	}

	/**
	 * Calls resume as well, so a paused thread wakes up, sees cancelled at the loop test and
	 * reports cancellation.
	 */
	void cancel() {
		cancelled = true;
		resume();
	}

	@Override
	public void run() {
		while (true) {
			RandomAccessFile output = null;
			HttpURLConnection connection = null;
			InputStream input = null;
			try {
				output = openOutputFile();
				connection = openConnection();
				connection.connect();
				// A 200 reply to a request that carried a Range header means the server is sending
				// the whole body, so the counter and the file position both go back to 0.
				if (taskInfo.getDownloadedSize() != 0
						&& connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
					taskInfo.setDownloadedSize(0);
					output.seek(0);
				}

				taskInfo.setFilePath(filePath);
				// Only the first attempt sets the total, because a resumed 206 reply reports only
				// the remaining length. getContentLength gives -1 when the length is unknown.
				if (taskInfo.getTotalSize() == 0) {
					taskInfo.setTotalSize(connection.getContentLength());
				}

				if (TextUtils.isEmpty(taskInfo.getContentType())) {
					taskInfo.setContentType(connection.getContentType());
				}

				taskInfo.setStatus(DownloadTask2.STATE_DOWNLOADING);
				dispatcher.notifyDownloadStarted(taskInfo);

				input = connection.getInputStream();
				byte[] buffer = new byte[8 * 1024];
				int length;
				long oldSize = taskInfo.getDownloadedSize();
				long newSize = oldSize;
				long time1 = System.currentTimeMillis(), time2;
				// cancelled is checked only between reads, so a blocked read can delay
				// cancellation up to the 30 s read timeout. A chunk read just before a pause is
				// written after resume.
				while (!cancelled && (length = input.read(buffer)) != -1) {
					// This is a loop because wait can return while still paused, for example after
					// an interrupt. Each pass reports the pause again.
					while (paused) {
						// 如果暂停，设置任务状态
						dispatcher.notifyDownloadPaused(taskInfo);

						synchronized (this) {
							try {
								// The flag is checked again under the lock. If resume cleared it
								// and notified before this point, waiting would otherwise block
								// forever.
								if (paused) {
									this.wait();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
								dispatcher.notifyDownloadInterrupted(taskInfo);
							}
						}
					}

					output.write(buffer, 0, length);

					newSize += length;
					// Speed is bytes per second over the interval. For example, 106496 bytes in
					// 500 ms gives 1000 * 106496 / 500 = 212992. Math.max avoids dividing by zero
					// when both timestamps fall in the same millisecond.
					if ((newSize - oldSize) > PROGRESS_THRESHOLD) {
						time2 = System.currentTimeMillis();

						// 平均速度，每秒下载字节数
						long speed = 1000 * (newSize - oldSize)
								/ Math.max(1, time2 - time1);

						time1 = System.currentTimeMillis();
						oldSize = newSize;

						// 更新任务状态
						taskInfo.setDownloadedSize(newSize);
						taskInfo.setSpeed(speed);
						dispatcher.notifyDownloadProgress(taskInfo, newSize, speed);
					}
				}

				// Stores the exact final count, since the last progress update can lag by up to
				// 100 KB.
				taskInfo.setDownloadedSize(newSize);
				if (cancelled) {
					// 取消
					dispatcher.notifyDownloadCancelled(taskInfo);
				} else {
					// 下载完毕
					dispatcher.notifyDownloadCompleted(taskInfo);
				}
				break;
				
			} catch (IOException e) {
				e.printStackTrace();
				// retryCount starts at 0 and is checked before it is incremented. With a
				// configured value of 2, failures 1 to 3 retry and failure 4 is final, so there
				// are at most 4 attempts.
				if (retryCount <= dispatcher.getConfig().getRetryCount()) {
					retryCount++; // 准备重试
				} else {
					// 彻底失败
					dispatcher.notifyDownloadFailed(taskInfo);
					break;
				}
			} finally {
				closeQuietly(input);
				closeQuietly(output);
				if (connection != null) {
					connection.disconnect();
				}
			}

		}
	}

	/**
	 * Opening the file before the connection is required because both read the same downloaded
	 * size: the seek here and the Range header must agree.
	 */
	private RandomAccessFile openOutputFile() throws IOException {
		String fileName = FileNameUtils.getFileName(taskInfo.getUrl());
		File targetFile = new File(dispatcher.getConfig().getDownloadDir(), fileName);

		// 确保文件夹存在
		if (!targetFile.getParentFile().isDirectory()
				&& !targetFile.getParentFile().mkdirs()) {
			throw new IOException("cannot create download folder");
		}

		filePath = targetFile.getAbsolutePath();

		RandomAccessFile output = new RandomAccessFile(targetFile, "rw");
		// "rw" mode keeps existing bytes, so seeking to the recorded size continues the partial
		// file instead of truncating it.
		if (taskInfo.getDownloadedSize() != 0) {
			output.seek(taskInfo.getDownloadedSize());
		}

		return output;
	}

	private HttpURLConnection openConnection() throws IOException {
		URL url = new URL(taskInfo.getUrl());
		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		connection.setConnectTimeout(30 * 1000);
		connection.setReadTimeout(30 * 1000);
		connection.setUseCaches(true);
		if (taskInfo.getDownloadedSize() != 0) {
			// Asks for everything from the offset to the end; for example, 204800 bytes already
			// saved gives "bytes=204800-".
			String range = "bytes=" + taskInfo.getDownloadedSize() + "-";
			connection.setRequestProperty("Range", range);
		}

		return connection;
	}

	/**
	 * Close errors are printed, not thrown, so the finally block can still close the other streams
	 * and disconnect.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
