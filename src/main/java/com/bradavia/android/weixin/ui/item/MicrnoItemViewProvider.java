/*
 * Builds and binds one row of the Micrno account list from a MicrnoItemResEntity. When no view is
 * recycled, getItemView inflates the layout and caches its children in a MicrnoViewHolder tag.
 * Binding sets the rank badge, alias, category with follower count, description, verification mark
 * and logo, attaches a follow handler to the attention button and applies day or night styling.
 * setRankLabel turns the entity's flag string into the badge.
 */
package com.bradavia.android.weixin.ui.item;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * 绘制公众号列表项
 * 
 */
public class MicrnoItemViewProvider implements ViewProviderImp {
    // ////////////PUBLIC

    @Override
    public void setCallBack(Fragment callBackFragment) {

    }

    @Override
    public View getItemView(View convertView, LayoutInflater inflater, int position, Object data) {
        MicrnoViewHolder holder = null;
        View convertView2 = null;
        // Any non-null convertView is assumed to carry a MicrnoViewHolder tag, so the list must
        // hand this provider only views it created itself.
        if (ObjectUtils.isNull(convertView)) {
            holder = new MicrnoViewHolder();
            convertView2 = inflater.inflate(R.layout.item_find_microno_list, null);
            holder.root = (RelativeLayout) convertView2.findViewById(R.id.rel_find_microno);
            holder.rankView = (TextView) convertView2.findViewById(R.id.txv_find_microno_list_rank);
            holder.iconView = (ImageView) convertView2.findViewById(R.id.imv_find_microno_list_icon);
            holder.titleView = (TextView) convertView2.findViewById(R.id.txv_find_microno_list_title);
            holder.categoryView = (TextView) convertView2
                .findViewById(R.id.txv_find_microno_list_categroy);
            holder.attentionButton = (Button) convertView2
                .findViewById(R.id.txv_find_microno_list_attention);
            holder.descView = (TextView) convertView2.findViewById(R.id.txv_find_microno_list_desc);
            holder.authIcon = (ImageView) convertView2.findViewById(R.id.imv_find_microno_list_auth);
            convertView2.setTag(holder);

        } else {
            holder = (MicrnoViewHolder) convertView.getTag();
            convertView2 = convertView;
        }
        final MicrnoItemResEntity microno = (MicrnoItemResEntity) data;
        Context context = convertView2.getContext();
        setRankLabel(holder.rankView, microno.getFlag());
        holder.titleView.setText(microno.getWxalias());
        // %d needs getFollowcount to give an integer type; for example, category "Tech" with 120
        // followers renders as "Tech|120人关注".
        holder.categoryView.setText(String.format("%s|%d人关注", microno.getCategoryname(),
            microno.getFollowcount()));
        holder.descView.setText(microno.getMemo());
        int isAuth = microno.getIsauth();
        // Only an isauth of exactly 1 shows the verification icon; any other value uses GONE,
        // which also frees the icon's space.
        int visible = isAuth == 1 ? View.VISIBLE : View.GONE;
        holder.authIcon.setVisibility(visible);
        if (ObjectUtils.isNotEmpty(microno.getLogourl())
            && ImageLoadSettings.isImageLoadEnabled()) {
            Picasso.with(convertView2.getContext()).load(microno.getLogourl()).into(holder.iconView);
        } else {
            // Cancelling first stops an earlier request for this recycled ImageView from finishing
            // later and drawing another account's logo into the cleared view.
            Picasso.with(convertView2.getContext()).cancelRequest(holder.iconView);
            holder.iconView.setImageDrawable(null);
        }

        // Setting a new listener on each bind ties a recycled button to the account it now shows.
        holder.attentionButton.setOnClickListener(new MicrnoAttentionClickListener(this, microno,
            context));
        // Both branches set the background, verification drawable and all four text colours, so a
        // recycled row never keeps the other mode's styling.
        if (NightModeHelper.isNightMode()) {
            holder.root.setBackgroundResource(R.drawable.bg_dark_gray);
            holder.authIcon.setImageResource(R.drawable.ic_wxaccount_auth_night);
            holder.titleView.setTextColor(convertView2.getResources().getColor(
                R.color.txt_article_item_title_night));
            holder.categoryView.setTextColor(convertView2.getResources().getColor(
                R.color.text_black_light));
            holder.attentionButton.setTextColor(convertView2.getResources().getColor(
                R.color.text_black_light));
            holder.descView.setTextColor(convertView2.getResources().getColor(
                R.color.text_black_light));
        } else {
            holder.root.setBackgroundResource(R.drawable.bg_white_gray);
            holder.authIcon.setImageResource(R.drawable.ic_wxaccount_auth);
            holder.titleView.setTextColor(convertView2.getResources().getColor(
                R.color.txt_article_item_title));
            holder.categoryView.setTextColor(convertView2.getResources().getColor(
                R.color.text_gray_dark));
            holder.attentionButton.setTextColor(convertView2.getResources().getColor(
                R.color.text_gray_dark));
            holder.descView.setTextColor(convertView2.getResources().getColor(
                R.color.text_gray_dark));
        }
        return convertView2;
    }

    // ////////////PRIVATE

    /**
     * 
     * 设置推荐公众号的提示rank
     * 
     */
    private void setRankLabel(TextView titleText, String rankText) {
        // A null view or flag leaves the badge untouched, which on a recycled row means the
        // previous account's badge state remains; an empty flag hides the badge.
        if (!ObjectUtils.isNull(titleText) && !ObjectUtils.isNull(rankText)) {
            if (ObjectUtils.isEmpty(rankText)) {
                titleText.setVisibility(View.GONE);
            } else {
                // A parse failure is passed to ErrorLogger and leaves the index at 0; for example,
                // "abc" or " 1" with a leading space hides the badge just as "3" does.
                int ranKIdx = 0;
                try {
                    ranKIdx = Integer.parseInt(rankText);

                } catch (Exception e) {
                    ErrorLogger.log(e.toString());
                }
                // Only 1 and 2 show the badge with text and a background. Any other value hides
                // it.
                switch (ranKIdx) {
                    case 1:
                        titleText.setText("热");
                        titleText.setBackgroundResource(R.drawable.ic_wxaccount_rank_red);
                        titleText.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        titleText.setText("推荐");
                        titleText.setBackgroundResource(R.drawable.ic_wxaccount_rank_blue);
                        titleText.setVisibility(View.VISIBLE);
                        break;
                    default:
                        titleText.setVisibility(View.GONE);
                        break;
                }
            }

        }

    }

    /**
     * 
     * 绘制的View
     * 
     */
    class MicrnoViewHolder {
        /**
         * Holds the row's child views so that rebinding a recycled row skips findViewById.
         */
        TextView rankView;

        ImageView iconView;

        TextView titleView;

        TextView categoryView;

        TextView descView;

        ImageView authIcon;

        RelativeLayout root;

        Button attentionButton;
    }
}
