/*
 * Shows the list of subscribed entries and lets the user cancel or add a subscription from it.
 * Once the view is created, bindStateViews sends the list request, and the response comes back
 * through handleEvent or handleError as event 1207. setEmptyHint then fills the adapter and
 * returns a state code for updateViewState. Tapping an entry's action in the adapter calls
 * onMicrnoRssOperate, which sends the operate request and remembers the entry in selectedEntity.
 * Its result arrives as event 1208 and handleOperateResult updates ChannelCache2 and the list.
 * Codes used throughout are 100 for success, 300 for login needed, and anything else for failure.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.MicrnoItemAdapter;
import com.bradavia.android.topnews.cache.ChannelCache2;
import com.bradavia.android.topnews.constants.ProjectConstants;
import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoResEntity;
import com.bradavia.android.topnews.entity.resp.ResultRespEntity;
import com.bradavia.android.topnews.impl.RssMicrnoOperateImpl;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.ArticleOperateRequest;
import com.bradavia.android.topnews.request.api.MicrnoListRequest2;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoadingDialog;
import com.bradavia.android.topnews.ui.dialog.LoginDialog;
import com.bradavia.android.topnews.ui.dialog.ToastUtil;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

/**
 * 
 * <p>
 * Description:已订阅微公号列表<br>
 * </p>
 */
public class MyRssMicrnoListFragment extends MultiStateFragment implements RssMicrnoOperateImpl
{
	//////////////////////////////////////////////////////////////////////////
	// region fields
	private MicrnoItemAdapter			adapter;
	/**
	 * Entry whose subscribe or cancel request is in flight. It is cleared only after a successful
	 * result, so after a failure it still holds the last tapped entry.
	 */
	private MicrnoItemResEntity			selectedEntity	= null;
	private XListView					listView;
	/**
	 * Created with a reference to this fragment and attached to the list view in initListView.
	 */
	private XListView.XListViewListener	refreshListener	= new MicrnoRefreshListener(this);

	// endregion

	//////////////////////////////////////////////////////////////////////////
	// region methods
	@Override
	public void onHiddenChanged(boolean hidden)
	{
		super.onHiddenChanged(hidden);
		// Reloads the list each time the fragment becomes visible again. The null check skips
		// calls made before onViewCreated, since updateViewState would dereference listView.
		if (!hidden && TypeCheckUtils.isNotNull(listView))
		{
			bindStateViews();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initListView(view);
		// initListView must run first because the response handlers use both adapter and listView.
		bindStateViews();
	}

	@Override
	public boolean handleEvent(int eventType, String result, Object... params)
	{
		switch (eventType)
		{
			// List response: setEmptyHint parses the JSON into the adapter, and the code it
			// returns picks the view state.
			case 1207:
			{
				int stateCode = setEmptyHint(result);
				updateViewState(stateCode);
				break;
			}

			case 1208:
			{
				MicrnoResponseType obResp = new MicrnoResponseType(this);
				// Unparseable JSON gives null, which is replaced by a built default entity so
				// handleOperateResult never receives null.
				ResultRespEntity respEntity = (ResultRespEntity) JsonUtils.fromJson(result, obResp.getType());
				if (TypeCheckUtils.isNull(respEntity))
				{
					respEntity = new ResultRespEntity.Builder().getResultRespEntity();
				}
				handleOperateResult(respEntity);
				// Always 100 here, so if the last entry was just removed, the empty hint is shown
				// instead of an error.
				updateViewState(100);
				break;
			}
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean handleError(
			int eventType,
			String errorCode,
			VolleyError error,
			Object... params)
	{
		switch (eventType)
		{
			case 1207:
			{
				// Code 0 shows the generic error only when the adapter is empty; entries already
				// loaded keep showing.
				updateViewState(0);
				break;
			}

			case 1208:
			{
				// Routed through handleOperateResult so that the loading dialog opened in
				// toggleRss is still dismissed.
				handleOperateResult(new ResultRespEntity.Builder().getResultRespEntity());
				updateViewState(0);
				break;
			}
			default:
				break;
		}
		return false;
	}

	@Override
	public void reloadContent()
	{
		bindStateViews();
	}

	@Override
	public void onMicrnoRssOperate(MicrnoItemResEntity entity)
	{
		if (TypeCheckUtils.isNull(entity))
		{
			return;
		}
		// 已订阅则取消订阅，否则添加订阅
		int cancelOrToRss = ChannelCache2.getInstance().contains(entity.getWxuserid()) ? ProjectConstants.OperateType.CANCEL_MICRNO_RSS : ProjectConstants.OperateType.TO_MICRNO_RSS;
		toggleRss(entity, cancelOrToRss);
		// Stored so the 1208 result knows which entry to flip in the cache and remove from the
		// list.
		selectedEntity = entity;

	}

	/**
	 * Description:初始化控件及属性<br>
	 * 
	 * @param view
	 */
	private void initListView(View view)
	{
		listView = (XListView) view
				.findViewById(R.id.lsv_refresh_common);
		listView.setDividerHeight(0);
		// Load-more is off because the whole list arrives in one request; pull-to-refresh stays
		// enabled.
		listView.setPullLoadEnable(false);
		adapter = new MicrnoItemAdapter(this.getActivity(), this);
		listView.setAdapter(adapter);
		listView.setXListViewListener(refreshListener);

	}

	/**
	 * Description:发送获取已订阅列表的请求<br>
	 */
	final void bindStateViews()
	{
		// Because the target is this fragment, the reply returns through handleEvent or
		// handleError.
		new RequestBuilder().setRequest(new MicrnoListRequest2())
				.setTarget(this)
				.send();

	}

	/**
	 * Description:发送 添加/取消微公号订阅<br>
	 * 
	 * @param entity
	 * @param operateType
	 *            添加/取消
	 */
	private void toggleRss(
			MicrnoItemResEntity entity,
			int operateType)
	{
		// Shown before sending and dismissed at the start of handleOperateResult, on both the
		// success and the error path.
		LoadingDialog.show(getActivity());
		new RequestBuilder().setRequest(new ArticleOperateRequest(operateType, entity.getWxuserid()))
				.setTarget(this)
				.send();
	}

	/**
	 * Description:设置返回的json数据，返回状态码<br>
	 * 
	 * @param result
	 *            返回的json数据
	 * @return 状态码
	 */
	private int setEmptyHint(String result)
	{
		// Stays 0 when there is no activity, the body is empty, or the JSON cannot be parsed,
		// which updateViewState treats as a generic error.
		int stateCode = 0;

		FragmentActivity context = getActivity();

		if (TypeCheckUtils.isNull(context) || TypeCheckUtils.isEmpty((Object) result))
		{
			return stateCode;
		}

		MicrnoResEntity respEntity = (MicrnoResEntity) JsonUtils.fromJson(result, new MicrnoListResponseType(this).getType());

		if (TypeCheckUtils.isNull(respEntity))
		{
			return stateCode;
		}
		stateCode = respEntity.getCode();
		// ========================判断是否需要登录===============================
		if (300 == stateCode)
		{
			// 300 is returned unchanged, so with an empty adapter updateViewState shows the login
			// hint.
			LoginDialog.show(context);
			return stateCode;
		}
		// 判断code
		// 成功则把返回码设为100
		stateCode = respEntity.getSuccess() ? 100 : stateCode;
		List<MicrnoItemResEntity> list = respEntity.getData();
		// An empty list on success clears earlier entries. If the adapter is
		// empty and the code is 100, the empty hint is shown.
		if (TypeCheckUtils.isEmpty(list))
		{
			if (100 == stateCode && TypeCheckUtils.isNotNull(adapter.getData()))
			{
				adapter.getData().clear();
				adapter.notifyDataSetChanged();
			}
			return stateCode;
		}
		// Replaces the whole adapter content. The refresh time is updated only when a non-empty
		// list arrives.
		adapter.setData(list);
		// 设置刷新时间
		listView.setRefreshTime(DateUtils.toDisplayTime(System.currentTimeMillis()));
		return stateCode;
	}

	/**
	 * Description:处理添加/取消订阅请求的结果<br>
	 * 
	 * @param respEntity
	 */
	private void handleOperateResult(ResultRespEntity respEntity)
	{
		// 关闭加载框
		LoadingDialog.dismiss();
		// 页面已不可用或无选中项，则返回
		FragmentActivity activity = this.getActivity();

		// Without a selected entry the result is ignored after the dialog is closed.
		if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isNull(selectedEntity))
		{
			return;
		}
		// 需要登录
		if (300 == respEntity.getCode())
		{
			LoginDialog.show(activity);
		}
		else
		{
			// 失败
			if (!respEntity.getSuccess())
			{
				ToastUtil.show(activity, R.drawable.ic_toast_fail, R.string.hint_my_rss_fail);
			}
			else
			{
				// 成功
				ToastUtil.show(activity, R.drawable.ic_toast_success, R.string.hint_my_rss_success);
				// The same contains check in onMicrnoRssOperate chose cancel or add, so this
				// branch flips the cache to match the completed request.
				int wxuserid = selectedEntity.getWxuserid();

				// 更新缓存
				if (ChannelCache2.getInstance().contains(wxuserid))
				{
					ChannelCache2.getInstance().remove(wxuserid);

				}
				else
				{
					ChannelCache2.getInstance().add(wxuserid);
				}
				// 更新当前来源列表
				adapter.getData().remove(selectedEntity);
				// 要通知更新
				adapter.notifyDataSetChanged();
				// Cleared only here, once the entry has been removed from the list.
				selectedEntity = null;
			}
		}
	}

	/**
	 * Description:更新MultiStateView状态<br>
	 *
	 * @param stateCode
	 *            状态码
	 */
	private void updateViewState(int stateCode)
	{
		// Both indicators are stopped whatever the outcome, so a failed reply still ends the pull
		// animation.
		listView.stopRefresh();
		listView.stopLoadMore();
		// 是否有加载到数据
		if (0 == adapter.getCount())
		{
			// 无数据
			if (stateCode == 100)
			{
				// Example with an empty adapter: 100 shows the no-subscription hint, 300 the login
				// hint, and anything else the generic error. With items present, content shows
				// even if the latest request failed.
				showEmpty(getString(R.string.hint_without_rss_microno));
			}
			// 需登录
			else if (stateCode == 300)
			{
				showError(getString(R.string.hint_retry_after_user_login));
			}
			else
			{
				showError();
			}
		}
		else
		{
			showContent();
		}
	}

	// endregion
}
