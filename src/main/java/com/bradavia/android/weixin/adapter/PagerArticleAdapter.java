/*
 * Binds article containers into simple title rows, recycling each row through a holder kept on its
 * tag. The title is read from the article info nested inside each container.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.tandy.android.fw2.utils.ObjectUtils;

public class PagerArticleAdapter extends
		BaseListAdapter<ArticleItemContaierRespEntity>
{

	private LayoutInflater	inflater;

	class PagerArticleViewHolder
	{
		TextView	titleView;
	}

	public PagerArticleAdapter(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PagerArticleViewHolder holder;

		// A new row is inflated only when none is offered for reuse.
		if (ObjectUtils.isNull(convertView))
		{
			holder = new PagerArticleViewHolder();

			convertView = inflater.inflate(R.layout.item_find_microno_pager,
					null);

			holder.titleView = (TextView) convertView
					.findViewById(R.id.txv_pager_title);

			convertView.setTag(holder);
		} else
		{
			holder = (PagerArticleViewHolder) convertView.getTag();
		}

		try
		{
			// If the container or its article info is null, the exception is printed and the row
			// keeps whatever title it last showed.
			ArticleItemContaierRespEntity container = getItem(position);
			ArticleItemRespEntity entity = container.getArticleinfo();
			holder.titleView.setText(entity.getTitle());
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
		return convertView;
	}
}
