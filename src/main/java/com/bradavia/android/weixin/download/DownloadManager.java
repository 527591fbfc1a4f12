/*
 * Holds tasks by key in TaskStore and drives them through a Downloader taken from the
 * configuration. A state change is written on the task by addTask, resumeTask or a notify method;
 * deliver then posts it, with the task's listener, to the main thread. The manager's lock guards
 * the config and the per-task listeners, while TaskStore has its own lock for the task map. The
 * global listeners sit in a copy-on-write list.
 */
package com.bradavia.android.weixin.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the download tasks, starts, pauses, resumes and removes them, and tells listeners about
 * every change on the main thread: the task's own listener and every {@link DownloadListener2}.
 */
public class DownloadManager {

	/**
	 * Created on the first getInstance; that method is synchronized so only one instance is made.
	 */
	private static DownloadManager instance;

	/** The tasks by key, in the order they were added. */
	final TaskStore taskStore = new TaskStore();

	/**
	 * The listener chosen when a task is added; deliver reads it for every update of that key.
	 */
	private final Map<String, DownloadListener> taskListeners = new HashMap<String, DownloadListener>();

	/**
	 * Copy-on-write lets listeners be added or removed from any thread while TaskStore.update is
	 * looping over them.
	 */
	private final List<DownloadListener2> listeners = new CopyOnWriteArrayList<DownloadListener2>();

	private final Handler handler = new Handler(Looper.getMainLooper());

	private DownloadConfig config;

	private DownloadManager() {
	}

	public static synchronized DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}

	/**
	 * Sets the configuration; without one the defaults of {@link DownloadConfig#create} apply.
	 */
	public synchronized void init(DownloadConfig config) {
		this.config = config;
	}

	synchronized DownloadConfig getConfig() {
		if (config == null) {
			// Built once, on first use, when init was never called.
			config = DownloadConfig.create(this);
		}
		return config;
	}

	public void addTask(DownloadTask2 task) {
		addTask(task, null);
	}

	/**
	 * Queues a task; a task of the same key that is still queued, running or paused is kept
	 * instead.
	 */
	public void addTask(DownloadTask2 task, DownloadListener listener) {
		if (task == null) {
			return;
		}
		synchronized (this) {
			DownloadTask2 known = taskStore.get(task.getKey());
			// A completed, cancelled or failed task of the same key is replaced and downloaded
			// again; an active one keeps its listener and is not restarted.
			if (known != null && isActive(known)) {
				return;
			}
			// The listener is stored before the first deliver so the waiting update already
			// reaches it.
			taskListeners.put(task.getKey(), listener != null ? listener : getConfig().getListener());
		}
		task.setState(DownloadTask2.STATE_WAITING);
		taskStore.put(task);
		deliver(task);
		getConfig().getOrCreateDownloader(this).download(task);
	}

	public DownloadTask2 getTask(String key) {
		return taskStore.get(key);
	}

	public DownloadTask2 findTask(String key) {
		return taskStore.get(key);
	}

	/**
	 * Returns a copy, so later adds and removes don't change a list already handed out.
	 */
	public List<DownloadTask2> getAllTasks() {
		return taskStore.getAll();
	}

	public void pauseTask(DownloadTask2 task) {
		if (task != null) {
			// The state is not changed here; that is left to the downloader.
			getConfig().getOrCreateDownloader(this).pause(task);
		}
	}

	/**
	 * Continues a paused task, or downloads a stopped one again from where its file ends.
	 */
	public void resumeTask(DownloadTask2 task) {
		if (task == null) {
			return;
		}
		Downloader downloader = getConfig().getOrCreateDownloader(this);
		// Listeners hear DOWNLOADING before the downloader acts; when resume returns false, the
		// task goes to download instead.
		task.setState(DownloadTask2.STATE_DOWNLOADING);
		deliver(task);
		if (!downloader.resume(task)) {
			downloader.download(task);
		}
	}

	/**
	 * Cancels the tasks and deletes them and their files.
	 */
	public void remove(Collection<DownloadTask2> tasks) {
		if (tasks == null) {
			return;
		}
		Downloader downloader = getConfig().getOrCreateDownloader(this);
		// Iterates a copy so the caller's collection may change during removal without breaking
		// the loop.
		for (DownloadTask2 task : new ArrayList<DownloadTask2>(tasks)) {
			// Cancels first; the cancelled update that follows finds the key gone, so
			// TaskStore.update does not store the task again.
			downloader.cancel(task);
			taskStore.remove(task);
			synchronized (this) {
				taskListeners.remove(task.getKey());
			}
			if (task.getFilePath() != null) {
				new File(task.getFilePath()).delete();
			}
		}
	}

	public void addListener(DownloadListener2 listener) {
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeListener(DownloadListener2 listener) {
		listeners.remove(listener);
	}

	void notifyDownloadStarted(DownloadTask2 task) {
		task.setState(DownloadTask2.STATE_DOWNLOADING);
		deliver(task);
	}

	/**
	 * 512000 of 1024000 bytes reaches the task's listener as onProgress(task, 1024000, 512000).
	 */
	void notifyDownloadProgress(DownloadTask2 task, long downloaded, long speed) {
		task.setDownloadedSize(downloaded);
		task.setSpeed(speed);
		task.setState(DownloadTask2.STATE_DOWNLOADING);
		deliver(task);
	}

	void notifyDownloadPaused(DownloadTask2 task) {
		task.setState(DownloadTask2.STATE_PAUSED);
		deliver(task);
	}

	/**
	 * The paused transfer's wait was interrupted; it stays paused.
	 */
	void notifyDownloadInterrupted(DownloadTask2 task) {
		task.setState(DownloadTask2.STATE_PAUSED);
		deliver(task);
	}

	void notifyDownloadCancelled(DownloadTask2 task) {
		task.setState(DownloadTask2.STATE_CANCELLED);
		deliver(task);
	}

	void notifyDownloadCompleted(DownloadTask2 task) {
		task.setState(DownloadTask2.STATE_COMPLETED);
		deliver(task);
	}

	void notifyDownloadFailed(DownloadTask2 task) {
		task.setState(DownloadTask2.STATE_FAILED);
		deliver(task);
	}

	static boolean isActive(DownloadTask2 task) {
		int state = task.getState();
		// Waiting, downloading and paused count as active; the other three states count as ended
		// for addTask and TaskStore.update.
		return state == DownloadTask2.STATE_WAITING || state == DownloadTask2.STATE_DOWNLOADING
				|| state == DownloadTask2.STATE_PAUSED;
	}

	private void deliver(DownloadTask2 task) {
		DownloadListener listener;
		synchronized (this) {
			// The listener is picked on the calling thread; after remove it is null.
			listener = taskListeners.get(task.getKey());
		}
		// The task itself is posted, not a copy, so the main thread sees its fields as they are
		// when the post runs.
		handler.post(new DeliveryTask(this, task, listener));
	}

	/**
	 * The tasks by key; an update stores the task and tells the {@link DownloadListener2}s.
	 */
	final class TaskStore {

		private final Map<String, DownloadTask2> tasks = new LinkedHashMap<String, DownloadTask2>();

		void update(DownloadTask2 task) {
			synchronized (this) {
				if (tasks.containsKey(task.getKey()) || isActive(task)) {
					// a task removed meanwhile is not stored again
					tasks.put(task.getKey(), task);
				}
			}
			// Listeners run outside the store's lock, on every update, whether or not the task was
			// stored.
			for (DownloadListener2 listener : listeners) {
				listener.onDownloadStateChanged(task);
			}
		}

		synchronized void put(DownloadTask2 task) {
			// Replaces any task of the same key; LinkedHashMap keeps the key in its original place
			// in the order.
			tasks.put(task.getKey(), task);
		}

		synchronized DownloadTask2 get(String key) {
			return tasks.get(key);
		}

		synchronized List<DownloadTask2> getAll() {
			// The copy lists tasks in the order their keys were first added.
			return new ArrayList<DownloadTask2>(tasks.values());
		}

		synchronized void remove(DownloadTask2 task) {
			tasks.remove(task.getKey());
		}
	}
}
