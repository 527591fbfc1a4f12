/*
 * Lets the user pick channels of interest from a grid filled by the server and saves them to
 * ChannelCache. Loading starts in onViewCreated and runs again on reloadContent; onRequestSuccess
 * parses the list and binds it, showing the error state when the list is empty.
 * saveSelectedChannels marks the chosen server channels, saves the whole list and opens
 * MainActivity. onDestroy opens MainActivity when the channel cache is still empty, so leaving
 * this screen without saving still reaches the main screen.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.InterestChannelAdapter;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ChannelRespEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ChannelListRequest;
import com.bradavia.android.weixin.ui.act.MainActivity;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 兴趣频道选择
 */
public class InterestChannelSelectFragment extends MultiStateFragment
{
	private GridView							gridView;
	private InterestChannelAdapter				adapter;
	/**
	 * Server channels appended by bindChannels; saveSelectedChannels marks entries in it and saves
	 * it as a whole.
	 */
	private List<ChannelItemRespEntity>			channels			= new ArrayList<ChannelItemRespEntity>();

	private View.OnClickListener				confirmListener		= new ChannelConfirmListener(this);

	@Override
	protected int getAboveContentId()
	{
		return R.id.txv_interest_channel;
	}

	@Override
	public void onDestroy()
	{
		// Checked before super.onDestroy while the activity is still available for building the
		// intent.
		if (Helper.isEmpty(ChannelCache.getInstance().getChannels()))
		{
			/** *如果缓存为空的情况,则跳转MainActivity **/
			startActivity(new Intent(getActivity(), MainActivity.class));
		}
		super.onDestroy();
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_interest_channel, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		loadChannels();
	}

	@Override
	public boolean onRequestSuccess(int flag, String result, Object... object)
	{
		ChannelRespEntity entity = (ChannelRespEntity) JsonHelper.fromJson(result, new ChannelListType(this).getType());
		// A null parse result changes no state here, so the screen stays as it was.
		if (Helper.isNotNull(entity))
		{
			if (!bindChannels(entity.getData()))
			{
				showError();
			}
			else
			{
				showContent();
			}
		}
		return true;
	}

	@Override
	public boolean onRequestError(int flag, String error, VolleyError volleyError, Object... object)
	{
		showError();
		return false;
	}

	@Override
	public void reloadContent()
	{
		loadChannels();
	}

	private void initViews(View view)
	{
		view.findViewById(R.id.btn_interest_channel).setOnClickListener(confirmListener);
		/** *数据 **/
		gridView = (GridView) view.findViewById(R.id.grd_interest_channel);
	}

	private boolean bindChannels(List<ChannelItemRespEntity> datas)
	{
		boolean success = false;
		if (!Helper.isNull(getActivity()))
		{
			if (!Helper.isEmpty(datas))
			{
				success = true;
				channels.addAll(datas);
				// The adapter is built on the incoming list, while channels keeps its own appended
				// entries, which saveSelectedChannels works from.
				adapter = new InterestChannelAdapter(getActivity(), datas);
				gridView.setAdapter(adapter);
			}
		}
		return success;
	}

	private void loadChannels()
	{
		new RequestBuilder().setRequest(new ChannelListRequest()).setCallback(this).execute();
	}

	/**
	 * 标记用户选中的频道，保存频道缓存后进入主界面
	 */
	final void saveSelectedChannels()
	{
		FragmentActivity activity = getActivity();
		// Without an adapter no channels were bound, so nothing is saved and the screen stays
		// open.
		if (!Helper.isNull(activity) && !Helper.isNull(adapter))
		{
			List<ChannelItemRespEntity> userSelected = adapter.getSelectedChannels();
			if (Helper.isNotEmpty(userSelected))
			{
				List<Integer> selectedServerIndexs = new ArrayList<Integer>();
				List<ChannelItemRespEntity> selectedServerChannels = new ArrayList<ChannelItemRespEntity>();
				for (int j = 0; j < channels.size(); j++)
				{
					ChannelItemRespEntity channelItemRespEntity = channels.get(j);
					for (int k = 0; k < userSelected.size(); k++)
					{
						// Matches by alias name; a server channel with an empty alias never
						// matches a user pick.
						if (Helper.isNotEmpty(channelItemRespEntity.getAliasname()) && channelItemRespEntity.getAliasname().equals(userSelected.get(k).getAliasname()))
						{
							selectedServerIndexs.add(j);
							channelItemRespEntity.setIsSelected(1);
							selectedServerChannels.add(channelItemRespEntity);
							break;
						}
						// Checked on every inner pass, so the channel with this alias is marked as
						// soon as the user has selected at least one channel, whatever was picked.
						if ("微信技巧".equals(channelItemRespEntity.getAliasname()))
						{
							selectedServerIndexs.add(j);
							channelItemRespEntity.setIsSelected(1);
							selectedServerChannels.add(channelItemRespEntity);
							break;
						}
					}
				}
				for (int j = 0; j < selectedServerIndexs.size(); j++)
				{
					channels.set(selectedServerIndexs.get(j), selectedServerChannels.get(j));
				}
			}
			// The full list is saved even when nothing was selected, in which case no entry was
			// marked.
			ChannelCache.getInstance().saveChannels(channels);
			Intent intent = new Intent(activity, MainActivity.class);
			startActivity(intent);
			goBack();
		}
	}
}
