package com.bradavia.android.weixin.widget.listviewfilter;

import android.view.View;

/**
 * Adapter side of PinnedHeaderListView.
 */
public interface PinnedHeaderAdapter {

	/**
	 * For the row at dataPosition (adapter position without list headers): 0 no pinned header
	 * (the row is a section row itself), 1 pinned header at the top, 2 pinned header pushed up by
	 * the next section (the row is the last of its section).
	 */
	int getSectionType(int dataPosition);

	/**
	 * Fills the pinned header for the section of firstVisiblePosition.
	 */
	void updatePinnedHeader(View header, int firstVisiblePosition);
}
