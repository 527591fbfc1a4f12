/*
 * Plain data for one download, read and written by DownloadManager, its downloader and listeners.
 * Only state is volatile, because the notify methods may set it on one thread while the main
 * thread reads it.
 */
package com.bradavia.android.weixin.download;

/**
 * A download: what is fetched, where it is saved, and how far it has got.
 */
public class DownloadTask2 {

	/** Queued, not started yet. */
	public static final int STATE_WAITING = 1;

	/**
	 * Also set by resumeTask before the downloader resumes.
	 */
	public static final int STATE_DOWNLOADING = 2;

	/**
	 * Still counts as active, so addTask will not replace a paused task.
	 */
	public static final int STATE_PAUSED = 4;

	/**
	 * Each state is a separate bit (1, 2, 4 up to 32), though DownloadManager compares them one by
	 * one; an ended task of a key can be added again.
	 */
	public static final int STATE_CANCELLED = 8;

	/** Finished; the file can be installed. */
	public static final int STATE_COMPLETED = 16;

	public static final int STATE_FAILED = 32;

	private String id;

	private String url;

	private String title;

	private String iconUrl;

	private String version;

	private String packageName;

	private String filePath;

	private String contentType;

	private long totalSize;

	private long downloadedSize;

	private long speed;

	private volatile int state;

	/**
	 * @return the key that tells tasks apart: the id
	 */
	public String getKey() {
		// Tasks with the same id count as one task in DownloadManager.
		return id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** An app's name: the title the download manager shows. */
	public void setName(String name) {
		// Writes the same field as setTitle.
		this.title = name;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public long getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}

	public long getDownloadedSize() {
		return downloadedSize;
	}

	/**
	 * While the task is downloading, 0 here makes listeners get onStart instead of onProgress.
	 */
	public void setDownloadedSize(long downloadedSize) {
		this.downloadedSize = downloadedSize;
	}

	public void setSpeed(long speed) {
		this.speed = speed;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Same as setState.
	 */
	public void setStatus(int state) {
		this.state = state;
	}
}
