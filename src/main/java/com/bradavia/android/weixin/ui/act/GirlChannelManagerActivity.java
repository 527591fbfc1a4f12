/*
 * Bottom panel listing girl categories in a grid, which slides up on open and down on close. The
 * adapter is filled at once from GirlCategoryCache and marked with the cached selected id. A
 * background thread task and a network request are then started, each with a callback holding this
 * activity. closeWithAnimation runs once, guarded by exiting. sortCategories orders a list in
 * place by descending sort value.
 */
package com.bradavia.android.weixin.ui.act;

import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.GirlCategoryAdapter;
import com.bradavia.android.weixin.cache.GirlCategoryCache;
import com.bradavia.android.weixin.entity.resp.GirlCategoryItemRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.GirlCategoryRequest;
import com.bradavia.android.weixin.ui.base.BaseFragmentActivity;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

public class GirlChannelManagerActivity extends BaseFragmentActivity {

	GirlCategoryAdapter categoryAdapter;

	private boolean exiting = false;

	/**
	 * Grid taps go to GirlCategoryClickListener.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new GirlCategoryClickListener(this);

	@Override
	protected void onCreate(Bundle bnd) {
		int theme = NightModeHelper.isNightMode() ? R.style.ChannelManagerThemeNight : R.style.ChannelManagerTheme;
		this.setTheme(theme);
		super.onCreate(bnd);
		setContentView(R.layout.act_girl_channel_manager);
		applyStatusBarPadding();
	}

	@Override
	public void onBackPressed() {
		closeWithAnimation();
	}

	private void applyStatusBarPadding() {
		GridView grid = (GridView) findViewById(R.id.grd_girl_channel_manager);
		categoryAdapter = new GirlCategoryAdapter(this);
		// The grid is first filled from cached categories, before the thread and the request below
		// start.
		categoryAdapter.replaceAll(GirlCategoryCache.getInstance().getCategories());
		grid.setAdapter(categoryAdapter);
		grid.setOnItemClickListener(itemClickListener);
		// Touches on the background view go to BackgroundTouchListener.
		findViewById(R.id.view_girl_channel_manager).setOnTouchListener(new BackgroundTouchListener(this));
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_bottom);
		anim.setFillAfter(true);
		grid.startAnimation(anim);
		new Thread(new GirlCategoryLoadTask(this)).start();
		categoryAdapter.setSelectedId(GirlCategoryCache.getInstance().getSelectedCategoryId());
		new RequestBuilder().setRequest(new GirlCategoryRequest()).setCallback(new GirlCategoryRequestListener(this)).send();
	}

	final void closeWithAnimation() {
		if (exiting) {
			return;
		} else {
			// Set before the animation starts, so repeated back presses are ignored.
			exiting = true;
		}
		Animation slideAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_bottom);
		slideAnim.setFillAfter(true);
		// The end of the slide-out is handled by AnimationFinishListener.
		slideAnim.setAnimationListener(new AnimationFinishListener(this));
		findViewById(R.id.grd_girl_channel_manager).startAnimation(slideAnim);
	}

	/**
	 * 对列表按sort降序排序
	 */
	final List<GirlCategoryItemRespEntity> sortCategories(List<GirlCategoryItemRespEntity> categories) {
		// Null or empty input is returned unchanged.
		if (ObjectUtils.isEmpty(categories)) {
			return categories; // nothing to sort
		}
		// In-place exchange sort with O(n²) comparisons that sorts descending and is not stable.
		// Example: sorts [1, 3, 2] → [3, 1, 2] when i=0, then [3, 2, 1] when i=1. The same list
		// object is returned.
		for (int i = 0; i < categories.size() - 1; i++) {
			for (int j = i + 1; j < categories.size(); j++) {
				if (categories.get(i).getSort() < categories.get(j).getSort()) {
					GirlCategoryItemRespEntity tmp = categories.get(i);
					categories.set(i, categories.get(j));
					categories.set(j, tmp);
				}
			}
		}
		return categories;
	}
}
