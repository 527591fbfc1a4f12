/*
 * Refills the area spinner whenever a city is chosen in the apply form's city spinner. It works
 * through the fragment's fields, so the fragment's cityAdapter, areaAdapter, locationParser and
 * areaSpinner must be set before this listener is attached.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

/**
 * 城市选择点击
 * @ClassName:ApplyCategorySpinnerListener
 * 
 */
class ApplyCategorySpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final FindApplyIncludeFragment fragment;
	
	ApplyCategorySpinnerListener(FindApplyIncludeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 根据选择,刷新地区列表
		final String type = (String) fragment.cityAdapter.getItem(position);
		// The area list is cleared before appending, so areas of the previously chosen city do not
		// remain mixed in.
		fragment.areaAdapter.clearItems();
		fragment.areaAdapter.appendAll(fragment.locationParser.getCityNames(type));
		// 设置视图第一项为默认选中
		fragment.areaSpinner.setSelection(0);
		
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
