/*
 * Treats the caller's section positions as header rows with their own view type; all other
 * positions are article rows. It serves PinnedHeaderListView through PinnedHeaderAdapter.
 * getSectionType tells the list how to treat the header at a position, updatePinnedHeader writes
 * the current section's title into it, and onScroll triggers that update on every scroll.
 */
package com.bradavia.android.weixin.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialTagItemRespEntity;
import com.bradavia.android.weixin.widget.listviewfilter.PinnedHeaderAdapter;
import com.bradavia.android.weixin.widget.listviewfilter.PinnedHeaderListView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Article list of a special, grouped by tag: the entries at sectionPositions are tag rows (their
 * title is the tag name), the others article rows. While scrolling, the tag of the group at the
 * top stays pinned in a PinnedHeaderListView.
 */
public class ArticleListAdapter4 extends ArticleListAdapter implements AbsListView.OnScrollListener, PinnedHeaderAdapter {

	/**
	 * Must stay below getViewTypeCount(), the parent's count plus one. That holds when the parent
	 * uses types 0 to 3.
	 */
	private static final int TYPE_SECTION = 4;

	private final List<Integer> sectionPositions;

	public ArticleListAdapter4(FragmentActivity activity, List<ArticleItemContaierRespEntity> articles, List<Integer> sectionPositions,
			List<ArticleSpecialTagItemRespEntity> tags) {
		super(activity);
		// A null list becomes empty, so every row is then an article row.
		this.sectionPositions = ObjectUtils.isNull(sectionPositions) ? new ArrayList<Integer>() : sectionPositions;
		replaceAll(articles);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// contains is a linear scan of the section list on every call.
		return sectionPositions.contains(position) ? TYPE_SECTION : super.getItemViewType(position);
	}

	@Override
	public boolean isEnabled(int position) {
		// Section rows are disabled and take no item clicks.
		return !sectionPositions.contains(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (!sectionPositions.contains(position)) {
			return super.getView(position, convertView, parent);
		}
		// The cast requires the root of item_special_detail_pinned to be a TextView. Any recycled
		// TextView is reused.
		TextView sectionView = convertView instanceof TextView ? (TextView) convertView : (TextView) inflater.inflate(R.layout.item_special_detail_pinned, parent, false);
		sectionView.setText(getSectionTitle(position));
		return sectionView;
	}

	private String getSectionTitle(int sectionPosition) {
		ArticleItemContaierRespEntity item = getItem(sectionPosition);
		return ObjectUtils.isNull(item) || ObjectUtils.isNull(item.getArticleinfo()) ? "" : item.getArticleinfo().getTitle();
	}

	/**
	 * The last section row at or before dataPosition, or -1.
	 */
	private int findSectionPosition(int dataPosition) {
		// Scans every section because the list need not be sorted. For example, sections [0, 5, 9]
		// and position 7 give 5.
		int found = -1;
		for (Integer section : sectionPositions) {
			if (section <= dataPosition && section > found) {
				found = section;
			}
		}
		return found;
	}

	@Override
	public int getSectionType(int dataPosition) {
		// Returns 0 for out-of-range positions, for section rows themselves, and for rows before
		// the first section.
		if (dataPosition < 0 || dataPosition >= getCount() || sectionPositions.contains(dataPosition) || findSectionPosition(dataPosition) == -1) {
			return 0;
		}
		// Returns 2 when the next row starts a new section, else 1. With sections [0, 5], position
		// 4 gives 2 and position 3 gives 1.
		return sectionPositions.contains(dataPosition + 1) ? 2 : 1;
	}

	@Override
	public void updatePinnedHeader(View header, int firstVisiblePosition) {
		int section = findSectionPosition(firstVisiblePosition);
		// Before the first section the header keeps whatever text it already had.
		if (section != -1 && header instanceof TextView) {
			((TextView) header).setText(getSectionTitle(section));
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Only a PinnedHeaderListView has a header to update; other lists are ignored.
		if (view instanceof PinnedHeaderListView) {
			((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
