/*
 * Shows a read-only list of pushed articles whose comma-separated ids arrive in the fragment
 * arguments under "KEY_PUSH_ARTICLE_IDS". When the view is created, initViews sets up the list and
 * adapter and then calls loadArticleItems, which looks up each id in the push-information content
 * provider, parses the stored JSON into article details and reshapes them into the container
 * entities the adapter renders. Everything loads synchronously in one pass, with no paging and no
 * later reload. The only list refresh after that is the notifyDataSetChanged call in onResume.
 */
package com.bradavia.android.weixin.ui.frg;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter3;
import com.bradavia.android.weixin.cache.db.provider.PushInformationContract.PushInformationTable;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoDataRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class PushIdsArticleListFragment extends BaseFragment{

	/**
	 * 返回监听器
	 */
	private View.OnClickListener backClickListener=new PushIdsBackClickListener(this);
	/**
	 * 列表
	 */
	private LoadMoreListView listView;
	/**
	 * 适配器
	 */
	private ArticleListAdapter3 adapter;

	@Override
	public void onResume() {
		super.onResume();
		// The adapter exists only after onViewCreated has run, so this guard skips a resume that
		// comes before the view is built.
		if(ObjectUtils.isNotNull(adapter)){
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_push_information, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	/**
	 * 初始化 组件
	 * @param view 布局视图
	 */
	private void initViews(View view) {
		// The shared back button goes to a listener built with this fragment.
		view.findViewById(R.id.imb_back).setOnClickListener(backClickListener);
		((TextView)view.findViewById(R.id.txv_back_title)).setText("详情");
		listView=(LoadMoreListView)view.findViewById(R.id.lsv_load_more);
		listView.init();
		//填充
		int articleListPadding=(int)getResources().getDimension(R.dimen.article_list_padding);
		int articleListDivider=(int)getResources().getDimension(R.dimen.article_list_divider);
		listView.setPadding(articleListPadding, 0, articleListPadding, 0);
		// Clearing the divider drawable leaves only the dimension-based height as blank spacing
		// between rows.
		listView.setDivider(null);
		listView.setDividerHeight(articleListDivider);
		adapter=new ArticleListAdapter3(getActivity());
		listView.setAdapter(adapter);
		// Pull-to-load-more is turned off because the whole list comes from local storage at once.
		listView.setPullLoadEnable(false);
		// Data is set after setAdapter, so the adapter is already attached when it gets its items.
		List<ArticleItemContaierRespEntity> articleItems=loadArticleItems();
		adapter.setData(articleItems);
		// When loadArticleItems returns an empty list, this view is shown in place of the list.
		listView.setEmptyView(view.findViewById(R.id.txv_empty_push_information));
	}

	/**
	 * 加载文章
	 * @return List<ArticleItemContaierRespEntity>
	 */
	private List<ArticleItemContaierRespEntity> loadArticleItems() {
		List<ArticleItemContaierRespEntity> articleItems=new ArrayList<ArticleItemContaierRespEntity>();
		Bundle argument=getArguments();
		// Without arguments or ids, an empty list is returned, and the empty view is shown.
		if(ObjectUtils.isNull(argument))return articleItems;
		String keyIds=argument.getString("KEY_PUSH_ARTICLE_IDS");
		if(ObjectUtils.isEmpty(keyIds))return articleItems;
		// For example, "12,34" yields two lookups. Trailing empty pieces are dropped by split, and
		// a duplicated id produces a duplicate row.
		String[] ids=keyIds.split(",");
		List<ArticleDetailInfoRespEntity> articleDetailInfos=new ArrayList<ArticleDetailInfoRespEntity>();
		for (int i = 0; i < ids.length; i++) {
			// This is one provider query per id, selecting rows where the second projection column
			// equals the raw id text, for example projection[1]+"=12".
			Cursor cursor=getActivity().getContentResolver().query(PushInformationTable.pushInformationUri, PushInformationTable.projection, PushInformationTable.projection[1]+"="+ids[i], null, null);
			try {
				// Only the first matching row is used, and an id with no row is silently skipped.
				if(cursor.moveToFirst()){
					// The third projection column holds the whole article detail response as JSON.
					String value=cursor.getString(cursor.getColumnIndex(PushInformationTable.projection[2]));
					ArticleDetailInfoRespEntity articleDetailInfo=JsonUtils.fromJson(value, new PushArticleDetailResponseType(this).getType());
					articleDetailInfos.add(articleDetailInfo);
				}
			} finally {
				// Closing in finally releases each cursor even if parsing the JSON throws.
				cursor.close();
			}
		}
		
		if(ObjectUtils.isEmpty(articleDetailInfos))return articleItems;
		for (ArticleDetailInfoRespEntity articleDetail : articleDetailInfos) {
			ArticleDetailInfoDataRespEntity articleDetailData=articleDetail.getData();
			// Details whose data part ObjectUtils reports as empty are dropped, so they produce no
			// row.
			if(!ObjectUtils.isNotEmpty(articleDetailData)) continue;
			ArticleItemContaierRespEntity articleItemRespEntity=new ArticleItemContaierRespEntity();
			ArticleItemRespEntity.Builder articleItemBuilder=new ArticleItemRespEntity.Builder();
			articleItemBuilder.setId(articleDetailData.getId());
			articleItemBuilder.setTitle(articleDetailData.getTitle());
			articleItemBuilder.setPiclist(articleDetailData.getPiclist());
			articleItemBuilder.setSmallpic(articleDetailData.getSmallpic());
			articleItemBuilder.setPublishdate(articleDetailData.getPublishdate());
			articleItemBuilder.setHitcount(articleDetailData.getHitcount());
			
			// Only the alias is copied into the account info, and every other account field stays
			// unset.
			MicrnoItemResEntity.Builder microItemBuilder=new MicrnoItemResEntity.Builder();
			microItemBuilder.setWxalias(articleDetailData.getWxalias());
			articleItemRespEntity.setWxuserinfo(microItemBuilder.getMicrnoItemResEntity());
			articleItemRespEntity.setArticlelist(articleItemBuilder.getArticleItemRespEntity());
			articleItems.add(articleItemRespEntity);
		}
		return articleItems;
	}
}
