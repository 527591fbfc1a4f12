/*
 * Shows the push messages stored on the device as a single, non-paged article list, newest first.
 * initViews sets up the list and adapter. loadPushArticles then queries the push content provider,
 * parses each stored JSON entry and turns it into the list item type that ArticleListAdapter2
 * shows, and the result replaces the adapter's contents. The list loads only when the view is
 * created; onResume just redraws the rows already held.
 */
package com.bradavia.android.weixin.ui.frg;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter2;
import com.bradavia.android.weixin.cache.db.provider.PushInformationContract;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoDataRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class FindPushInformationFragment extends BaseFragment {
	private ArticleListAdapter2			pushAdapter;
	private LoadMoreListView			listView;
	private View.OnClickListener		backClickListener	= new FindPushInformationClickListener(this);

	@Override
	public void onResume() {
		super.onResume();
		// Redraws rows without querying the provider again, so pushes stored while this page is
		// open appear only once the view is created again.
		if (ObjectUtils.isNotEmpty(pushAdapter)) {
			pushAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_push_information, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	@Override
	public void invokedDaySkin() {
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal);
		((ImageButton) getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back);
		((TextView) getView().findViewById(R.id.txv_back_title)).setTextColor(getResources()
				.getColor(android.R.color.white));
		((TextView) getView().findViewById(R.id.txv_empty_push_information)).setTextColor(getResources().getColor(
				R.color.txt_article_item_title));
		getView().findViewById(R.id.lsv_load_more).setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
	}

	@Override
	public void invokedNightSkin() {
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal_night);
		((ImageButton) getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back_night);
		((TextView) getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(R.color.text_title_bar_night));
		((TextView) getView().findViewById(R.id.txv_empty_push_information)).setTextColor(getResources().getColor(
				R.color.txt_article_item_title_night));
		getView().findViewById(R.id.lsv_load_more).setBackgroundResource(R.drawable.bg_list_view_night);
	}

	private List<ArticleListItemImpl> loadPushArticles() {
		List<ArticleListItemImpl> articleListImpls = new ArrayList<ArticleListItemImpl>();
		// Without an attached activity no query runs and an empty list is returned.
		if (!ObjectUtils.isNull(getActivity())) {
			List<ArticleDetailInfoRespEntity> menus = new ArrayList<ArticleDetailInfoRespEntity>();
			Cursor cursor = getActivity().getContentResolver().query(
					PushInformationContract.PushInformationTable.pushInformationUri,
					PushInformationContract.PushInformationTable.projection, null, null, "_id desc");
			if (cursor.moveToFirst()) {
				do {
					// The JSON comes from the third projected column, projection[2], and is parsed
					// with the Type from the helper built with this fragment.
					ArticleDetailInfoRespEntity menu = JsonUtils.fromJson(
							cursor.getString(cursor.getColumnIndex(PushInformationContract.PushInformationTable.projection[2])),
							new FindPushInformationResponseHandler(this).getType());
					menus.add(menu);
				} while (cursor.moveToNext());
				TopArticleItemContainerRespEntity articleItem;
				if (ObjectUtils.isNotEmpty(menus)) {
					for (ArticleDetailInfoRespEntity menu : menus) {
						ArticleDetailInfoDataRespEntity data = menu.getData();
						// Entries whose data is null are skipped, so the returned list can be
						// shorter than the cursor.
						if (ObjectUtils.isNotNull(data)) {//文章
							// Each entry is rebuilt as an article container and wrapped in a
							// top-level item of type 1, the element type the adapter receives.
							ArticleItemContaierRespEntity aic = new ArticleItemContaierRespEntity();
							ArticleItemRespEntity.Builder builder = new ArticleItemRespEntity.Builder();
							builder.setId(data.getId());
							builder.setTitle(data.getTitle());
							builder.setPiclist(data.getPiclist());
							builder.setSmallpic(data.getSmallpic());
							builder.setPublishdate(data.getPublishdate());
							builder.setHitcount(data.getHitcount());
							builder.setLargepic(data.getLargepic());
							builder.setTopicid(data.getTopicid());

							// The account info on the container carries only the wxalias from the
							// pushed data.
							MicrnoItemResEntity.Builder mff = new MicrnoItemResEntity.Builder();
							mff.setWxalias(data.getWxalias());
							aic.setWxuserinfo(mff.getMicrnoItemResEntity());

							aic.setArticlelist(builder.getArticleItemRespEntity());
							TopArticleItemContainerRespEntity.Builder builder2 = new TopArticleItemContainerRespEntity.Builder();
							builder2.setType(1);
							builder2.setArticle(aic);
							articleItem = builder2.getTopArticleItemContainerRespEntity();
							articleListImpls.add(articleItem);
						}
					}
				}
			}
			// The cursor is closed whether or not it had rows, but only when an activity was
			// attached, since otherwise no cursor exists.
			cursor.close();
		}
		return articleListImpls;
	}

	private void initViews(View view) {
		view.findViewById(R.id.imb_back).setOnClickListener(backClickListener);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(R.string.menu_find_push_information);
		listView = ((LoadMoreListView) view.findViewById(R.id.lsv_load_more));
		listView.addEmptyHeader();
		int listPadding = (int) getResources().getDimension(R.dimen.article_list_padding);
		int listDivider = (int) getResources().getDimension(R.dimen.article_list_divider);
		listView.setPadding(listPadding, 0, listPadding, 0);
		listView.setDivider(null);
		listView.setDividerHeight(listDivider);
		pushAdapter = new ArticleListAdapter2(getActivity(), this);
		listView.setAdapter(pushAdapter);
		// Load-more is turned off because one query already loads every stored push.
		listView.setPullLoadEnable(false);
		List<ArticleListItemImpl> articles = loadPushArticles();
		pushAdapter.replaceAll(articles);
		// The empty text is attached after the data is set, and it shows when no stored push
		// turned into an article.
		listView.setEmptyView(view.findViewById(R.id.txv_empty_push_information));
	}
}
