/*
 * Lists finished download tasks as checkable text rows, and turns a row tap into either an apk
 * install or a selection toggle for that task. The owner pushes a fresh list through setTasks and
 * switches modes with setEditMode. getView reads tasks, selectedTasks and editMode, and the shared
 * onClick finds the task from the tag that getView put on the row. A selection lasts only for one
 * edit session, because entering or leaving edit mode clears it.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.bradavia.android.weixin.download.DownloadTask2;
import com.bradavia.android.weixin.util.EventTracker;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Finished downloads: a tap installs the apk, or in edit mode selects the row for deletion.
 */
public class DownloadedAdapter extends BaseAdapter implements View.OnClickListener {

	private final Context context;
	/**
	 * The adapter keeps its own copy: setTasks replaces its content and getAllTasks hands out a
	 * copy, so callers never change it directly.
	 */
	private final LinkedList<DownloadTask2> tasks = new LinkedList<DownloadTask2>();
	private final List<DownloadTask2> selectedTasks = new ArrayList<DownloadTask2>();
	private boolean editMode;

	public DownloadedAdapter(Context context) {
		this.context = context;
	}

	public void setTasks(List<DownloadTask2> list) {
		tasks.clear();
		tasks.addAll(list);
		// Drops selections (compared by equals) for tasks that are no longer listed, so a removed
		// task cannot stay selected.
		selectedTasks.retainAll(tasks);
		notifyDataSetChanged();
	}

	public LinkedList<DownloadTask2> getAllTasks() {
		return new LinkedList<DownloadTask2>(tasks);
	}

	public List<DownloadTask2> getSelectedTasks() {
		return new ArrayList<DownloadTask2>(selectedTasks);
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		selectedTasks.clear();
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
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
			// The listener is attached once per inflated row. Rows are recycled, so the task is
			// read from the tag at click time rather than captured here.
			convertView.setOnClickListener(this);
		}
		DownloadTask2 task = getItem(position);
		CheckedTextView textView = (CheckedTextView) convertView;
		textView.setTag(task);
		textView.setText(task.getTitle());
		// The check mark is reset on every bind because a recycled row may still show another
		// task's state; 0 removes the mark outside edit mode.
		textView.setCheckMarkDrawable(editMode ? android.R.drawable.checkbox_off_background : 0);
		if (editMode && selectedTasks.contains(task)) {
			textView.setCheckMarkDrawable(android.R.drawable.checkbox_on_background);
		}
		return convertView;
	}

	@Override
	public void onClick(View view) {
		DownloadTask2 task = (DownloadTask2) view.getTag();
		if (!editMode) {
			EventTracker.installApk(context, task.getFilePath());
			return;
		}
		// remove returns false when the task was not selected, so one tap adds it and the next tap
		// removes it.
		if (!selectedTasks.remove(task)) {
			selectedTasks.add(task);
		}
		notifyDataSetChanged();
	}
}
