/*
 * Binds a joke into a card-style list item: HTML content, source site name and a support count on
 * an up button, colored for day or night mode. The fragment passed to setCallBack is stored so
 * that each JokeUpClickListener created per bind can hand the up tap, with its row position, to
 * that fragment. FavoriteCache decides whether the joke counts as already praised.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.FavoriteCache;
import com.bradavia.android.weixin.debug.DebugLog;
import com.bradavia.android.weixin.entity.resp.JokeItemRespEnitty;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.tandy.android.fw2.utils.ObjectUtils;

/** 
 * @ClassName: JokeViewProvider 
 * @Description: 趣闻主体处理
 */ 
public class JokeViewProvider implements ViewProviderImp {
	/**
	 * Null until setCallBack runs; package-visible so JokeUpClickListener can read it at click
	 * time.
	 */
	Fragment fragment = null;
	
	@Override
	public void setCallBack(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View getItemView(View convertView, LayoutInflater inflater, int position, Object object) {
		final Context context = inflater.getContext();
		JokeHolder holder = null;
		// Any non-null convertView is taken as one this provider built. Its tag is cast to
		// JokeHolder outside the try block, so a view from another provider would throw here.
		if(ObjectUtils.isNull(convertView)) {
			convertView = inflater.inflate(R.layout.item_top_joke_list, null);
			holder = createHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (JokeHolder) convertView.getTag();
		}
		
		try {
			TopArticleItemContainerRespEntity articleItem = (TopArticleItemContainerRespEntity)object;
			JokeItemRespEnitty entity = articleItem.getJoke();
			// A praised joke shows one more support than the server count and its up button is
			// disabled. For example, supportcount 10 shows 11 and cannot be tapped again.
			boolean hasPraised = FavoriteCache.getInstance().contains(entity.getId());
			// The content is parsed as HTML, so markup in it renders as styled text rather than
			// raw tags.
			Spanned content = Html.fromHtml(entity.getContent());
			holder.contentView.setText(content);
			holder.sourceView.setText(entity.getSitename());
			holder.upView.setText(hasPraised ? String.valueOf(entity.getSupportcount()+1) : String.valueOf(entity.getSupportcount()));
			// A new listener per bind captures this row's position, replacing the one from the
			// view's previous row.
			holder.upView.setOnClickListener(new JokeUpClickListener(this, position));
			holder.upView.setEnabled(!hasPraised);

			Resources res = context.getResources();
			if(NightModeHelper.isNightMode()) {
				holder.sourceView.setTextColor(res.getColor(R.color.text_has_read));
				holder.upView.setTextColor(res.getColor(R.color.text_has_read));
				holder.contentView.setTextColor(res.getColor(R.color.text_has_read));
				holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
			} else {
				holder.sourceView.setTextColor(res.getColor(R.color.text_gray_dark));
				holder.upView.setTextColor(res.getColor(R.color.text_gray_dark));
				holder.contentView.setTextColor(res.getColor(R.color.text_black_light));
				holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
			}
		} catch(Exception e) {
			DebugLog.log(e.toString());
		}
		return convertView;
	}

	private JokeHolder createHolder(View convertView) {
		JokeHolder holder = new JokeHolder();
		holder.imageView = (ImageView) convertView.findViewById(R.id.imv_joke_list_img);
		holder.contentView = (TextView) convertView.findViewById(R.id.txv_joke_list_content);
		holder.sourceView = (TextView) convertView.findViewById(R.id.txv_joke_list_source);
		holder.upView = (TextView) convertView.findViewById(R.id.txv_joke_list_up);
		holder.cardView = (CardView) convertView;
		return holder;
	}

	/** 
	 * @ClassName: JokeHolder 
	 * @Description: 缓存对象
	 */ 
	static class JokeHolder {
		ImageView imageView;
		TextView contentView;
		TextView sourceView;
		TextView upView;
		CardView cardView;
	}
}
