/*
 * Runs the test page's buttons. Save applies the typed API host, stores it as the current host and
 * appends it to a numbered history. Clear wipes the history, and back leaves the page.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.SharedPreferences;
import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.ToastUtils;

class TesttingClickListener implements View.OnClickListener
{
	final TesttingFragment fragment;

	TesttingClickListener(TesttingFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_testting:// 添加记录
			// The trimmed text becomes the live API host right away. The same text is also saved
			// under TEST_HOST.
			ProjectConstants.Url.setAPI_HOST(fragment.urlEdit.getText().toString().trim());

			PrefsManager.getInstance().putString("TEST_HOST", fragment.urlEdit.getText().toString().trim());

			ToastUtils.showLong("测试地址    " + ProjectConstants.Url.getAPI_HOST());

			SharedPreferences.Editor editor = fragment.prefs.edit();

			// The count goes up before use, so entries are stored as "1", "2" and so on. For
			// example, a count of 2 becomes 3, num is set to 3, and key "3" holds the host.
			fragment.count++;

			editor.putInt("num", fragment.count);
			editor.putString(String.valueOf(fragment.count), ProjectConstants.Url.getAPI_HOST());
			editor.commit();

			// The in-memory list and the stored history grow together, so both keep the same
			// order.
			fragment.urls.add(ProjectConstants.Url.getAPI_HOST());

			fragment.adapter.notifyDataSetChanged();
					
			break;

		case R.id.btn_testting_clear:// 清除历史记录
			SharedPreferences.Editor editor1 = fragment.prefs.edit();
			// This wipes every key in prefs, including num, so the count starts again.
			editor1.clear();
			fragment.count = 0;
			editor1.commit();

			fragment.urls.clear();
			fragment.adapter.notifyDataSetChanged();
			break;

		case R.id.imb_back:
			fragment.goBack();
			break;

		default:
			break;
		}

	}
}
