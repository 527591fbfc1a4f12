/*
 * Lists every task held by the shared DownloadManager, split into finished and unfinished lists,
 * and lets the user delete tasks. refreshData pulls all tasks, partitions them on STATE_COMPLETED,
 * updates both count labels, hands each list to its adapter, and runs once the view exists.
 * toggleEdit switches the downloaded list into an edit mode that shows a delete bar and hides the
 * unfinished list. deleteAll and deleteSelected both check for an empty list and show a toast when
 * there is nothing to delete. Actual deletion goes through deleteTasks, which hands the work to a
 * background thread. The manager listener is added in onCreate and removed in onDestroy.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.DownloadedAdapter;
import com.bradavia.android.weixin.adapter.ToDownloadAdapter;
import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * apk下载管理
 * 
 */
public class ApkDownloadManagerFragment extends BaseFragment {
	// field
	private List<DownloadTask2> toDownloadTasks = new ArrayList<DownloadTask2>();// 未下载完成的task
	private List<DownloadTask2> downloadedTasks = new ArrayList<DownloadTask2>();// 已下载完成的task
	/**
	 * Starts false and only toggleEdit flips it; it drives the operate icon, the delete bar, the
	 * unfinished list's visibility and the downloaded adapter's edit mode.
	 */
	private boolean editMode;// 已下载列表编辑模式
	// ui
	private ListView listViewDownloaded;// 已下载列表
	private ListView listViewToDownload;// 待下载列表
	private TextView downloadedCountText;// 已下载的数量显示
	private TextView toDownloadCountText;// 待下载的数量显示
	private ImageButton operateButton;// 操作按钮(非编辑模式可变删除模式)
	private LinearLayout deleteLayout;// 删除布局
	// listener
	private View.OnClickListener clickListener = new ApkDownloadManagerClickListener(this);
	/**
	 * Kept as one instance so removeListener in onDestroy and deleteTasks receives the same object
	 * that onCreate registered.
	 */
	DownloadListener2 downloadListener = new ApkDownloadListener(this);
	// adapter
	DownloadedAdapter downloadedAdapter;
	ToDownloadAdapter toDownloadAdapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in onCreate rather than with the view, so it stays attached for the
		// fragment's whole life, across view recreation.
		DownloadManager.getInstance().addListener(downloadListener);
	}

	@Override
	public void onDestroy() {
		DownloadManager.getInstance().removeListener(downloadListener);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_apk_download_manager, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Must follow initViews, because refreshData writes to the count texts and adapters that
		// initViews creates.
		refreshData();
	}

	private void initViews(View view) {
		listViewDownloaded = (ListView) view.findViewById(R.id.lsv_apk_is_download);
		listViewToDownload = (ListView) view.findViewById(R.id.lsv_apk_to_download);
		downloadedCountText = (TextView) view.findViewById(R.id.txv_apk_has_download_count);
		toDownloadCountText = (TextView) view.findViewById(R.id.txv_apk_to_download_count);
		operateButton = (ImageButton) view.findViewById(R.id.imb_download_manager_operate);
		deleteLayout = (LinearLayout) view.findViewById(R.id.lin_apk_download_delete);

		view.findViewById(R.id.imb_download_manager_back).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_apk_download_delete_all).setOnClickListener(clickListener);
		view.findViewById(R.id.btn_apk_download_delete_select).setOnClickListener(clickListener);
		operateButton.setOnClickListener(clickListener);

		downloadedAdapter = new DownloadedAdapter(getActivity());
		listViewDownloaded.setAdapter(downloadedAdapter);

		toDownloadAdapter = new ToDownloadAdapter(getActivity(), this);
		listViewToDownload.setAdapter(toDownloadAdapter);
		updateOperateIcon();
	}

	/**
	 * 刷新数据
	 */
	final void refreshData() {
		FragmentActivity context = getActivity();

		// Without an activity the inflater for the empty view cannot be built, so nothing is
		// refreshed.
		if (TypeCheckUtils.isNull(context)) {
			return;
		}

		// 获取所有的下载task
				List<DownloadTask2>  downloadTasks = DownloadManager.getInstance().getAllTasks();
				// Both lists are cleared before repartitioning, so calling refreshData again does
				// not duplicate tasks.
				downloadedTasks.clear();
				toDownloadTasks.clear();
				
				
		// 把task分到对应的分类
				for (DownloadTask2 task : downloadTasks) {
					// Every state other than STATE_COMPLETED, including paused, failed and
					// downloading, counts as still to download.
					if (task.getState() == DownloadTask2.STATE_COMPLETED) {
						downloadedTasks.add(task);
					} else {
						toDownloadTasks.add(task);
					}
				}

		// 已下载数量的显示
				if (TypeCheckUtils.isNotEmpty(downloadedTasks)) {
					downloadedCountText.setText("（" + downloadedTasks.size() + "）");
				} else {
					downloadedCountText.setText("（0）");
				}

		// 待下载
				if (TypeCheckUtils.isNotEmpty(toDownloadTasks)) {
					toDownloadCountText.setText("（" + toDownloadTasks.size() + "）");
				} else {
					toDownloadCountText.setText("（0）");
				}

		// 更新列表显示
				downloadedAdapter.setTasks(downloadedTasks);
				toDownloadAdapter.setTasks(toDownloadTasks);

		// 如果两个列表都为空，显示空视图
				if (TypeCheckUtils.isEmpty(downloadedTasks) && TypeCheckUtils.isEmpty(toDownloadTasks)) {
					View emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_apk_download,
							listViewDownloaded, false);

					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					((LinearLayout) listViewDownloaded.getParent()).addView(emptyView, layoutParams);
					listViewDownloaded.setEmptyView(emptyView);
				}

		// 更新下载的显示
		updateToDownloadVisibility();
	}

	/**
	 * 更新操作按钮图标
	 */
	private void updateOperateIcon() {
		// The activity check keeps icon changes from running after the fragment is detached.
		if (!TypeCheckUtils.isNull(this.getActivity())) {
			if (editMode) {
				operateButton.setImageResource(R.drawable.ic_apk_download_manager_delete_normal);
			} else {
				operateButton.setImageResource(R.drawable.ic_apk_download_manager_editor_normal);
			}
		}

	}

	/**
	 * 操作点击
	 */
	final void toggleEdit() {
		if (TypeCheckUtils.isNull(this.getActivity())) {
			return;
		}

		// Edit mode cannot be entered while both adapters are empty, but leaving it is always
		// allowed, because the check requires !editMode.
		if (!editMode && downloadedAdapter.getCount() == 0 && toDownloadAdapter.getCount() == 0) {
			ToastUtils.show("没有下载");
			return;
		}

		editMode = !editMode;

		updateOperateIcon();
		deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
		// Entering edit mode shows the delete bar and hides the unfinished list; leaving it
		// restores both.
		listViewToDownload.setVisibility(editMode ? View.GONE : View.VISIBLE);

		downloadedAdapter.setEditMode(editMode);
		// After leaving edit mode the unfinished list was just made visible; this call hides it
		// again if its adapter has no items.
		this.updateToDownloadVisibility();
	}

	/**
	 * 删除全部点击
	 */
	final void deleteAll() {
		FragmentActivity context = this.getActivity();
		if (TypeCheckUtils.isNull(context)) {
			return;
		}

		// Only the downloaded adapter's tasks are taken, so unfinished downloads are not part of
		// delete-all.
		LinkedList<DownloadTask2> allDownloadTask = downloadedAdapter.getAllTasks();
		if (TypeCheckUtils.isEmpty(allDownloadTask)) {
			ToastUtils.show("没有任何下载");
			return;
		}

		// 构建dialog
		MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(context);
		// Nothing is deleted here: the task list goes to ConfirmDeleteAllListener for the OK
		// button, and Cancel gets no listener.
		dialogBuilder.setTitleRes(R.string.label_delete_all_download_apk_title)
				.setMessageRes(R.string.label_delete_all_download_apk_message)
				.setPositiveButtonRes(android.R.string.ok, new ConfirmDeleteAllListener(this, allDownloadTask))
				.setNegativeButtonRes(android.R.string.cancel, null)
				.create().show();
	}

	/**
	 * 删除已选中
	 */
	final void deleteSelected() {
		if (TypeCheckUtils.isNull(this.getActivity())) {
			return;
		}

		// The selection is kept by the downloaded adapter, which is in edit mode when the delete
		// bar is visible.
		List<DownloadTask2> deleteTasks = downloadedAdapter.getSelectedTasks();
		if (TypeCheckUtils.isEmpty(deleteTasks)) {
			ToastUtils.show("未选中任何项");
			return;
		}

		deleteTasks(deleteTasks);
	}

	/**
	 * 编辑模式或无待下载项时隐藏待下载列表
	 */
	final void updateToDownloadVisibility() {
		// Only ever hides the list; making it visible again is done by toggleEdit.
		if (!TypeCheckUtils.isNull(getActivity()) && (editMode || toDownloadAdapter.getCount() == 0)) {
			listViewToDownload.setVisibility(View.GONE);
		}

	}

	/**
	 * 删除指定的task
	 * 
	 * @param deleteTasks
	 */
	void deleteTasks(List<DownloadTask2> deleteTasks) {
		FragmentActivity context = getActivity();

		// An empty list returns before any dialog is shown, so no loading dialog appears without
		// work.
		if (TypeCheckUtils.isNull(context) || TypeCheckUtils.isEmpty(deleteTasks)) {
			return;
		}

		LoadingDialog.show(context);
		// The loading dialog and listener removal happen on the UI thread before the runnable
		// starts; the runnable gets this fragment, the task list and the activity.
		DownloadManager.getInstance().removeListener(downloadListener);
		Thread thread = new Thread(new DeleteTasksRunnable(this, deleteTasks, context));
		thread.start();
	}

	/**
	 * Wraps a single task in a one-element list so it follows the same path as bulk deletion; a
	 * null task is ignored.
	 */
	public void deleteTask(DownloadTask2 task) {
		if (TypeCheckUtils.isNull(task)) {
			return;
		}
		List<DownloadTask2> deleteTasks = new ArrayList<DownloadTask2>();
		deleteTasks.add(task);
		deleteTasks(deleteTasks);
	}
}
