/*
 * Tracks which button was pressed in the update dialog whose listener checkUpdateFirstTime
 * registers. Types 5, 6 and 7 each log an event under the update-dialog type with their own name
 * resource; any other type is not tracked.
 */
package com.bradavia.android.weixin.ui.act;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;

class UpdateStatusListener implements com.umeng.update.UmengDialogButtonListener {
	final MainActivity activity;

	UpdateStatusListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final int type) {
		switch (type) {
			case 5:
				EventTracker.trackEventByRes(com.bradavia.android.weixin.R.string.event_type_update_dialog, com.bradavia.android.weixin.R.string.event_name_update_dialog_update);
				break;
			case 6:
				EventTracker.trackEventByRes(com.bradavia.android.weixin.R.string.event_type_update_dialog, com.bradavia.android.weixin.R.string.event_name_update_dialog_notnow);
				break;
			case 7:
				EventTracker.trackEventByRes(com.bradavia.android.weixin.R.string.event_type_update_dialog, com.bradavia.android.weixin.R.string.event_name_update_dialog_ignore);
		}
	}

}
