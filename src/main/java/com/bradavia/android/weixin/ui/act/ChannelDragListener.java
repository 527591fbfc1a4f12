package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.widget.DragGridView;

class ChannelDragListener implements DragGridView.DragGridViewListener {
	final ChannelManagerActivity activity;

	ChannelDragListener(final ChannelManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onDragBegin() {
		// Dragging is refused while the added adapter is editing. Otherwise toggleEditMode(false)
		// runs before the drag starts.
		if (activity.addedAdapter.isEditing()) {
			return false;
		}
		activity.toggleEditMode(false);
		return true;
	}
}
