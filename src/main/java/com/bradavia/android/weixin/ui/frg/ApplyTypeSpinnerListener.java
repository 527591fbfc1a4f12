/*
 * Records the area chosen in the apply form's area spinner as the fragment's defaultCity, read
 * from areaAdapter at the selected position.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

/**
 * 分类下属地区选择点击
 * @ClassName:ApplyTypeSpinnerListener
 * 
 */
class ApplyTypeSpinnerListener implements AdapterView.OnItemSelectedListener {
	
	final FindApplyIncludeFragment fragment;
	
	ApplyTypeSpinnerListener(FindApplyIncludeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// 记录选中地区
		fragment.defaultCity = (String) fragment.areaAdapter.getItem(position);
	}

	/**
	 * Nothing is reset when the selection is lost, so defaultCity keeps the last picked area.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
