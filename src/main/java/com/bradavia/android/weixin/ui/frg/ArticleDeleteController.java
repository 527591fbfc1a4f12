/*
 * Wraps the list screen whose download tasks can be picked for deletion. Host describes that
 * screen: the tasks picked in edit mode, the list adapter, a loaded flag, and how to reload and
 * redraw the edit controls once tasks are gone.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.adapter.BaseListAdapter;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the list screen whose selected download tasks {@link DeleteTask} removes.
 */
class ArticleDeleteController {

	final Host fragment;

	ArticleDeleteController(Host fragment) {
		this.fragment = fragment;
	}

	/**
	 * A list screen of download tasks with an edit mode: the tasks picked for deletion, its
	 * adapter, and how it redraws after a deletion.
	 */
	abstract static class Host extends MultiStateFragment {
		/**
		 * The tasks picked in edit mode. The list is created with the host and is never null.
		 */
		final List<DownloadTask2> selectedItems = new ArrayList<DownloadTask2>();
		boolean isLoaded;
		BaseListAdapter<DownloadTask2> adapter;

		abstract void reloadData();

		abstract void updateEditState();
	}
}
