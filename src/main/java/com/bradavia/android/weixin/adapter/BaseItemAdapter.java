/*
 * Picks the row kind in getItemViewType and dispatches getView to one of four abstract builders
 * that subclasses implement. It also precomputes, from the screen width and density, the size of
 * each small picture in a three-picture row. An inflater and an optional keyword are kept for
 * subclasses.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.List;

/**
 * Article list adapter that picks one of four row kinds per article from its pictures: a picture
 * list gives the three-picture row, a small picture the single-picture row, a large picture alone
 * the large-picture row, none the row without picture.
 */
public abstract class BaseItemAdapter extends BaseListAdapter<ArticleItemContaierRespEntity> {

	private static final int TYPE_NULL_PIC = 0;

	private static final int TYPE_SINGLE_PIC = 1;

	private static final int TYPE_MULT_PIC = 2;

	private static final int TYPE_LARGE_PIC = 3;

	protected LayoutInflater inflater;

	/**
	 * Size of one of the three small pictures of a row (4:3).
	 */
	protected int itemWidth;

	protected int itemHeight;

	/**
	 * Highlighted in titles when not empty.
	 */
	protected String keyword;

	public BaseItemAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);
		float density = context.getResources().getDisplayMetrics().density;
		// Screen width minus 40 dp of margins, divided by three. At 1080 px and density 3.0 this
		// gives (1080 - 120) / 3 = 320 px wide, and 320 * 3 / 4 = 240 px high.
		itemWidth = (int) ((context.getResources().getDisplayMetrics().widthPixels - 40 * density) / 3);
		itemHeight = itemWidth * 3 / 4;
	}

	protected List<ArticleItemContaierRespEntity> getDataList() {
		return getItems();
	}

	@Override
	public int getViewTypeCount() {
		// Matches the four TYPE constants 0 to 3. A subclass that adds a type must raise this
		// count.
		return 4;
	}

	@Override
	public int getItemViewType(int position) {
		ArticleItemContaierRespEntity item = getItem(position);
		ArticleItemRespEntity article = ObjectUtils.isNull(item) ? null : item.getArticleinfo();
		// A null item, or one without article info, falls back to the no-picture row.
		if (ObjectUtils.isNull(article)) {
			return TYPE_NULL_PIC;
		}
		// The order settles ties: a picture list wins over a small picture, and a small picture
		// wins over a large one.
		if (ObjectUtils.isNotEmpty(article.getPiclist())) {
			return TYPE_MULT_PIC;
		}
		if (ObjectUtils.isNotEmpty(article.getSmallpic())) {
			return TYPE_SINGLE_PIC;
		}
		if (ObjectUtils.isNotEmpty(article.getLargepic())) {
			return TYPE_LARGE_PIC;
		}
		return TYPE_NULL_PIC;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Any other type, including 0, goes to the no-picture builder.
		switch (getItemViewType(position)) {
		case TYPE_MULT_PIC:
			return getMultPicView(position, convertView, parent);
		case TYPE_SINGLE_PIC:
			return getSinglePicView(position, convertView, parent);
		case TYPE_LARGE_PIC:
			return getLargePicView(position, convertView, parent);
		default:
			return getNullPicView(position, convertView, parent);
		}
	}

	public abstract View getNullPicView(int position, View convertView, ViewGroup parent);

	public abstract View getSinglePicView(int position, View convertView, ViewGroup parent);

	public abstract View getMultPicView(int position, View convertView, ViewGroup parent);

	public abstract View getLargePicView(int position, View convertView, ViewGroup parent);
}
