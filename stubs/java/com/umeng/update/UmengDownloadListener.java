// Stand-in for the Umeng update SDK interface com.umeng.update.UmengDownloadListener.
// The app only clears it (passes null), so it declares no callbacks.
package com.umeng.update;

public interface UmengDownloadListener {
}
