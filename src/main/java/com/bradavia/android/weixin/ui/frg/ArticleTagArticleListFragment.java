/*
 * Lists the articles for the tag passed in the arguments. It loads page 0 at start, on
 * pull-to-refresh and on reload, and asks for pageIndex + 1 when the list reaches its end. Every
 * request goes through requestPage, which also sends the page number as the request extra.
 * onRequestSuccess and onRequestError read that extra back and hand off to showArticles or
 * showFailure. Those stop both spinners and choose between the content, empty and error states.
 * The views and adapter are built in onViewCreated, so the skin and answer handlers need it to
 * have run first.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter3;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ArticleSearchRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeReference;

import java.util.List;

/**
 * 功能:标签文章列表. The articles of the tag given under "KEY_ARTICLE_TAG", page by page from 0.
 * The server has no request of its own for a tag, so this asks the article search (qt 1007) with
 * the tag as keyword; it answers the same ArticleListRespEntity. The adapter's rows open the
 * article detail page (PageRouter.openArticleDetail) when tapped.
 */
public class ArticleTagArticleListFragment extends MultiStateFragment implements View.OnClickListener,
		SwipeRefreshLayout.OnRefreshListener, LoadMoreListView.OnLoadMoreListener {

	/**
	 * Used as both the title and the search keyword, and read once in onCreate. Bundle.getString
	 * gives null when the key is absent.
	 */
	private String tag;
	private SwipeRefreshLayout refreshLayout;
	private LoadMoreListView listView;
	/**
	 * Stays null until onViewCreated builds it, which is why onResume checks it before notifying.
	 */
	private ArticleListAdapter3 adapter;
	/**
	 * The last page shown; each request carries its own page as the extra.
	 */
	private int pageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		tag = getArguments().getString("KEY_ARTICLE_TAG");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows of articles read meanwhile change colour.
		if (ObjectUtils.isNotNull(adapter)) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_find_weekly_special, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(tag);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
		listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);
		listView.addEmptyHeader();
		// getDimension returns float pixels, and the cast truncates them. The padding is applied
		// on the left and right only.
		int articleListPadding = (int) getResources().getDimension(R.dimen.article_list_padding);
		int articleListDivider = (int) getResources().getDimension(R.dimen.article_list_divider);
		listView.setPadding(articleListPadding, 0, articleListPadding, 0);
		// The order matters because setDivider resets the divider height. Clearing the drawable
		// first and then setting the height leaves a blank gap of article_list_divider pixels
		// between rows.
		listView.setDivider(null);
		listView.setDividerHeight(articleListDivider);
		refreshLayout.setOnRefreshListener(this);
		listView.setLoadMoreListener(this);
		adapter = new ArticleListAdapter3(getActivity());
		listView.setAdapter(adapter);
		// Both skin handlers dereference listView and adapter, so both must exist before a skin is
		// applied.
		changeSkinMode();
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
		requestPage(0);
	}

	@Override
	public void onLoadMore() {
		// pageIndex only moves when an answer is shown, so a failed load-more asks for the same
		// page again next time.
		requestPage(pageIndex + 1);
	}

	@Override
	protected void reloadContent() {
		requestPage(0);
	}

	/**
	 * 请求标签的一页文章
	 */
	private void requestPage(int page) {
		// The page goes out twice: once inside the search request, and once as the extra that
		// comes back as params[0] in the callbacks.
		new RequestBuilder().setRequest(new ArticleSearchRequest(tag, page)).setCallback(this).setExtras(page).execute();
	}

	@Override
	public boolean onRequestSuccess(int requestCode, String json, Object... params) {
		// An answer that arrives after the page stops being active is dropped without touching any
		// views. true is returned on every path.
		if (!isPageActive()) {
			return true;
		}
		ArticleListRespEntity respEntity = JsonUtils.fromJson(json,
				new TypeReference<ArticleListRespEntity>() {
				}.getType());
		// A body that does not parse, or one with success false, is handled exactly like a network
		// error.
		if (ObjectUtils.isNull(respEntity) || !respEntity.getSuccess()) {
			showFailure();
		} else {
			showArticles((Integer) params[0], respEntity.getData(), respEntity.getTotal());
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
		// A failed first load leaves 0 rows and shows the error state. A failed load-more with 20
		// rows on screen keeps them and only shows a toast.
		if (adapter.getCount() == 0) {
			showError();
		} else {
			ToastUtils.show(R.string.label_network_break);
		}
	}

	/**
	 * 显示一页: page 0 replaces the list, later pages are appended.
	 */
	private void showArticles(int page, List<ArticleItemContaierRespEntity> articles, int total) {
		refreshLayout.setRefreshing(false);
		listView.stopLoadMore();
		// An empty first page clears the old rows, so a refresh that finds nothing does not leave
		// stale articles behind.
		if (page == 0 && ObjectUtils.isEmpty(articles)) {
			adapter.clearItems();
			showEmpty();
			return;
		}
		showContent();
		// This is the only place pageIndex is set, and it happens only after a page arrives.
		pageIndex = page;
		if (page == 0) {
			adapter.replaceAll(articles);
		} else {
			adapter.appendAll(articles);
		}
		// Take a total of 25 and pages of 10. After page 0 the adapter holds 10, which is below
		// 25, so load-more stays on. After page 2 it holds 25, so load-more turns off. An empty
		// later page also turns it off.
		listView.setPullLoadEnable(ObjectUtils.isNotEmpty(articles) && adapter.getCount() < total);
	}
}
