/*
 * Works out the landing point for the channel fly animation.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.GridView;

/**
 * Where a channel flying into a grid lands: the window position of that grid's last cell.
 */
final class ChannelFlyTarget {

	private ChannelFlyTarget() {
	}

	static int[] lastCellLocation(GridView grid) {
		int[] location = new int[2];
		// getChildAt returns null for -1, so an empty grid falls back to the grid's own corner.
		// Only laid-out cells count.
		View lastCell = grid.getChildAt(grid.getChildCount() - 1);
		(lastCell != null ? lastCell : grid).getLocationInWindow(location);
		return location;
	}
}
