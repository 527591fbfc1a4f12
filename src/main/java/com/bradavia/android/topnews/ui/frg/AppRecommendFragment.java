/*
 * Shows a paged list of recommended apps for a category type taken from the fragment arguments,
 * with back and download buttons and tap-to-open details. onCreate stores the type. onViewCreated
 * builds the views and requests the first page, and onLoadMore bumps pageIndex before requesting
 * the next one. Every request reports back to this fragment. A good response is merged into the
 * adapter by showList, while a failure shows the error state when nothing is listed yet, or else
 * undoes the page bump so the same page is requested again.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.AppRecommendAdapter;
import com.bradavia.android.topnews.api.RequestBuilder;
import com.bradavia.android.topnews.api.request.AppRecommendRequest;
import com.bradavia.android.topnews.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.topnews.entity.resp.AppRecommendResEntity;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.util.ArticleNavigator;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.tandy.android.fw2.utils.TypeUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class AppRecommendFragment extends MultiStateFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListView.XListViewListener
{
	private XListView					listView;
	private AppRecommendAdapter			adapter;
	/**
	 * Category sent with every request; read once in onCreate and left at 0 when the fragment has
	 * no arguments bundle.
	 */
	private int							type;
	/**
	 * Zero-based page of the latest request; raised before each load-more request and lowered
	 * again when that request fails, so it always names the last page actually shown.
	 */
	private int							pageIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before onViewCreated, because initViews calls loadData, which already sends
		// type with the first request.
		parseArguments();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// The adapter is only built in initViews, so a resume before the view exists finds it
		// null.
		if(TypeCheckUtils.isNotNull(adapter))
		{
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_app_recommend, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	public void reloadContent()
	{
		// Reuses the current pageIndex rather than resetting it, so a retry asks again for the
		// page that failed.
		new RequestBuilder().setRequest(
				new AppRecommendRequest(pageIndex, type))
				.setListener(this).execute();
	}

	@Override
	public boolean onRequestError(int requestId, String url,
			VolleyError volleyError, Object... objects)
	{
		super.onRequestError(requestId, url, volleyError, objects);
		// An empty adapter means the first page never arrived, so the whole screen switches to the
		// error state; otherwise the listed items stay and only a toast is shown.
		if (adapter.getCount() == 0)
		{
			showError();
		}
		else
		{
			ToastHelper.show(R.string.label_network_break);
			// Undoes the increment from onLoadMore so the next pull retries the same page, e.g. a
			// failed page 2 sets pageIndex back to 1.
			pageIndex--;
			listView.stopLoadMore();
		}
		return false;
	}

	@Override
	public boolean onRequestSuccess(int requestId, String url, Object... objects)
	{
		super.onRequestSuccess(requestId, url, objects);
		// The url argument is what gets parsed as the JSON response; a null result or a false
		// success flag falls to the else branch.
		AppRecommendResEntity data = (AppRecommendResEntity) TypeUtils.fromJson(url, new AppRecommendResponseType(this).getType());
		if (TypeCheckUtils.isNotNull(data) && data.getSuccess())
		{
			showList(data.getData(), data.getTotal());
		}
		else
		{
			// Unlike onRequestError, this branch decides by pageIndex rather than by the adapter's
			// item count.
			if(pageIndex==0)
			{
				showError();
			}
			else
			{
				ToastHelper.show(R.string.label_network_error);
				pageIndex--;
				listView.stopLoadMore();
			}
		}
		return true;
	}

	@Override
	public void onClick(View view)
	{
		int id = view.getId();
		switch (id)
		{
			case R.id.imb_app_recommend_back:
				Activity activity=getActivity();
				if(TypeCheckUtils.isNotNull(activity)){
					activity.finish();
				}
				break;
			case R.id.imb_app_recommend_download:
				ArticleNavigator.openAppDownload(getActivity());
				break;
			default:
				break;
		}

	}

	private void showList(List<AppRecommendItemResEntity> models, int total)
	{
		// Only an empty first page shows the empty state; an empty later page falls through, adds
		// nothing and still updates the load-more state.
		if (TypeCheckUtils.isEmpty(models) && pageIndex == 0)
		{
			showEmpty();

		}
		else
		{
			showContent();
			if (pageIndex == 0)
			{
				// Page 0 replaces the whole list; later pages are appended after removing
				// duplicates.
				adapter.clearItems();
				adapter.addItems(models);
			}
			else
			{
				try
				{
					// Drops any incoming item whose id is already listed, e.g. listed ids 1,2,3
					// and a page of 3,4 leaves only 4 to add; an exception here is printed and the
					// unfiltered page is still added.
					LinkedList<AppRecommendItemResEntity> entities=new LinkedList<AppRecommendItemResEntity>(adapter.getItems());
					ArrayList<AppRecommendItemResEntity> removes=new ArrayList<AppRecommendItemResEntity>();
					for(AppRecommendItemResEntity model:models)
					{
						for(AppRecommendItemResEntity tmpModel:entities)
						{
							if(tmpModel.getId()==model.getId())
							{
								removes.add(model);
								break;
							}
						}
					}
					for(AppRecommendItemResEntity remove:removes)
					{
						models.remove(remove);
					}
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				adapter.addItems(models);
			}
			listView.stopRefresh();
			listView.stopLoadMore();
			// The end is reached once the listed count reaches the server total, e.g. 25 items
			// with a total of 25 switches off pull-to-load.
			boolean lastPage = adapter.getItems().size()>= total;
			listView.setPullLoadEnable(lastPage ? false : true);
			// The last-page toast appears only after a load-more, not when the first page already
			// holds everything.
			if (lastPage && pageIndex != 0)
			{
				ToastHelper.show(getString(R.string.label_last_page));
			}
		}
	}

	@Override
	public void onLoadMore()
	{
		pageIndex++;
		new RequestBuilder()
				.setRequest(new AppRecommendRequest(pageIndex,
						type))
				.setListener(this).execute();
	}

	private void loadData()
	{
		new RequestBuilder().setRequest(
				new AppRecommendRequest(pageIndex,type))
				.setListener(this).execute();

	}

	/**
	 * Left empty; pull-to-refresh is switched off in initViews.
	 */
	@Override
	public void onRefresh()
	{

	}

	private void parseArguments()
	{
		Bundle bundle = getArguments();
		if (!TypeCheckUtils.isNull(bundle))
		{
			type = bundle.getInt("KEY_APP_RECOMMEND_TYPE");
		}
	}

	private void initViews(View view)
	{
		view.findViewById(R.id.imb_app_recommend_back).setOnClickListener(this);
		view.findViewById(R.id.imb_app_recommend_download).setOnClickListener(this);
		TextView titleTextView=(TextView) view.findViewById(R.id.txv_app_recommend_title);
		titleTextView.setText(getString(R.string.title_app_recommend));
		listView=(XListView) view.findViewById(R.id.lsv_refresh_common);
		listView.setPullRefreshEnable(false);
		adapter=new AppRecommendAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(this);
		// Sends the first request once the adapter and listeners exist, so the response has a list
		// to fill.
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// List positions are one ahead of adapter indexes here, e.g. position 1 opens item 0.
		AppRecommendItemResEntity item=adapter.getItem(position-1);
		if(TypeCheckUtils.isNotNull(item))
		{
			ArticleNavigator.openAppDetail(getActivity(), item.getId());
		}
		
	}

	@Override
	protected int getAboveContentId()
	{
		return R.id.rel_app_recommend;
	}
}
