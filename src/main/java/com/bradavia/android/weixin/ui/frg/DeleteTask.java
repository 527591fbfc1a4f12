/*
 * Finishes deleting the fragment's selected items. It removes them through the DownloadManager
 * singleton, closes the loading dialog, reloads and refreshes the fragment reached through its
 * controller, then toasts.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

class DeleteTask implements Runnable {
	
	final ArticleDeleteController controller;
	
	DeleteTask(ArticleDeleteController controller) {
		this.controller = controller;
	}

	@Override
	public void run() {
		DownloadManager.getInstance().remove(controller.fragment.selectedItems);
		LoadingDialog.dismiss();
		// The reload comes after the removal, so the empty-view check below sees the list without
		// the deleted items.
		controller.fragment.reloadData();
		controller.fragment.updateEditState();
		// 列表已空时显示空视图
		if (controller.fragment.isLoaded && ObjectUtils.isEmpty(controller.fragment.adapter.getItems())) {
			controller.fragment.showEmptyView();
		}
		ToastUtils.show("删除成功");		
	}

}
