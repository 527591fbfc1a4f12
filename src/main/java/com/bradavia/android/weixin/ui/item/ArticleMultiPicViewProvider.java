/*
 * Builds and binds the three-picture list row for a TopArticleItemContainerRespEntity, with the
 * same recycle, bind and day/night scheme as the large-picture row. A recycled view is reused only
 * when its tag is a MultiPicViewHolder. Otherwise a new view is inflated and its three pictures
 * are sized to share the screen width. The article's piclist is split on '$' into URLs that
 * Picasso loads into the pictures in order, and the row's click listener is an
 * ArticleClickListener2 built from the article.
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

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.TopArticleItemContainerRespEntity;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.ArticleManagerHelper;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.widget.LableView;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 三图View的绘制
 * 
 */
public class ArticleMultiPicViewProvider implements ViewProviderImp {

    // ////////////PUBLIC

    @Override
    public void setCallBack(Fragment callBackFragment) {

    }

    @Override
    public View getItemView(View convertView, LayoutInflater inflater, int pos, Object data) {
        View convertView2 = null;
        MultiPicViewHolder holder = null;
        // Without a MultiPicViewHolder tag, a view from another provider is not reused, which
        // avoids a wrong cast.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag())
            && convertView.getTag() instanceof MultiPicViewHolder) {
            holder = (MultiPicViewHolder) convertView.getTag();
            convertView2 = convertView;

        } else {
            convertView2 = inflater.inflate(R.layout.item_top_article_list_mult_pic, null);
            holder = new MultiPicViewHolder();
            holder.iconView1 = (ListArticleImageView) convertView2
                .findViewById(R.id.imv_top_article_list_mult_icon_1);
            holder.iconView2 = (ListArticleImageView) convertView2
                .findViewById(R.id.imv_top_article_list_mult_icon_2);
            holder.iconView3 = (ListArticleImageView) convertView2
                .findViewById(R.id.imv_top_article_list_mult_icon_3);
            holder.hitCountView = (TextView) convertView2
                .findViewById(R.id.txv_top_article_list_mult_hitcount);
            holder.titleView = (TextView) convertView2
                .findViewById(R.id.txv_top_article_list_mult_title);
            holder.wxUserView = (TextView) convertView2
                .findViewById(R.id.txv_top_article_list_mult_wxuser);
            // The layout root must be a CardView, since it is cast to one for background
            // colouring.
            holder.cardView = (CardView) convertView2;
            final Context context = inflater.getContext();
            final RelativeLayout.LayoutParams iconParams1 = (RelativeLayout.LayoutParams) holder.iconView1
                .getLayoutParams();
            final RelativeLayout.LayoutParams iconParams2 = (RelativeLayout.LayoutParams) holder.iconView2
                .getLayoutParams();
            final RelativeLayout.LayoutParams iconParams3 = (RelativeLayout.LayoutParams) holder.iconView3
                .getLayoutParams();
            // Each picture gets a third of the screen width left after 44 dp, converted to pixels
            // by density and truncated, and a height of 3/5 of that width. Example: 1080 px at
            // density 3 gives padding 132, itemWidth (1080 - 132) / 3 = 316 and height 316 * 3 / 5
            // = 189.
            int width = inflater.getContext().getResources().getDisplayMetrics().widthPixels;
            int padding = (int) (44 * context.getResources().getDisplayMetrics().density);
            int itemWidth = (width - padding) / 3;
            int height = itemWidth * 3 / 5;
            iconParams1.width = itemWidth;
            iconParams1.height = height;
            holder.iconView1.setLayoutParams(iconParams1);
            iconParams2.width = itemWidth;
            iconParams2.height = height;
            holder.iconView2.setLayoutParams(iconParams2);
            iconParams3.width = itemWidth;
            iconParams3.height = height;
            holder.iconView3.setLayoutParams(iconParams3);
            holder.labelView = (LableView) convertView2
                .findViewById(R.id.lbv_top_article_list_mult_lable);
            convertView2.setTag(holder);
        }

        // Any exception while binding, for example data of another type or a null article, account
        // or piclist, is passed to ErrorLogger and the partly bound view is returned.
        try {
            TopArticleItemContainerRespEntity item = (TopArticleItemContainerRespEntity) data;
            ArticleItemRespEntity article = item.getArticle().getArticleinfo();
            MicrnoItemResEntity microno = item.getArticle().getWxuserinfo();
            final Context context = inflater.getContext();
            // Click and long-click targets are the root's first child, and a new listener per bind
            // ties a recycled row to the article it currently shows.
            View mainRoot = ((ViewGroup) convertView2).getChildAt(0);
            mainRoot.setOnClickListener(new ArticleClickListener2(this, article, context));
            holder.wxUserView.setText(microno.getWxalias());
            holder.hitCountView.setText(article.getHitcount() + "");
            holder.titleView.setText(article.getTitle());
            // The '$' is escaped because split takes a regular expression, in which a bare $
            // matches only the end of input; for example, "u1$u2$u3" yields three URLs.
            String[] urls = article.getPiclist().split("\\$");
            if (ImageLoadSettings.isImageLoadEnabled()) {
                // With fewer than three URLs, the first missing index throws
                // ArrayIndexOutOfBoundsException, which the catch below handles: earlier pictures
                // are loaded, and later ones keep what the recycled row held. URLs beyond the
                // third are ignored.
                try {
                    Picasso.with(context).load(urls[0]).into(holder.iconView1);
                    Picasso.with(context).load(urls[1]).into(holder.iconView2);
                    Picasso.with(context).load(urls[2]).into(holder.iconView3);
                } catch (Exception e) {
                    ErrorLogger.log(e.toString());
                }

            } else {
                // Clearing all three pictures keeps a recycled row from showing another article's
                // images while loading is off.
                holder.iconView1.setImageDrawable(null);
                holder.iconView2.setImageDrawable(null);
                holder.iconView3.setImageDrawable(null);
            }
            // Read state sets the title's selected flag and chooses its colour below.
            boolean hasread = ReadRecordCache.getInstance().hasRead(article.getId());
            if (hasread) {
                holder.titleView.setSelected(true);
            } else {
                holder.titleView.setSelected(false);
            }
            // 拓展类型的角标
            ArticleListHelper.applyArticleLabel(article, holder.labelView, holder.iconView2);
            ArticleManagerHelper.bindLongClickListener(mainRoot, article);
            Resources res = context.getResources();
            // Title colours swap between modes: read titles get text_black_light at night and
            // text_has_read by day, and unread titles the opposite.
            if (NightModeHelper.isNightMode()) {
                holder.hitCountView.setTextColor(res.getColor(R.color.text_has_read));
                holder.wxUserView.setTextColor(res.getColor(R.color.text_has_read));
                holder.iconView1.postInvalidate();
                holder.iconView2.postInvalidate();
                holder.iconView3.postInvalidate();
                if (hasread) {
                    holder.titleView.setTextColor(res.getColor(R.color.text_black_light));

                } else {
                    holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
            } else {
                holder.hitCountView.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.wxUserView.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.iconView1.postInvalidate();
                holder.iconView2.postInvalidate();
                holder.iconView3.postInvalidate();
                if (hasread) {
                    holder.titleView.setTextColor(res.getColor(R.color.text_has_read));

                } else {
                    holder.titleView.setTextColor(res.getColor(R.color.text_black_light));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
            }
        } catch (Exception e) {
            ErrorLogger.log(e.toString());
        }
        return convertView2;
    }

    /**
     * 
     * View
     * 
     */
    static class MultiPicViewHolder {
        /**
         * These fields are filled once at inflation and reached again through the view tag when
         * the row is recycled.
         */
        ImageView iconView1;

        ImageView iconView2;

        ImageView iconView3;

        TextView titleView;

        TextView wxUserView;

        TextView hitCountView;

        CardView cardView;

        LableView labelView;
    }
}
