/*
 * Shows a grid of categories, filled first from the local cache and then from the network.
 * onViewCreated wires the grid to an adapter and an item click listener, records a tracking event
 * and asks CacheLoader for cached data. onCacheResult binds that data and sends a CategroyRequest
 * when it did not parse as a success or isCached is true. Network replies go through handleEvent
 * to setErrorHint, any request failure shows the error state, and reloadContent sends the request
 * again.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.CategroyAdapter;
import com.bradavia.android.topnews.cache.loader.CacheLoader;
import com.bradavia.android.topnews.entity.resp.MicrnoCategroyItemResEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoCategroyResEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.CategroyRequest;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.util.DateUtils;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

public class FindMicroNoCategroyFragment extends MultiStateFragment implements CacheCallBackImpl, RequestCallback {

	private GridView gridView;

	/**
	 * Created with a reference to this fragment and set on the grid in onViewCreated.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new CategroyItemClickListener(this);

	CategroyAdapter categroyAdapter;// 分类适配项目

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_find_microno_categroy, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.gridView = (GridView) view.findViewById(R.id.gv_find_microno_gategroy);
		this.categroyAdapter = new CategroyAdapter(getActivity());
		this.gridView.setAdapter(this.categroyAdapter);
		this.gridView.setOnItemClickListener(this.itemClickListener);
		CacheLoader.loadCache(getActivity(), getTagName(), this);
		DateUtils.trackEvent(R.string.event_type_find, R.string.event_name_find_categroy);
	}

	@Override
	public boolean handleEvent(int requestId, String response, Object... params) {
		setErrorHint(response);
		return true;
	}

	@Override
	public boolean handleError(int reqCode, String response, VolleyError error, Object... params) {
		// There is no partial-content case here: any failure switches to the error state, even if
		// cached categories were already shown.
		showError();
		return true;
	}

	@Override
	public void reloadContent() {
		loadCategroies();
	}

	@Override
	public void onCacheResult(String tag, String data, boolean isCached) {
		// setEmptyHint is evaluated first, so the cache is parsed and bound before the condition
		// decides whether to send a request.
		if (!setEmptyHint(data) || isCached) {
			loadCategroies();
		}
	}

	private void loadCategroies() {
		new RequestBuilder().setRequest(new CategroyRequest(1)).setCallback(this).send();
	}

	/**
	 * 加载网络缓存数据
	 */
	private boolean setEmptyHint(String data) {
		CategroyCacheType cacheType = new CategroyCacheType(this);
		MicrnoCategroyResEntity entity = (MicrnoCategroyResEntity) JsonUtils.fromJson(data, cacheType.getType());
		boolean hasCache = false;
		// A null or unsuccessful parse counts as no cache, which makes onCacheResult fetch from
		// the network.
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			hasCache = true;
			bindCategroies(entity.getData());
		}
		return hasCache;
	}

	/**
	 * 解析网络请求返回的数据
	 */
	private void setErrorHint(String data) {
		CategroyResponseType cacheType = new CategroyResponseType(this);
		MicrnoCategroyResEntity entity = (MicrnoCategroyResEntity) JsonUtils.fromJson(data, cacheType.getType());
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			bindCategroies(entity.getData());
		} else {
			showError();
		}
	}

	private void bindCategroies(List<MicrnoCategroyItemResEntity> categroies) {
		// A null or empty list shows the empty state and leaves the current adapter and its items
		// in place.
		if (TypeCheckUtils.isNullOrEmpty(categroies)) {
			showEmpty();
		} else {
			showContent();
			// Each result replaces the adapter, so a later result does not add to an earlier one.
			this.categroyAdapter = new CategroyAdapter(getActivity());
			this.gridView.setAdapter(this.categroyAdapter);
			this.categroyAdapter.addItems(categroies);
		}
	}
}
