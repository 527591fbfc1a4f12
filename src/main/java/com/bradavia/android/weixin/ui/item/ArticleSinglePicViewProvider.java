/*
 * Binds an article with a single thumbnail into a card-style list item. getItemView reuses a
 * SinglePicHolder from the recycled view when present, else inflates the layout and builds a
 * holder whose thumbnail is sized once from the screen width. Each bind fills title, account alias
 * and hit count, and loads the small picture through Picasso when allowed. It marks the title
 * selected when ReadRecordCache reports the article read, attaches the routing click listener and
 * long-click listener, then applies day or night colors. TopicViewProvider also uses it for
 * articles nested in a topic card.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.debug.DebugLog;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.ArticleManagerHelper;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.widget.LableView;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @ClassName: ArticleSinglePicViewProvider
 * @Description: 单图文
 */
public class ArticleSinglePicViewProvider implements ViewProviderImp {

	@Override
	public void setCallBack(Fragment fragment) {
	}

	@Override
	public View getItemView(View convertView, LayoutInflater inflater, int position, Object object) {
		SinglePicHolder holder = null;
		// Only a view tagged with a SinglePicHolder is reused; anything else gets a fresh
		// inflation and a freshly sized thumbnail.
		if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag())) {
			if (convertView.getTag() instanceof SinglePicHolder) {
				holder = (SinglePicHolder) convertView.getTag();
			} else {
				convertView = inflater.inflate(R.layout.item_top_article_list_single_pic, null);
				holder = createHolder(convertView, inflater);
				convertView.setTag(holder);
			}
		} else {
			convertView = inflater.inflate(R.layout.item_top_article_list_single_pic, null);
			holder = createHolder(convertView, inflater);
			convertView.setTag(holder);
		}

		try {
			// The context comes from the inflater, the same source createHolder uses for display
			// metrics.
			Context context = inflater.getContext();
			TopArticleItemContainerRespEntity articleItem = (TopArticleItemContainerRespEntity) object;
			ArticleItemRespEntity entity = articleItem.getArticle().getArticleinfo();
			MicrnoItemResEntity wxuser = articleItem.getArticle().getWxuserinfo();
			((ViewGroup) convertView).getChildAt(0).setOnClickListener(new ArticleSinglePicClickListener(this, entity, context));
			
			holder.titleView.setText(entity.getTitle());
			holder.wxUserView.setText(wxuser.getWxalias());
			// Unlike the no-picture item, the hit count here stays at the server value whatever
			// the read state.
			holder.hitCountView.setText(""+entity.getHitcount());
			String url = entity.getSmallpic();
			// Without a URL, or with image loading turned off, the drawable is cleared so a
			// recycled row does not keep showing the previous article's thumbnail.
			if(ObjectUtils.isNotEmpty(url) && ImageLoadSettings.isImageLoadEnabled()) {
				Picasso.with(context).load(url).into(holder.imageView);
			} else {
				holder.imageView.setImageDrawable(null);
			}
			
			// Read state goes to the title's selected flag as well as, below, to its text color.
			boolean hasRead = ReadRecordCache.getInstance().isRead(entity.getId());
			if(hasRead) {
				holder.titleView.setSelected(true);
			} else {
				holder.titleView.setSelected(false);
			}
			
			// Unlike the no-picture provider, the thumbnail view is passed along with the label
			// view.
			ArticleListHelper.applyArticleLabel(entity, holder.labelView, holder.imageView);
			ArticleManagerHelper.bindLongClickListener(((ViewGroup) convertView).getChildAt(0), entity);
			Resources res = context.getResources();
			if(NightModeHelper.isNightMode()) {
				holder.hitCountView.setTextColor(res.getColor(R.color.text_has_read));
				holder.wxUserView.setTextColor(res.getColor(R.color.text_has_read));
				// postInvalidate queues a redraw of the thumbnail on the UI thread; it runs in
				// both modes.
				holder.imageView.postInvalidate();
				if(hasRead) {
					holder.titleView.setTextColor(res.getColor(R.color.text_black_light));
				} else {
					holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
				}
				holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
			} else {
				holder.hitCountView.setTextColor(res.getColor(R.color.text_gray_dark));
				holder.wxUserView.setTextColor(res.getColor(R.color.text_gray_dark));
				holder.imageView.postInvalidate();
				if(hasRead) {
					holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
				} else {
					holder.titleView.setTextColor(res.getColor(R.color.text_black_light));
				}
				holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
			}
		} catch (Exception e) {
			DebugLog.log(e.toString());
		}
		return convertView;
	}

	/**
	 * Builds the holder and sizes the thumbnail to a third of the usable width with a 5:3 ratio.
	 */
	private SinglePicHolder createHolder(View convertView, LayoutInflater inflater) {
		SinglePicHolder holder = new SinglePicHolder();
		holder.imageView = (ListArticleImageView) convertView.findViewById(R.id.imv_top_article_list_single_icon);
		holder.hitCountView = (TextView) convertView.findViewById(R.id.txv_top_article_list_single_hitcount);
		holder.titleView = (TextView) convertView.findViewById(R.id.txv_top_article_list_single_title);
		holder.wxUserView = (TextView) convertView.findViewById(R.id.txv_top_article_list_single_wxuser);
		// The cast requires the thumbnail's parent to be a RelativeLayout.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.imageView.getLayoutParams();
		Context context = inflater.getContext();
		// Usable width is the screen width minus 44dp, split in three. For example, 1080px at
		// density 3 gives (1080 - 132) / 3 = 316px wide, and 316 * 3 / 5 = 189px high, with
		// integer division dropping fractions.
		int width = (inflater.getContext().getResources().getDisplayMetrics().widthPixels - (int) (44 * context.getResources()
				.getDisplayMetrics().density)) / 3;
		int height = width * 3 / 5;
		params.width = width;
		params.height = height;
		holder.imageView.setLayoutParams(params);
		
		// The root is cast to CardView, so the layout's root must be one.
		holder.cardView = (CardView) convertView;
		holder.labelView = (LableView) convertView.findViewById(R.id.lbv_top_article_list_single_lable);
		return holder;
	}

	/**
	 * @ClassName: SinglePicHolder
	 * @Description: 视图缓存对象
	 */
	static class SinglePicHolder {
		ImageView imageView;
		TextView wxUserView;
		TextView hitCountView;
		TextView titleView;
		CardView cardView;
		LableView labelView;
	}
}
