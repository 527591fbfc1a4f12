/*
 * Shows a pull-to-refresh, load-more list of article specials fetched page by page with
 * ArticleSpecialRequest, and opens a special's detail page when a row is tapped. Every load goes
 * through requestPage, which sends its page number as the request extra; the callbacks read it
 * back to decide between replacing and appending. Refresh and error reload ask for page 0, while
 * load-more asks for one past pageIndex, which moves only when a page arrives. Failures and an
 * empty first page switch the MultiStateFragment states, and the skin callbacks recolor the title
 * bar and list.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleSpecialAdapter;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialRespEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleSpecialRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeReference;

import java.util.List;

/**
 * 功能:微信特辑(文章专题)列表. Pages of specials (qt 1024, page from 0); a tapped special opens its
 * detail page. Opened with no arguments.
 */
public class ArticleSpeicalListFragment extends MultiStateFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

	private SwipeRefreshLayout refreshLayout;
	private LoadMoreListView listView;
	private ArticleSpecialAdapter adapter;
	/**
	 * The last page shown; each request carries its own page as the extra.
	 */
	private int pageIndex = 0;

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_find_weekly_special, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText("微信特辑");
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.addEmptyHeader();
		// Converts dp to pixels and truncates: at density 2.0 this gives 12 px of side padding and
		// an 8 px row gap; at 1.5 it gives 9 px and 6 px.
		int paddingSize = (int) (6.0F * getResources().getDisplayMetrics().density);
		int divideHeight = (int) (4.0F * getResources().getDisplayMetrics().density);
		listView.setPadding(paddingSize, 0, paddingSize, 0);
		listView.setDivider(null);
		listView.setDividerHeight(divideHeight);
		refreshLayout.setOnRefreshListener(this);
		listView.setLoadMoreListener(this);
		// The adapter sizes its cells for the two-column grid of the Find page; here each special
		// takes a whole row.
		adapter = new ArticleSpecialAdapter(getActivity()) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View itemView = super.getView(position, convertView, parent);
				itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT));
				return itemView;
			}
		};
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		changeSkinMode();
		// The first page is requested as soon as the views and adapter exist, so the callbacks
		// always find them set.
		requestPage(0);
	}

	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal);
		((ImageButton) getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back);
		((TextView) getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(android.R.color.white));
		listView.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		// Rebuilds the visible rows after the background change.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal_night);
		((ImageButton) getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back_night);
		((TextView) getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(R.color.text_title_bar_night));
		listView.setBackgroundResource(R.drawable.bg_list_view_night);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.imb_back) {
			goBack();
		}
	}

	@Override
	public void onRefresh() {
		// Page 0 replaces everything listed, so a refresh drops pages loaded earlier.
		requestPage(0);
	}

	@Override
	public void onLoadMore() {
		// pageIndex is unchanged by a failed request, so a failed load-more asks for the same page
		// again next time.
		requestPage(pageIndex + 1);
	}

	@Override
	protected void reloadContent() {
		// Called to retry from the error state; it starts again from the first page.
		requestPage(0);
	}

	/**
	 * 请求一页专题
	 */
	private void requestPage(int page) {
		// The page travels as the extra because pageIndex is not updated until the answer arrives;
		// the callbacks get it back as params[0].
		new RequestBuilder().setRequest(new ArticleSpecialRequest(page)).setCallback(this).setExtras(page).execute();
	}

	@Override
	public boolean onRequestSuccess(int requestCode, String json, Object... params) {
		// An answer arriving after the page stopped being active is dropped without touching the
		// views, yet still reported as handled.
		if (!isPageActive()) {
			return true;
		}
		ArticleSpecialRespEntity respEntity = JsonUtils.fromJson(json,
				new TypeReference<ArticleSpecialRespEntity>() {
				}.getType());
		// A body that does not parse, or one whose success flag is false, is handled like a
		// network error.
		if (ObjectUtils.isNull(respEntity) || !respEntity.getSuccess()) {
			showFailure();
		} else {
			// params[0] is the Integer given to setExtras, unboxed here to the requested page.
			showItems((Integer) params[0], respEntity.getData(), respEntity.getTotal());
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestCode, String json, VolleyError error, Object... params) {
		if (!isPageActive()) {
			return true;
		}
		showFailure();
		return true;
	}

	/**
	 * With nothing listed the error state is shown; otherwise the list stays and a toast tells.
	 */
	private void showFailure() {
		refreshLayout.setRefreshing(false);
		listView.stopLoadMore();
		if (adapter.getCount() == 0) {
			showError();
		} else {
			ToastUtils.show(R.string.label_network_break);
		}
	}

	/**
	 * 显示一页: page 0 replaces the list, later pages are appended.
	 */
	private void showItems(int page, List<ArticleSpecialItemRespEntity> items, int total) {
		refreshLayout.setRefreshing(false);
		listView.stopLoadMore();
		// Only an empty first page shows the empty state; an empty later page keeps the list and
		// just turns load-more off below.
		if (page == 0 && ObjectUtils.isEmpty(items)) {
			adapter.clearItems();
			showEmpty();
			return;
		}
		showContent();
		pageIndex = page;
		if (page == 0) {
			adapter.replaceAll(items);
		} else {
			adapter.appendAll(items);
		}
		// Load-more stays on while the page had items and fewer than total are listed: with total
		// 25 and pages of 10, 10 and 5, the count reaches 25 and it turns off.
		listView.setPullLoadEnable(ObjectUtils.isNotEmpty(items) && adapter.getCount() < total);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header and footer rows give no item.
		Object item = parent.getItemAtPosition(position);
		// The instanceof test also skips null, which header and footer rows return.
		if (item instanceof ArticleSpecialItemRespEntity) {
			PageRouter.openArticleSpecialDetail(getActivity(), ((ArticleSpecialItemRespEntity) item).getId());
		}
	}
}
