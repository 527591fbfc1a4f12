package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.widget.DragGridView;

class ChannelDragListener implements DragGridView.DragGridViewListener {
	final ChannelManagerActivity activity;

	ChannelDragListener(final ChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDragBegin() {
		// Dragging is refused while a channel is flying between the grids. A drag outside edit
		// mode switches edit mode on first.
		if (activity.busy) {
			return false;
		}
		if (!activity.addedAdapter.isEditMode())
			activity.toggleEditMode(false);
		return true;
	}
}
