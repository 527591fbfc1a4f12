/*
 * Lets ArticleListAdapter build and bind the row, then overwrites its read-count view. That view
 * is found through the row's holder tag. The count shown is the day or week count, chosen by the
 * time range fixed at construction.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * Hot-article ranking list: article rows whose read count is that of the ranking's time range.
 */
public class ArticleAdapter extends ArticleListAdapter {

	private final ArticleTimeRange timeRange;

	public ArticleAdapter(Activity activity, ArticleTimeRange timeRange) {
		super(activity);
		this.timeRange = timeRange;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
		ArticleItemContaierRespEntity item = getItem(position);
		ArticleItemRespEntity article = ObjectUtils.isNull(item) ? null : item.getArticleinfo();
		// The holder class depends on which row kind the parent built. A tag of any other type
		// leaves hitCount null, and the row stays as the parent drew it.
		Object holder = view.getTag();
		TextView hitCount = null;
		if (holder instanceof NullPicViewHolder) {
			hitCount = ((NullPicViewHolder) holder).hitCount;
		} else if (holder instanceof SinglePicViewHolder) {
			hitCount = ((SinglePicViewHolder) holder).hitCount;
		} else if (holder instanceof MultPicViewHolder) {
			hitCount = ((MultPicViewHolder) holder).hitCount;
		} else if (holder instanceof LargePicViewHolder) {
			hitCount = ((LargePicViewHolder) holder).hitCount;
		}
		if (ObjectUtils.isNotNull(article) && ObjectUtils.isNotNull(hitCount)) {
			// TODAY shows the day count. WEEK shows the week count, and so does a null range.
			hitCount.setText(String.valueOf(timeRange == ArticleTimeRange.TODAY ? article.getDayhitcount() : article.getWeekhitcount()));
		}
		return view;
	}

	public enum ArticleTimeRange {
		TODAY, WEEK
	}
}
