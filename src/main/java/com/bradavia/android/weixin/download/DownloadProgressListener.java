package com.bradavia.android.weixin.download;

/**
 * The listener a configuration gives to tasks added without one of their own.
 */
public interface DownloadProgressListener extends DownloadListener {
}
