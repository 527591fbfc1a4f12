/*
 * Lists unfinished download tasks as two-line rows: the title, then a state label with a
 * percentage. setTasks replaces the list and redraws. A tap pauses a task that is downloading or
 * waiting and resumes any other through DownloadManager; a long tap passes the task to the
 * fragment's deleteTask. Both handlers read the task from the row tag set in getView, because one
 * listener pair serves every recycled row.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.ui.frg.ApkDownloadManagerFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads not finished yet, with their progress: a tap pauses or resumes one, a long tap deletes
 * it.
 */
public class ToDownloadAdapter extends BaseAdapter implements View.OnClickListener, View.OnLongClickListener {

	private final Context context;
	private final ApkDownloadManagerFragment fragment;
	/**
	 * The adapter's own copy, replaced whole by setTasks; the caller's list is not kept.
	 */
	private final List<DownloadTask2> tasks = new ArrayList<DownloadTask2>();

	public ToDownloadAdapter(Context context, ApkDownloadManagerFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	public void setTasks(List<DownloadTask2> list) {
		tasks.clear();
		tasks.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tasks.size();
	}

	@Override
	public DownloadTask2 getItem(int position) {
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
			convertView.setOnClickListener(this);
			convertView.setOnLongClickListener(this);
		}
		DownloadTask2 task = getItem(position);
		convertView.setTag(task);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(task.getTitle());
		// The percentage is 0 when the total size is 0 or less, which avoids dividing by zero.
		// Multiplying by 100 before dividing keeps the integer result exact, e.g. 3 of 8 gives
		// 300/8 = 37.
		int percent = task.getTotalSize() > 0 ? (int) (task.getDownloadedSize() * 100 / task.getTotalSize()) : 0;
		// Waiting counts as downloading for this label, which matches onClick pausing in both
		// states.
		String state = task.getState() == DownloadTask2.STATE_DOWNLOADING || task.getState() == DownloadTask2.STATE_WAITING ? "下载中" : "已暂停";
		((TextView) convertView.findViewById(android.R.id.text2)).setText(state + " " + percent + "%");
		return convertView;
	}

	@Override
	public void onClick(View view) {
		DownloadTask2 task = (DownloadTask2) view.getTag();
		// Every state other than downloading or waiting leads to resumeTask.
		if (task.getState() == DownloadTask2.STATE_DOWNLOADING || task.getState() == DownloadTask2.STATE_WAITING) {
			DownloadManager.getInstance().pauseTask(task);
		} else {
			DownloadManager.getInstance().resumeTask(task);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		fragment.deleteTask((DownloadTask2) view.getTag());
		// Returning true consumes the long press, so the click handler does not also fire.
		return true;
	}
}
