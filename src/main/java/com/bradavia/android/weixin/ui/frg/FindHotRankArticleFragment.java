/*
 * Shows up to five hot articles for one ranking, chosen by the "KEY_HOT_ARTICLE_RANK" argument, in
 * a plain ListView built in code. onCreate reads the ranking. onViewCreated sets up the list,
 * applies the current skin and requests page 0 of the matching article type. The success and error
 * callbacks both send the response text for request id 1005 to showRankArticles, which picks the
 * error, empty or content state.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.HotRankArticleAdapter;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleListRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：热门文章
 */
public class FindHotRankArticleFragment extends MultiStateFragment {
	private ListView listView;
	HotRankArticleAdapter rankAdapter;
	/**
	 * 0, 1 and 2 select the read, like and favorite rankings; when there are no arguments, it
	 * stays 0.
	 */
	private int rankType = 0;
	private AdapterView.OnItemClickListener itemClickListener = new HotRankArticleItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		parseArguments();
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		listView = new ListView(getActivity());
		return listView;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupListView(view);
		changeSkinMode();
		loadRankArticles();
	}

	@Override
	public boolean  onRequestSuccess(int requestId, String response,
			Object... params) {
		// Callbacks that arrive after the page has become inactive are ignored but still reported
		// as handled.
		if (isPageActive()) {
			switch (requestId) {
			case 1005:
				showRankArticles(response);
				break;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public boolean  onRequestError(int requestId, String response,
			VolleyError error, Object... params) {
		// On error the response text is still parsed, and an empty one ends in the error page.
		if (isPageActive()) {
			switch (requestId) {
			case 1005:
				showRankArticles(response);
				break;
			default:
				break;
			}
		}
		return true;
	}
	/**
	 * 功能：重新加载
	 */
	@Override
	protected void onRetry() { 
		// Reloads from scratch with the same rankType.
		loadRankArticles();
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Notifying the adapter makes its rows redraw in the new skin; the null check covers the
		// time before setupListView creates the adapter.
		if (ObjectUtils.isNotNull(rankAdapter)) {
			rankAdapter.notifyDataSetChanged();
		}
		listView.setDivider(getResources().getDrawable(R.drawable.ic_divider_light));
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		if (ObjectUtils.isNotNull(rankAdapter)) {
			rankAdapter.notifyDataSetChanged();
		}
		listView.setDivider(getResources().getDrawable(R.drawable.ic_divider_dark));
	}
	/**
	 * 功能：初始化列表及点击监听
	 */
	private void setupListView(View contentView) {
		listView.setBackgroundDrawable(null);
		listView.setVerticalScrollBarEnabled(false);
		rankAdapter = new HotRankArticleAdapter(getActivity());
		listView.setAdapter(rankAdapter);
		listView.setSelector(android.R.color.transparent);
		listView.setOnItemClickListener(itemClickListener);
	}
	/**
	 * 功能：读取排行类型参数
	 */
	private void parseArguments() {
		Bundle bundle = getArguments();
		if (!ObjectUtils.isNull(bundle)) {
			// 排行类型
			rankType = bundle.getInt("KEY_HOT_ARTICLE_RANK", 0);
		}
	}

	private void loadRankArticles(){
		int articleType;
		switch (rankType) {
		case 0:
			articleType = FindHotArticleFragment.TYPE_READ;
			break;
		case 1:
			articleType = FindHotArticleFragment.TYPE_LIKE;
			break;
		case 2:
			articleType = FindHotArticleFragment.TYPE_FAVORITE;
			break;
		default:
			articleType = FindHotArticleFragment.TYPE_READ;
			break;
		}
		// Always asks for page 0 and passes rankType along as a request parameter. Unknown ranks
		// fall back to TYPE_READ, so rankType 7 requests read articles.
		new RequestBuilder().setRequest(new ArticleListRequest(articleType, 0)).setCallback(this).setParams(Integer.valueOf(rankType)).execute();
	}
	/**
	 * 功能:解析并显示排行数据，无数据时显示异常或空页面
	 */
	private void showRankArticles(String strJson) {
		if (ObjectUtils.isEmpty(strJson)) {
			showError();
			return;
		}
		
		ArticleListRespEntity articleListEntity = JsonUtils.fromJson(strJson,
				new HotRankArticleCallback(FindHotRankArticleFragment.this).getType());
		// getSuccess is not checked here, so any parsed entity that has rows is shown.
		if (ObjectUtils.isNull(articleListEntity)) {
			showError();
			return;
		}

		List<ArticleItemContaierRespEntity> rankArticlelist = articleListEntity.getData();
		if (ObjectUtils.isEmpty(rankArticlelist)) {
			showEmpty();
			return;
		}
		
		
		// The kept rows are copied out of the sublist view into a new list; e.g. a 12-row response
		// is cut to its first 5.
		if (rankArticlelist.size() > 5) {
			rankArticlelist = new ArrayList<ArticleItemContaierRespEntity>(
					rankArticlelist.subList(0,5));
		} 
		rankAdapter.replaceAll(rankArticlelist);
		showContent();
	}

}
