/*
 * Lets the user pick channels for offline download and hands the choice to a local broadcast.
 * initViews copies the cached channel list into a ChannelSettingAdapter, dropping the second
 * channel when the user is not logged in, and wires the back and start buttons to one click
 * listener. startOffLine reads the selected channels from the adapter, broadcasts them with action
 * ACTION_START_OFF_LINE, then finishes the activity.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ChannelSettingAdapter;
import com.bradavia.android.topnews.cache.ChannelCache;
import com.bradavia.android.topnews.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.topnews.request.LoginManager;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;

/**
 * <p>
 * Description:离线频道设置<br>
 * </p>
 */
public class OffLineSettingFragment extends BaseFragment
{
	/**
	 * One listener, created with a reference to this fragment, serves both the back and the start
	 * buttons.
	 */
	private View.OnClickListener	clickListener	= new OffLineClickListener(this);
	private ChannelSettingAdapter	adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.frg_off_line_setting, container, false);

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * Description: 初始化控件及属性<br>
	 * 
	 * @param view
	 */
	private void initViews(View view)
	{
		XListView listView = (XListView) view.findViewById(R.id.lsv_refresh_common);
		adapter = new ChannelSettingAdapter(getActivity());

		listView.setAdapter(adapter);
		// 这里用一个副本。防止当前操作造成直接影响当前可以选择的频道列表
		ArrayList<ChannelItemRespEntity> data = new ArrayList<ChannelItemRespEntity>();
		// Copying keeps the removal below from changing the cached list itself.
		data.addAll(ChannelCache.getInstance().getChannelList());
		// 未登录时移除第二个频道
		if (!LoginManager.isLogin())
		{
			// Removes by position, so when logged out the cache must hold at least two channels;
			// with fewer, ArrayList.remove throws IndexOutOfBoundsException.
			data.remove(1);
		}
		adapter.setData(data);
		listView.setPullLoadEnable(false);
		// Both pull gestures are off because the list is built once from the cache and never
		// reloaded.
		listView.setPullRefreshEnable(false);
		view.findViewById(R.id.imb_off_line_back).setOnClickListener(clickListener);
		view.findViewById(R.id.imb_off_line_start).setOnClickListener(clickListener);
	}

	/**
	 * Description:开始离线任务<br>
	 */
	final void startOffLine()
	{
		FragmentActivity activity = getActivity();
		// 判断非空
		if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isNull(adapter))

		{
			return;
		}

		ArrayList<ChannelItemRespEntity> selectedChannels = adapter.getSelectedChannels();
		// 发送广播
		Intent intent = new Intent("ACTION_START_OFF_LINE");
		// The selection travels as a parcelable list under KEY_OFF_LINE_CHANNEL_LIST, which
		// receivers must read with the same key.
		intent.putParcelableArrayListExtra("KEY_OFF_LINE_CHANNEL_LIST", selectedChannels);
		// Local broadcasts reach only receivers registered with LocalBroadcastManager in the same
		// process. The broadcast is sent before the activity is finished.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
		// 结束当前Activity
		finishActivity();
	}
}
