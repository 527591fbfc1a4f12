/*
 * Handles taps on MainActivity's four bottom tabs. Each tab maps to a fragment class name that
 * serves as the tag, marks itself selected and the other three unselected, and asks the activity
 * to show that fragment.
 */
package com.bradavia.android.weixin.ui.act;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.frg.FindFragment;
import com.bradavia.android.weixin.ui.frg.MainFragment;
import com.bradavia.android.weixin.ui.frg.MyInfoFragment;
import com.bradavia.android.weixin.ui.frg.MyRssContainerFragment;
import com.tandy.android.fw2.utils.ObjectUtils;

class MainTabClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		// Stays null for any other view id, which skips the switch below.
		String tag = null;
		switch (v.getId()) {
			case R.id.txv_main_top:
				tag = MainFragment.class.getName();
				activity.findTab.setSelected(false);
				activity.rssTab.setSelected(false);
				activity.myTab.setSelected(false);
				activity.topTab.setSelected(true);
				break;
			case R.id.txv_main_rss:
				tag = MyRssContainerFragment.class.getName();
				activity.findTab.setSelected(false);
				activity.rssTab.setSelected(true);
				activity.myTab.setSelected(false);
				activity.topTab.setSelected(false);
				break;
			case R.id.txv_main_find:
				tag = FindFragment.class.getName();
				activity.findTab.setSelected(true);
				activity.rssTab.setSelected(false);
				activity.myTab.setSelected(false);
				activity.topTab.setSelected(false);
				break;
			case R.id.txv_main_my:
				tag = MyInfoFragment.class.getName();
				activity.findTab.setSelected(false);
				activity.rssTab.setSelected(false);
				activity.myTab.setSelected(true);
				activity.topTab.setSelected(false);
		}
		if (ObjectUtils.isNotEmpty(tag)) {
			// switchFragment ignores the tag already shown, so tapping the current tab only sets
			// the selection states again.
			activity.switchFragment(tag);
		}
	}

}
