// Stand-in for the Umeng update SDK interface com.umeng.update.UmengUpdateListener.
// Status: 0 update available, 1 no update, 2 no Wi-Fi, 3 time-out.
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int status, UpdateResponse response);
}
