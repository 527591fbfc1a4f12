/*
 * Builds or recycles the list row for a topic shown with one small picture, then binds a
 * TopTopicItemContainerRespEntity to it. A SinglePicHolder in the row's tag caches child views,
 * and the image size is computed once when the row is inflated. Each bind attaches a new
 * SinglePicClickListener to the row's first child and fills the title and hit count. It loads the
 * small picture only when a URL is present and image loading is enabled, then picks colours from
 * the read state and the night-mode flag. Binding errors are logged rather than thrown.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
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
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.TopTopicItemContainerRespEntity;
import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.widget.LableView;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * <b>TopicSinglePicProvider</b>
 * <p>
 * 专题列表单图item视图提供者
 */
public class TopicSinglePicProvider implements ViewProviderImp {

    /**
     * Empty, so the fragment passed in is not kept.
     */
    @Override
    public void setCallBack(Fragment act) {

    }

    @Override
    public View getItemView(View convertView, LayoutInflater inflater, int position, Object itemObj) {
        View itemView = null;
        SinglePicHolder holder = null;
        // A convertView is reused only when its tag is a SinglePicHolder; otherwise a new row is
        // inflated.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag())
                && convertView.getTag() instanceof SinglePicHolder) {
            itemView = convertView;
            holder = (SinglePicHolder) itemView.getTag();
        } else {
            itemView = inflater.inflate(R.layout.item_topic_list_single_pic, null);

            holder = new SinglePicHolder();
            holder.icon = (ListArticleImageView) itemView.findViewById(R.id.imv_topic_list_single_icon);
            holder.hitCount = (TextView) itemView.findViewById(R.id.txv_topic_list_single_hitcount);
            holder.title = (TextView) itemView.findViewById(R.id.txv_topic_list_single_title);
            RelativeLayout.LayoutParams relativeLayout = (RelativeLayout.LayoutParams) holder.icon
                    .getLayoutParams();

            // This context supplies the display metrics used for the image size.
            Context context = inflater.getContext();
            // (screen width - 44dp) split into thirds
            int imageWidth = (inflater.getContext().getResources().getDisplayMetrics().widthPixels - (int) (context
                    .getResources().getDisplayMetrics().density * 44.0F)) / 3;
            // The height is 3/5 of the width; for example, a 1080 px screen at density 3 gives
            // (1080 - 132) / 3 = 316 px wide and 316 * 3 / 5 = 189 px high.
            int imageHeight = imageWidth * 3 / 5;
            relativeLayout.width = imageWidth;
            relativeLayout.height = imageHeight;
            holder.icon.setLayoutParams(relativeLayout);

            // The cast requires the layout root to be a CardView, because its background is
            // recoloured on each bind.
            holder.card = (CardView) itemView;
            holder.label = (LableView) itemView.findViewById(R.id.lbv_topic_list_single_lable);

            itemView.setTag(holder);
        }

        try {
            Context mActivity = inflater.getContext();
            TopTopicItemContainerRespEntity container = (TopTopicItemContainerRespEntity) itemObj;
            TopicInfoRespEntity topicInfoResp = container.getTopicinfo();
            ViewGroup group = (ViewGroup) itemView;
            // The listener is replaced on every bind so a recycled row opens its current topic.
            group.getChildAt(0).setOnClickListener(new SinglePicClickListener(this, mActivity, topicInfoResp));

            holder.title.setText(topicInfoResp.getTitle());
            holder.hitCount.setText(topicInfoResp.getHitcount() + "");

            String minpic = topicInfoResp.getMinpic();
            // An empty picture URL or disabled loading clears the drawable so a recycled row does
            // not show the previous topic's picture. Unlike the large-picture provider, a Picasso
            // failure here falls to the outer catch and skips the colour setup.
            if (ObjectUtils.isNotEmpty(minpic) && ImageLoadSettings.isImageLoadEnabled()) {
                Picasso.with(mActivity).load(minpic).into(holder.icon);
            } else {
                holder.icon.setImageDrawable(null);
            }

            // The selected state is set both ways because recycled titles may carry another
            // topic's state.
            boolean isRead = ReadRecordCache.getInstance().isRead(topicInfoResp.getId());
            if (isRead) {
                holder.title.setSelected(true);
            } else {
                holder.title.setSelected(false);
            }

            Resources resource = mActivity.getResources();
            // Night mode swaps the read and unread title colours compared with day mode, and each
            // branch sets every colour so recycled rows match the current mode.
            if (NightModeHelper.isNightMode()) {
                holder.hitCount.setTextColor(resource.getColor(R.color.text_has_read));
                holder.icon.postInvalidate();
                if (isRead) {
                    holder.title.setTextColor(resource.getColor(R.color.text_black_light));
                } else {
                    holder.title.setTextColor(resource.getColor(R.color.text_has_read));
                }

                holder.card.setCardBackgroundColor(resource.getColor(R.color.bg_card_view_night));

                // The label frame and text share one hard-coded colour per mode.
                holder.label.setFrameColor(Color.parseColor("#791a1a"));
                holder.label.setTextColor(Color.parseColor("#791a1a"));
            } else {
                holder.hitCount.setTextColor(resource.getColor(R.color.text_gray_dark));
                holder.icon.postInvalidate();
                if (isRead) {
                    holder.title.setTextColor(resource.getColor(R.color.text_has_read));
                } else {
                    holder.title.setTextColor(resource.getColor(R.color.text_black_light));
                }

                holder.card.setCardBackgroundColor(resource.getColor(android.R.color.white));

                holder.label.setFrameColor(Color.parseColor("#f33535"));
                holder.label.setTextColor(Color.parseColor("#f33535"));
            }
        } catch (Exception ex) {
            ErrorLogger.log(ex.toString());
        }

        return itemView;
    }

    /**
     * Cached child views for one row, stored in the row's tag.
     */
    static class SinglePicHolder {

        ImageView icon;

        TextView title;

        TextView hitCount;

        LableView label;

        CardView card;
    }
}
