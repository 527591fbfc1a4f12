/*
 * One callback for any task's change, sent by TaskStore.update to each registered listener.
 */
package com.bradavia.android.weixin.download;

/**
 * Hears about every task's state changes (on the main thread).
 */
public interface DownloadListener2 {

	void onDownloadStateChanged(DownloadTask2 task);
}
