/*
 * Shows a static about screen with a fixed title and a back button wired to a listener built with
 * this fragment. It also shows a version line filled from the app's version name.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.DeviceIdUtils;

public class AbountMeFragment extends BaseFragment {

	private View.OnClickListener backClickListener = new AboutMeBackListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_about_me, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		TextView titleText = (TextView) view.findViewById(R.id.txv_back_title);
		titleText.setText("关于我们");

		view.findViewById(R.id.imb_back).setOnClickListener(backClickListener);
		TextView versionText = (TextView) view.findViewById(R.id.txv_app_version);
		// The version name is the format argument of R.string.app_version, so the resource's
		// placeholder decides the final text.
		versionText.setText(getString(R.string.app_version, DeviceIdUtils.getVersionName()));
	}
}
