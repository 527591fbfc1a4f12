/*
 * Shows the public-account category grid, first from the cache and then from the network when
 * needed. onViewCreated sets up the grid, asks CacheManager for data cached under this fragment's
 * tag and records an analytics event. Cached JSON goes through parseCache and network responses
 * through parseResponse; both hand valid data to showCategories, which installs a fresh adapter
 * holding the list. An unusable or refreshing cache and onRetry both call loadCategories, and
 * request errors show the error page.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.MicrnoCategoryAdapter;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.MicrnoCategroyItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoCategroyResEntity;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.MicroCategoryRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * 功能:公众号分类列表
 */
public  class FindMicroNoCategroyFragment extends MultiStateFragment implements CacheCallBackImpl,RequestCallback { 
	
	private GridView gridView;
	/**
	 * Replaced on each showCategories call; the skin callbacks refresh whichever adapter is
	 * current.
	 */
	MicrnoCategoryAdapter categoryAdapter;
	private AdapterView.OnItemClickListener itemClickListener = new MicroNoCategroyItemClickListener(this); 
	
	@Override
	public View createContentView(LayoutInflater inflater) { 
		return inflater.inflate(R.layout.frg_find_microno_categroy, null, false);
	} 

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		gridView = (GridView) view.findViewById(R.id.gv_find_microno_gategroy); 
		categoryAdapter = new MicrnoCategoryAdapter(getActivity());
		gridView.setAdapter(categoryAdapter);
		gridView.setOnItemClickListener(itemClickListener); 
		// The grid and adapter are set up first because onCacheResult may call showCategories
		// straight away.
		CacheManager.loadCache(this.getActivity(),  this.getTagName(), this); 
		//统计事件
		EventTracker.trackEvent(R.string.event_type_all_micro, R.string.event_name_all_micro_category);
	}
	
	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Notifying the adapter redraws the category cells in the new skin.
		gridView.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		if (ObjectUtils.isNotNull(categoryAdapter)) {
			categoryAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		gridView.setBackgroundResource(R.drawable.bg_gray_night);
		if (ObjectUtils.isNotNull(categoryAdapter)) {
			categoryAdapter.notifyDataSetChanged();
		}
	}
	
	@Override
	public boolean  onRequestSuccess(int requestId, String response,
			Object... params) {
		// Responses that arrive after the page has become inactive are ignored.
		if (isPageActive()) {
			// On success the response body arrives in the response parameter.
			parseResponse(response);
		}
		return true;
	}
	


	@Override
	public boolean  onRequestError(int requestId, String response,
			VolleyError error, Object... params) {
		if (isPageActive()) {
		  showError();
		}
		return true;
	}
	
	@Override
	public void onRetry() {
		loadCategories();
	}
	
	@Override
	public void onCacheResult(String strJson, String date, boolean isRefresh) {
		// The network is used when the cached data is unusable or the cache callback asks for a
		// refresh.
		if(!parseCache(strJson) || isRefresh){
			loadCategories();
		}
	}

	private void loadCategories() {
		new RequestBuilder().setRequest(new MicroCategoryRequest(1)).setCallback(this).execute();		
	}
	
	/**
	 * 功能：解析缓存数据并显示分类
	 * 
	 * @param strJson 缓存数据
	 * @return 数据是否有效
	 */
	private boolean parseCache(String strJson) {
		// Ends true only when the cached JSON parsed, reported success and was shown.
		boolean isShowHint = true;
		MicrnoCategroyResEntity categoryEntity = JsonUtils.fromJson(strJson,new MicroNoCategroyCallback(this).getType());
		if(ObjectUtils.isNotNull(categoryEntity) && categoryEntity.getSuccess()){
			showCategories(categoryEntity.getData());
		}else{
			isShowHint = false;
		}
		return isShowHint;
	}
	
	
	private void parseResponse(String strJson){
		MicrnoCategroyResEntity categoryEntity = JsonUtils.fromJson(strJson,new MicroNoCategroyReloadCallback(this).getType());
		if(ObjectUtils.isNotNull(categoryEntity) && categoryEntity.getSuccess()){
			showCategories(categoryEntity.getData());
		}else{
			showError();
		}
	}

	private void showCategories(List<MicrnoCategroyItemResEntity> categories) { 
		// Only a null list shows the empty page; an empty list still switches to content and shows
		// an empty grid.
		if (ObjectUtils.isNull(categories)){
			showEmpty();
		} else {
			showContent();
			// Categories replace whatever the adapter held before.
			categoryAdapter = new MicrnoCategoryAdapter(getActivity());
			gridView.setAdapter(categoryAdapter);
			categoryAdapter.appendAll(categories);
		}
	}
}
