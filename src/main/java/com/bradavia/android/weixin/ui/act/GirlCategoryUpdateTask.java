/*
 * Runs on the UI thread, where it replaces the whole contents of the activity's category adapter
 * with the list built by GirlCategoryLoadTask; it reaches the activity through that task.
 */
package com.bradavia.android.weixin.ui.act;

import java.util.List;

class GirlCategoryUpdateTask implements Runnable {
	final GirlCategoryLoadTask parentTask;
	final List categories;

	GirlCategoryUpdateTask(final GirlCategoryLoadTask parentTask, final List categories) {
		this.parentTask = parentTask;
		this.categories = categories;
	}

	@Override
	public void run() {
		parentTask.activity.categoryAdapter.replaceAll(categories);
	}
}
