/*
 * Handles a tap on a report reason: it toggles the row's checkbox, stores the new state for that
 * position, clears the other selections, and redraws the list. It relies on the row view carrying
 * the ViewHolder tag set in ReportAdapter.getView.
 */
package com.bradavia.android.weixin.ui.popup;

import android.view.View;
import android.widget.AdapterView;

/**
 * @Doc 举报元素点击监听器
 */
class ReportItemClickListener implements AdapterView.OnItemClickListener
{

	final ReportDialog dialog;

	ReportItemClickListener(ReportDialog dialog)
	{
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		ReportDialog.ReportAdapter.ViewHolder viewHolder = (ReportDialog.ReportAdapter.ViewHolder) view.getTag();

		viewHolder.checkBox.toggle();

		this.dialog.checkedStates.put(position, viewHolder.checkBox.isChecked());
		this.dialog.uncheckOthers(position);

		this.dialog.adapter.notifyDataSetChanged();
	}
}
