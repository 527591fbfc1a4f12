/*
 * Shows a selectable list of cached channels and broadcasts the chosen ones under
 * ACTION_START_OFF_LINE. initViews copies the channel cache, keeps only channels of type 1, -1 or
 * -2, fills the adapter and then applies its default selection. The back and start buttons share
 * one click listener, and startOffLine sends the selected channels, then leaves the page. The
 * adapter's selection is saved when the fragment is destroyed.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.OfflineChannelAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;

public class OffLineSettingFragment extends BaseFragment {
	// 数据
	private OfflineChannelAdapter adapter;
	// Listeners
	private View.OnClickListener clickListener = new OffLineSettingClickListener(this);

	@Override
	public void onDestroy() {
		// Saving in onDestroy keeps the selection however the page is left; the null check covers
		// destruction before any view was built.
		if (ObjectUtils.isNotNull(adapter)) {
			adapter.saveSelection();
		}
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_off_line_setting, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view) {
		LoadMoreListView listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		adapter = new OfflineChannelAdapter(getActivity());
		listView.setAdapter(adapter);
		// Filtering works on a new list, so the cache's own list is not modified.
		ArrayList<ChannelItemRespEntity> results = new ArrayList<ChannelItemRespEntity>();
		results.addAll(ChannelCache.getInstance().getChannels());
		// Rows to drop are collected first and removed after the loop, because removing from a
		// list during a for-each loop over it throws ConcurrentModificationException.
		ArrayList<ChannelItemRespEntity> removeList = new ArrayList<ChannelItemRespEntity>();
		for (ChannelItemRespEntity channel : results) {
			// Keeps types 1, -1 and -2; e.g. a channel of type 0 or 2 is dropped.
			if (channel.getType() != 1 && channel.getType() != -1 && channel.getType() != -2) {
				removeList.add(channel);
			}
		}
		results.removeAll(removeList);
		adapter.replaceAll(results);
		// Must run after replaceAll, once the items are in place.
		adapter.loadDefaultSelection();
		listView.setPullLoadEnable(false);
		view.findViewById(R.id.imb_off_line_back).setOnClickListener(clickListener);
		view.findViewById(R.id.imb_off_line_start).setOnClickListener(clickListener);
	}

	final void startOffLine() {
		FragmentActivity activity = getActivity();
		if (ObjectUtils.isNull(activity) || ObjectUtils.isNull(adapter)) {
			return;
		}
		ArrayList<ChannelItemRespEntity> channels = adapter.getSelectedChannels();
		Intent intent = new Intent("ACTION_START_OFF_LINE");
		// Sent as a parcelable list extra, which requires the channel entity to be Parcelable.
		intent.putParcelableArrayListExtra("KEY_OFF_LINE_CHANNEL_LIST", channels);
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		// LocalBroadcastManager.sendBroadcast queues delivery, so receivers run after this method
		// returns and goBack has been called.
		goBack();
	}
}
