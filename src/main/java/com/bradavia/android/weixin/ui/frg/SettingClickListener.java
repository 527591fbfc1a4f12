/*
 * Sends clicks on the settings page to the matching action: update check, cache clear, feedback,
 * about, test page, logout dialog or back. Some actions also log an event.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.util.EventTracker;
import com.umeng.update.UmengUpdateAgent;

class SettingClickListener implements View.OnClickListener
{
	final SettingFragment fragment;

	SettingClickListener(SettingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{

		switch (view.getId())
		{
		case R.id.rel_setting_update:
			// The fragment's own checkUpdate runs first, and then the Umeng agent forces an update
			// check. The agent's answer reaches a listener such as AppUpdateListener.
			fragment.checkUpdate();
			// 友盟检查更新
			UmengUpdateAgent.forceUpdate(fragment.getActivity());

			// 统计数据
			EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_update);

			break;

		case R.id.rel_setting_cache:
			fragment.confirmClearCache();
			break;

		// Feedback opens a fixed address with ispic=1 in the query.
		case R.id.txv_setting_feed_back:
			// 反馈
			String url = "http://feedback.example/feedback?ispic=1";
			PageRouter.openFeedBack(fragment.getActivity(), url);
			// 统计数据
			EventTracker.logEventRes(R.string.event_type_setting, R.string.event_name_setting_feedback);

			break;

		case R.id.txv_setting_about:
			PageRouter.openAbout(fragment.getActivity());
			break;

		case R.id.txv_setting_test:
			// Opens the host-testing page, TesttingFragment, with no arguments.
			PageRouter.startFragment(fragment.getActivity(), TesttingFragment.class.getName(), null);
			break;

		case R.id.btn_setting_login_out:
			fragment.showLoginOutDialog();
			break;

		// With no break here, control falls through to default, which only breaks.
		case R.id.imb_back:
			fragment.goBack();

		default:
			break;
		}
	}
}
