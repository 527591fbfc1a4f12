/*
 * Builds and binds the large-picture list row for a TopArticleItemContainerRespEntity. getItemView
 * reuses a recycled view only when its tag is a LargePicViewHolder; otherwise it inflates the
 * layout, caches the child views in a new holder and sizes the picture. Binding fills title,
 * account alias and hit count, loads the picture through Picasso when image loading is enabled,
 * reflects read state, and attaches click and long-click handlers. It finishes by applying day or
 * night colours.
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
 * 一条文章对应的大图View的绘制
 * 
 */
public class ArticleLargePicViewProvider implements ViewProviderImp {

    // ////////////PUBLIC

    @Override
    public void setCallBack(Fragment callBackFragment) {

    }

    @Override
    public View getItemView(View convertView, LayoutInflater inflater, int pos, Object data) {
        View convertView2 = null;
        LargePicViewHolder holder = null;
        // The instanceof check keeps a view produced by another provider from being cast to this
        // holder; such a view is not reused and a fresh one is inflated.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag())
            && convertView.getTag() instanceof LargePicViewHolder) {
            holder = (LargePicViewHolder) convertView.getTag();
            convertView2 = convertView;

        } else {
            convertView2 = inflater.inflate(R.layout.item_top_article_list_large_pic, null);
            holder = new LargePicViewHolder();
            holder.iconView = (ListArticleImageView) convertView2
                .findViewById(R.id.imv_top_article_list_large_icon);
            holder.hitCountView = (TextView) convertView2
                .findViewById(R.id.txv_top_article_list_large_hitcount);
            holder.titleView = (TextView) convertView2
                .findViewById(R.id.txv_top_article_list_large_title);
            holder.wxUserView = (TextView) convertView2
                .findViewById(R.id.txv_top_article_list_large_wxuser);
            // The layout's root must be a CardView, because the holder casts the inflated view to
            // one for background colouring.
            holder.cardView = (CardView) convertView2;
            RelativeLayout.LayoutParams iconParams = (RelativeLayout.LayoutParams) holder.iconView
                .getLayoutParams();
            // Picture height is 3/7 of the screen width in integer arithmetic; for example, 1080
            // px wide gives 3240 / 7 = 462 px. Only newly inflated rows run this, and recycled
            // rows keep their height.
            int width = inflater.getContext().getResources().getDisplayMetrics().widthPixels;
            int height = width * 3 / 7;
            iconParams.height = height;
            holder.iconView.setLayoutParams(iconParams);
            holder.labelView = (LableView) convertView2
                .findViewById(R.id.lbv_top_article_list_large_lable);
            convertView2.setTag(holder);
        }

        // Any exception while binding, such as data of another type or a null article or account,
        // is passed to ErrorLogger, and the view is returned with only the fields set so far,
        // possibly showing a recycled row's old values.
        try {
            TopArticleItemContainerRespEntity item = (TopArticleItemContainerRespEntity) data;
            ArticleItemRespEntity article = item.getArticle().getArticleinfo();
            MicrnoItemResEntity microno = item.getArticle().getWxuserinfo();
            final Context context = inflater.getContext();
            // Click and long-click go to the root's first child rather than the card, so the
            // layout must put the content view first.
            View mainRoot = ((ViewGroup) convertView2).getChildAt(0);
            // A fresh listener on every bind keeps a recycled row opening the article it now
            // shows.
            mainRoot.setOnClickListener(new ArticleClickListener(this, article, context));
            holder.titleView.setText(article.getTitle());
            holder.wxUserView.setText(microno.getWxalias());
            // Concatenation with an empty string turns the hit count into text for setText.
            holder.hitCountView.setText(article.getHitcount() + "");
            String imageUrl = article.getLargepic();
            if (ImageLoadSettings.isImageLoadEnabled()) {
                try {
                    Picasso.with(context).load(imageUrl).into(holder.iconView);
                } catch (Exception e) {
                    ErrorLogger.log(e.toString());
                }

            } else {
                // With loading off, the picture is cleared so a recycled row does not show another
                // article's image.
                holder.iconView.setImageDrawable(null);
            }
            boolean hasread = ReadRecordCache.getInstance().hasRead(article.getId());
            if (hasread) {
                holder.titleView.setSelected(true);
            } else {
                holder.titleView.setSelected(false);
            }
            // 拓展类型的角标
            ArticleListHelper.applyArticleLabel(article, holder.labelView, holder.iconView);
            ArticleManagerHelper.bindLongClickListener(mainRoot, article);
            Resources res = context.getResources();
            // Title colours swap between modes: by day read titles use text_has_read and unread
            // ones text_black_light, and at night the two are reversed.
            if (NightModeHelper.isNightMode()) {
                holder.hitCountView.setTextColor(res.getColor(R.color.text_has_read));
                holder.wxUserView.setTextColor(res.getColor(R.color.text_has_read));
                holder.iconView.postInvalidate();
                if (hasread) {
                    holder.titleView.setTextColor(res.getColor(R.color.text_black_light));

                } else {
                    holder.titleView.setTextColor(res.getColor(R.color.text_has_read));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));

            } else {
                holder.hitCountView.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.wxUserView.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.iconView.postInvalidate();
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
     * Child views looked up once at inflation and stored as the row's tag, so rebinding skips
     * findViewById.
     */
    static class LargePicViewHolder {
        ImageView iconView;

        TextView titleView;

        TextView wxUserView;

        TextView hitCountView;

        CardView cardView;

        LableView labelView;
    }
}
