/*
 * Builds or recycles the list row for a topic shown with one large picture, then binds a
 * TopTopicItemContainerRespEntity to it. A LargePicHolder stored in the row's tag caches child
 * views, so inflation and the image-height setup run only once per row view. Each bind attaches a
 * fresh LargePicClickListener to the row's first child, fills the title, date and hit count, and
 * loads the large picture through Picasso when image loading is enabled. It then picks colours
 * from the read state kept by ReadRecordCache and from the night-mode flag.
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
import com.bradavia.android.weixin.util.EventTracker;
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
 * <b>TopicLargePicProvider</b>
 * <p>
 * 专题列表大图item视图提供者
 */
public class TopicLargePicProvider implements ViewProviderImp {
    /**
     * Empty, so the fragment passed in is not kept.
     */
    @Override
    public void setCallBack(Fragment act) {

    }

    @Override
    public View getItemView(View convertView, LayoutInflater inflater, int position, Object itemObj) {
        View itemView = null;
        LargePicHolder holder = null;
        // A convertView is reused only when its tag is a LargePicHolder; a row inflated by another
        // provider gets a new view instead of failing the cast.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag())
                && convertView.getTag() instanceof LargePicHolder) {
            itemView = convertView;
            holder = (LargePicHolder) itemView.getTag();
        } else {
            itemView = inflater.inflate(R.layout.item_topic_list_large_pic, null);

            holder = new LargePicHolder();
            holder.icon = (ListArticleImageView) itemView.findViewById(R.id.imv_topic_list_large_icon);
            holder.hitCount = (TextView) itemView.findViewById(R.id.txv_topic_list_large_hitcount);
            holder.time = (TextView) itemView.findViewById(R.id.txv_topic_list_large_time);
            holder.title = (TextView) itemView.findViewById(R.id.txv_topic_list_large_title);
            holder.label = (LableView) itemView.findViewById(R.id.lbv_topic_list_large_lable);
            // The cast requires the inflated layout's root to be a CardView, because card colours
            // are set on it later.
            holder.card = (CardView) itemView;

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            // The height is 3/7 of the screen width and is set once at inflation; for example,
            // 1080 px wide gives 1080 * 3 / 7 = 462 px.
            params.height = inflater.getContext().getResources().getDisplayMetrics().widthPixels * 3 / 7;
            holder.icon.setLayoutParams(params);

            itemView.setTag(holder);
        }

        // Any failure while binding, such as a wrong itemObj type or a null topicinfo, is logged
        // and the row is still returned, possibly half-filled.
        try {
            TopTopicItemContainerRespEntity container = ((TopTopicItemContainerRespEntity) itemObj);
            TopicInfoRespEntity topicinfo = container.getTopicinfo();
            Context mActivity = inflater.getContext();
            ViewGroup group = (ViewGroup) itemView;
            // The listener is replaced on every bind, so a recycled row opens the topic it
            // currently shows and not an earlier one.
            group.getChildAt(0).setOnClickListener(new LargePicClickListener(this, mActivity, topicinfo));
            holder.title.setText(topicinfo.getTitle());
            holder.time.setText(EventTracker.formatDate(topicinfo.getPublishdate()));
            holder.hitCount.setText(topicinfo.getHitcount() + "");

            String imageUrl = topicinfo.getLargerpic();
            // When loading is off, the drawable is cleared so a recycled row does not keep the
            // previous topic's picture; Picasso errors are logged separately so the rest of the
            // bind continues.
            if (ImageLoadSettings.isImageLoadEnabled()) {
                try {
                    Picasso.with(mActivity).load(imageUrl).into(holder.icon);
                } catch (Exception ex) {
                    ErrorLogger.log(ex.toString());
                }
            } else {
                holder.icon.setImageDrawable(null);
            }

            // The selected state is always set both ways, because a recycled title may still carry
            // the state from another topic.
            boolean isRead = ReadRecordCache.getInstance().isRead(topicinfo.getId());
            if (isRead) {
                holder.title.setSelected(true);
            } else {
                holder.title.setSelected(false);
            }

            Resources resource = mActivity.getResources();
            // Night mode swaps which title colour marks read and unread compared with day mode,
            // and every colour is set in both branches so recycled rows take the current mode.
            if (NightModeHelper.isNightMode()) {
                holder.hitCount.setTextColor(resource.getColor(R.color.text_has_read));
                holder.time.setTextColor(resource.getColor(R.color.text_has_read));
                holder.icon.postInvalidate();

                if (isRead) {
                    holder.title.setTextColor(resource.getColor(R.color.text_black_light));
                } else {
                    holder.title.setTextColor(resource.getColor(R.color.text_has_read));
                }
                holder.card.setCardBackgroundColor(resource.getColor(R.color.bg_card_view_night));

                // The label frame and text use one hard-coded colour per mode rather than a
                // resource.
                holder.label.setFrameColor(Color.parseColor("#791a1a"));
                holder.label.setTextColor(Color.parseColor("#791a1a"));
            } else {
                holder.hitCount.setTextColor(resource.getColor(R.color.text_gray_dark));
                holder.time.setTextColor(resource.getColor(R.color.text_gray_dark));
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
     * Cached child views for one row, kept in the row's tag so rebinding skips findViewById.
     */
    static class LargePicHolder {

        ImageView icon;
        TextView title;
        TextView time;
        TextView hitCount;
        LableView label;
        CardView card;
    }
}
