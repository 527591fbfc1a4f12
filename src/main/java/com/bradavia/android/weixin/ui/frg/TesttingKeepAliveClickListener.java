/*
 * Stores the keep-alive checkbox state in preferences whenever it is clicked.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.CheckBox;

import com.tandy.android.fw2.utils.PrefsManager;

class TesttingKeepAliveClickListener implements View.OnClickListener
{
	final CheckBox		   box;
	final TesttingFragment fragment;

	TesttingKeepAliveClickListener(TesttingFragment fragment, CheckBox box)
	{
		this.fragment = fragment;
		this.box = box;
	}

	@Override
	public void onClick(View view)
	{
		// The state is read from the box given to the constructor, not from the view that was
		// clicked.
		PrefsManager.getInstance().putBoolean("KEY_IS_ENABLE_KEEY_ALIVE", box.isChecked());
	}
}
