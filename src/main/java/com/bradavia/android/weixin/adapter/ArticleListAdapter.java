/*
 * Builds the rows of an article list in four layouts: no picture, one small picture, three
 * pictures and one large picture. Each layout also has a management mode, in which every row shows
 * a checkbox. Each get*View method reuses the recycled view only when its tag holds that layout's
 * holder class, and otherwise inflates and sizes a new one. It then binds the keyword-highlighted
 * title, selection, read state, label, click handlers and night or day colours. editMode decides
 * checkbox visibility. selectedItems is read by isSelected while binding, changed by
 * toggleSelection through the four check listeners, and emptied by removeSelectedItems and
 * clearSelection. Any exception during binding is logged and the partly bound view is still
 * returned.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.ArticleManagerHelper;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.widget.LableView;
import com.bradavia.android.weixin.widget.ListArticleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description : 我的文章列表适配器(管理模式)
 */
public class ArticleListAdapter extends BaseItemAdapter {
    /**
     * 是否管理模式（默认为非管理模式）
     */
    private boolean editMode = false;
    /**
     * 当前选中的条目
     */
    private List<ArticleItemContaierRespEntity> selectedItems = new ArrayList<ArticleItemContaierRespEntity>();

    // ===========================================================
    // Constructor
    // ===========================================================

    public ArticleListAdapter(Context context) {
        // The base adapter receives the context; inflater, keyword, itemWidth, itemHeight, getItem
        // and getDataList used below are not declared here and come from it.
        super(context);
    }

    // ===========================================================
    // Getter & Setter
    // ===========================================================
    public void setEditMode(boolean editMode) {
        // The flag is only stored, with no refresh, so checkbox visibility changes on a row only
        // when that row is next bound.
        this.editMode = editMode;
    }

    /**
     * 获取无图模式
     */
    @Override
    public View getNullPicView(int position, View convertView, ViewGroup parent) {
        //  使用ViewHolder结合复用convertView
        NullPicViewHolder holder = null;
        // A recycled row is reused only if its tag is this layout's holder; a row of another
        // layout carries another holder class and fails instanceof, so a fresh view is inflated.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag()) && convertView.getTag() instanceof NullPicViewHolder) {
            holder = (NullPicViewHolder) convertView.getTag();
        } else {
            // Inflating with the parent but attachToRoot false gives the row layout params from
            // the list without adding it to the parent, which the list does itself.
            convertView = inflater.inflate(R.layout.item_myarticle_list_null_pic, parent, false);
            holder = new NullPicViewHolder();
            // 阅读次数
            holder.hitCount = (TextView) convertView.findViewById(R.id.txv_article_list_null_hitcount);
            /** 时间*/
            holder.time = (TextView) convertView.findViewById(R.id.txv_article_list_null_time);
            /** 标题*/
            holder.title = (TextView) convertView.findViewById(R.id.txv_article_list_null_title);
            /** 微信账号*/
            holder.wxUser = (TextView) convertView.findViewById(R.id.txv_article_list_null_wxuser);
            /** 外层布局*/
            holder.cardView = (CardView) convertView.findViewById(R.id.crv_article_null);
            /** 选择框*/
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_myarticle_null_delete);

            /**标签组件*/
            holder.label = (LableView) convertView.findViewById(R.id.lbv_article_list_null_lable);
            // 将holder存储到convertView当中，方便复用
            convertView.setTag(holder);
        }
        // The whole binding is guarded, so a null title, article or user info (all dereferenced
        // below) is logged by the catch instead of crashing the list, leaving the row partly
        // filled.
        try {
            final ArticleItemContaierRespEntity itemEntity = getItem(position);
            final ArticleItemRespEntity article = itemEntity.getArticleinfo();
            // The user info is dereferenced for the alias below; if it is null the catch is
            // reached after the title and checkbox are already bound.
            final MicrnoItemResEntity wxuser = itemEntity.getWxuserinfo();

            //处理关键字高亮
            if (ObjectUtils.isEmpty(keyword)) {
                holder.title.setText(article.getTitle().trim());
            } else {
                // The title is trimmed before matching so span offsets line up with the text
                // actually displayed.
                SpannableString spannable = new SpannableString(article.getTitle().trim());
                // The keyword is matched as literal text, not as a regular expression, so
                // characters like . or ( have no regex meaning.
                Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                // Matching is case-sensitive and finds non-overlapping occurrences from left to
                // right.
                Matcher matcher = pattern.matcher(spannable);
                // Every occurrence gets its own green span; for title "abcab" and keyword "ab" the
                // spans cover 0 to 2 and 3 to 5.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match
                    // uncoloured.
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF43A30B")), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.title.setText(spannable);
            }
            //选中框
            holder.checkBox.setChecked(isSelected(itemEntity));
            // The checked state and listener are both rebound each time because a recycled view
            // still carries the previous row's state; the new listener holds this row's item, so a
            // tap toggles the item now shown.
            holder.checkBox.setOnClickListener(new NullPicCheckListener(this, itemEntity));
            /**时间*/
            holder.time.setText(EventTracker.formatDate(article.getPublishdate()));
            /**用户名*/
            holder.wxUser.setText(wxuser.getWxalias());
            /**阅读量*/
            holder.hitCount.setText(article.getHitcount() + "");
            /**是否显示选择框*/
            if (editMode) {
                // VISIBLE only in management mode; GONE also frees the checkbox's space, so normal
                // rows lay out without it.
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // Read state is looked up by article id. A read article shows its hit count plus one,
            // e.g. a stored 41 shows as 42, and this text replaces the count set a few lines
            // above.
            boolean isRead = ReadRecordCache.getInstance().isRead(article.getId());
            if (isRead) {
                holder.hitCount.setText(String.valueOf(article.getHitcount() + 1));
            } else {
                holder.hitCount.setText(String.valueOf(article.getHitcount()));
            }
            //标签
            ArticleListHelper.applyArticleLabel(article,holder.label,null);
            //点击
            convertView.setOnClickListener(new ArticleClickListener(article.getId()));
            //长按
            ArticleManagerHelper.bindLongClickListener(convertView, article);
            // Resources are fetched on each bind so colours follow the current configuration.
            Resources res = getContext().getResources();
            //试用夜间模式
            if ( NightModeHelper.isNightMode()) {
                // Night mode gives the metadata text_has_read and the card a night background. A
                // read title gets text_black_light and an unread one text_has_read, the opposite
                // pairing of day mode.
                holder.hitCount.setTextColor(res.getColor(R.color.text_has_read));
                holder.time.setTextColor(res.getColor(R.color.text_has_read));
                holder.wxUser.setTextColor(res.getColor(R.color.text_has_read));
                holder.cardView.setCardBackgroundColor( res.getColor(R.color.bg_card_view_night));
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
            } else {
                // Day mode uses text_gray_dark for metadata and the platform white for the card;
                // every colour is set in both branches because a recycled row may come from the
                // other mode.
                holder.hitCount.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.time.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.wxUser.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.cardView.setCardBackgroundColor( res.getColor(android.R.color.white));
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
            }
        } catch (Exception e) {
            // Only the exception's text is logged, without a stack trace; the view below is still
            // returned so the list always has a row to show.
            ErrorLogger.log(e.toString());
        }
        // Returning the possibly new view lets the list recycle it, with its holder in the tag,
        // for a later position.
        return convertView;
    }

    /**
     * 获取单图模式
     */
    @Override
    public View getSinglePicView(int position, View convertView, ViewGroup parent) {
        //  使用ViewHolder结合复用convertView
        SinglePicViewHolder holder = null;
        // Same reuse rule, with SinglePicViewHolder as the required tag type.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag()) && convertView.getTag() instanceof SinglePicViewHolder) {
            holder = (SinglePicViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_myarticle_list_single_pic, parent, false);
            holder = new SinglePicViewHolder();
            /**封面图片*/
            holder.icon = (ListArticleImageView) convertView.findViewById(R.id.imv_article_list_single_icon);
            /** 阅读次数*/
            holder.hitCount = (TextView) convertView.findViewById(R.id.txv_article_list_single_hitcount);
            /** 标题*/
            holder.title = (TextView) convertView.findViewById(R.id.txv_article_list_single_title);
            /** 微信公共号*/
            holder.wxUser = (TextView) convertView.findViewById(R.id.txv_article_list_single_wxuser);
            /**给图片动态赋予尺寸*/
            RelativeLayout.LayoutParams imvLayoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            // The cover is sized to the base adapter's itemWidth by itemHeight once, at inflation;
            // recycled holders keep these params, so the size is not set again on reuse.
            imvLayoutParams.width = itemWidth;
            imvLayoutParams.height = itemHeight;
            holder.icon.setLayoutParams(imvLayoutParams);
            holder.cardView = (CardView) convertView.findViewById(R.id.crv_article_single);
            /** 选择框*/
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_myarticle_single_delete);
            /**标签*/
            holder.label = (LableView) convertView.findViewById(R.id.lbv_article_list_single_lable);
            // 将holder存储到convertView当中，方便复用
            convertView.setTag(holder);
        }
        try {
            final ArticleItemContaierRespEntity itemEntity = getItem(position);
            final ArticleItemRespEntity article = itemEntity.getArticleinfo();
            final MicrnoItemResEntity wxuser = itemEntity.getWxuserinfo();
            // The small-picture URL is read up front; an empty value skips loading below.
            String tempStr = article.getSmallpic();

            //关键字高亮
            if (ObjectUtils.isEmpty(keyword)) {
                holder.title.setText(article.getTitle().trim());
            } else {
                SpannableString spannable = new SpannableString(article.getTitle().trim());
                // The keyword is quoted, so it is matched as literal text just as in the
                // no-picture row.
                Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                Matcher matcher = pattern.matcher(spannable);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF43A30B")), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.title.setText(spannable);
            }
            //选择框
            holder.checkBox.setChecked(isSelected(itemEntity));
            // Selection is rebound from selectedItems with a listener holding this row's item, for
            // the same recycling reason as in the no-picture row.
            holder.checkBox.setOnClickListener(new SinglePicCheckListener(this, itemEntity));

            /**用户名*/
            holder.wxUser.setText(wxuser.getWxalias());
            /**阅读量*/
            holder.hitCount.setText(article.getHitcount() + "");
            /**图片*/
            if (ObjectUtils.isNotEmpty(tempStr) && ImageLoadSettings.isImageLoadEnabled()) {
                // Picasso loads only when there is a URL and image loading is enabled.
                com.squareup.picasso.Picasso.with(getContext()).load(tempStr).into(holder.icon);
            } else {
                // Clearing the drawable stops a recycled row from showing the previous article's
                // cover.
                holder.icon.setImageDrawable(null);
            }
            /**是否显示选择框*/
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            //设置已阅读
            boolean isRead = ReadRecordCache.getInstance().isRead(article.getId());
            if (isRead) {
                // Read state is carried by the title's selected flag, and both branches set it
                // because a recycled title may still hold the previous row's flag.
                holder.title.setSelected(true);
            } else {
                holder.title.setSelected(false);
            }
            //标签
            ArticleListHelper.applyArticleLabel(article,holder.label,holder.icon);
            //条目点击
            convertView.setOnClickListener(new ArticleClickListener(article.getId()));
            //长按
            ArticleManagerHelper.bindLongClickListener(convertView, article);
            //夜间模式
            Resources res = getContext().getResources();
            if ( NightModeHelper.isNightMode()) {
                holder.hitCount.setTextColor(res.getColor(R.color.text_has_read));
                holder.wxUser.setTextColor(res.getColor(R.color.text_has_read));
                holder.cardView.setCardBackgroundColor( res.getColor(R.color.bg_card_view_night));
                // postInvalidate asks for the cover to be redrawn on a later frame after the
                // colour change; the day branch does the same.
                holder.icon.postInvalidate();
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
            } else {
                holder.hitCount.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.wxUser.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.cardView.setCardBackgroundColor( res.getColor(android.R.color.white));
                holder.icon.postInvalidate();
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
            }
        } catch (Exception e) {
            // Logged and swallowed; the row returns with whatever was bound before the failure.
            ErrorLogger.log(e.toString());
        }
        return convertView;
    }

    /**
     * 获取三图模式
     */
    @Override
    public View getMultPicView(int position, View convertView, ViewGroup parent) {
        //  使用ViewHolder结合复用convertView
        MultPicViewHolder holder = null;
        // Same reuse rule, with MultPicViewHolder as the required tag type.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag()) && convertView.getTag() instanceof MultPicViewHolder) {
            holder = (MultPicViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_myarticle_list_mult_pic, parent, false);
            holder = new MultPicViewHolder();
            /***左小图*/
            holder.icon1 = (ListArticleImageView) convertView.findViewById(R.id.imv_article_list_mult_icon_1);
            /***中小图*/
            holder.icon2 = (ListArticleImageView) convertView.findViewById(R.id.imv_article_list_mult_icon_2);
            /***右小图*/
            holder.icon3 = (ListArticleImageView) convertView.findViewById(R.id.imv_article_list_mult_icon_3);
            /**阅读次数*/
            holder.hitCount = (TextView) convertView.findViewById(R.id.txv_article_list_mult_hitcount);
            /**时间*/
            holder.time = (TextView) convertView.findViewById(R.id.txv_article_list_mult_time);
            /**标题*/
            holder.title = (TextView) convertView.findViewById(R.id.txv_article_list_mult_title);
            /**微信公共号*/
            holder.wxUser = (TextView) convertView.findViewById(R.id.txv_article_list_mult_wxuser);
            /**外层布局*/
            holder.cardView = (CardView) convertView.findViewById(R.id.crv_article_mult);
            /** 给三张图片动态赋予尺寸*/
            RelativeLayout.LayoutParams imv1LayoutParams = (RelativeLayout.LayoutParams) holder.icon1.getLayoutParams();
            // All three thumbnails get the same itemWidth by itemHeight, set only when the row is
            // first inflated.
            imv1LayoutParams.width = itemWidth;
            imv1LayoutParams.height = itemHeight;
            holder.icon1.setLayoutParams(imv1LayoutParams);
            RelativeLayout.LayoutParams imv2LayoutParams = (RelativeLayout.LayoutParams) holder.icon2.getLayoutParams();
            imv2LayoutParams.width = itemWidth;
            imv2LayoutParams.height = itemHeight;
            holder.icon2.setLayoutParams(imv2LayoutParams);

            RelativeLayout.LayoutParams imv3LayoutParams = (RelativeLayout.LayoutParams) holder.icon3.getLayoutParams();
            imv3LayoutParams.width = itemWidth;
            imv3LayoutParams.height = itemHeight;
            holder.icon3.setLayoutParams(imv3LayoutParams);
            /**选择框*/
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_myarticle_mult_delete);
            /**标签*/
            holder.label = (LableView) convertView.findViewById(R.id.lbv_article_list_mult_lable);
            // 将holder存储到convertView当中，方便复用
            convertView.setTag(holder);
        }
        try {
            final ArticleItemContaierRespEntity itemEntity = getItem(position);
            final ArticleItemRespEntity article = itemEntity.getArticleinfo();
            final MicrnoItemResEntity wxuser = itemEntity.getWxuserinfo();
            //关键字高亮
            if (ObjectUtils.isEmpty(keyword)) {
                holder.title.setText(article.getTitle().trim());
            } else {
                SpannableString spannable = new SpannableString(article.getTitle().trim());
                Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                Matcher matcher = pattern.matcher(spannable);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF43A30B")), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.title.setText(spannable);
            }
            //选择按钮
            holder.checkBox.setChecked(isSelected(itemEntity));
            holder.checkBox.setOnClickListener(new MultPicCheckListener(this, itemEntity));
            /**时间*/
            holder.time.setText(EventTracker.formatDate(article.getPublishdate()));
            /**用户名*/
            holder.wxUser.setText(wxuser.getWxalias());
            /**阅读量*/
            holder.hitCount.setText(article.getHitcount() + "");
            /**图片*/
            String[] piclist = article.getPiclist().split("\\$");
            // piclist comes from splitting the picture list on a literal dollar sign, escaped
            // because $ is a regex anchor; "a$b$c" gives three URLs. With fewer than three pieces,
            // piclist[1] or piclist[2] throws ArrayIndexOutOfBoundsException, which the inner
            // catch handles after the earlier loads have started.
            if (ImageLoadSettings.isImageLoadEnabled()) {
                try {
                    com.squareup.picasso.Picasso.with(getContext()).load(piclist[0]).into(holder.icon1);
                    com.squareup.picasso.Picasso.with(getContext()).load(piclist[1]).into(holder.icon2);
                    com.squareup.picasso.Picasso.with(getContext()).load(piclist[2]).into(holder.icon3);

                } catch (Exception e) {
                    // The inner catch keeps the rest of the row (checkbox, read state, colours)
                    // binding even when a thumbnail fails.
                    ErrorLogger.log(e.toString());
                }
            } else {
                // With loading disabled, all three images are cleared so no recycled thumbnails
                // remain.
                holder.icon1.setImageDrawable(null);
                holder.icon2.setImageDrawable(null);
                holder.icon3.setImageDrawable(null);
            }
            /**是否显示选择框*/
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            //设置已阅读
            boolean isRead = ReadRecordCache.getInstance().isRead(article.getId());
            if (isRead) {
                holder.title.setSelected(true);
            } else {
                holder.title.setSelected(false);
            }
            //标签
            ArticleListHelper.applyArticleLabel(article,holder.label,holder.icon2); //应用标签
            //点击
            convertView.setOnClickListener(new ArticleClickListener(article.getId()));
            //长按
            ArticleManagerHelper.bindLongClickListener(convertView, article);
            //夜间模式
            Resources res = getContext().getResources();
            if ( NightModeHelper.isNightMode()) {
                holder.hitCount.setTextColor(res.getColor(R.color.text_has_read));
                holder.time.setTextColor(res.getColor(R.color.text_has_read));
                holder.wxUser.setTextColor(res.getColor(R.color.text_has_read));

                // Each thumbnail is asked to redraw after the mode colours are applied.
                holder.icon1.postInvalidate();
                holder.icon2.postInvalidate();
                holder.icon3.postInvalidate();
                holder.cardView.setCardBackgroundColor( res.getColor(R.color.bg_card_view_night));
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
            } else {
                holder.hitCount.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.time.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.wxUser.setTextColor(res.getColor(R.color.text_gray_dark));

                holder.icon1.postInvalidate();
                holder.icon2.postInvalidate();
                holder.icon3.postInvalidate();
                holder.cardView.setCardBackgroundColor( res.getColor(android.R.color.white));
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
            }
        } catch (Exception e) {
            // The outer catch covers failures outside the thumbnail block, such as a null picture
            // list before the split.
            ErrorLogger.log(e.toString());
        }
        return convertView;
    }

    /**
     * 获取大图模式
     */
    @Override
    public View getLargePicView(int position, View convertView, ViewGroup parent) {
        //  使用ViewHolder结合复用convertView
        LargePicViewHolder holder = null;
        // Same reuse rule, with LargePicViewHolder as the required tag type.
        if (ObjectUtils.isNotNull(convertView) && ObjectUtils.isNotNull(convertView.getTag()) && convertView.getTag() instanceof LargePicViewHolder) {
            holder = (LargePicViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_myarticle_list_large_pic, parent, false);
            holder = new LargePicViewHolder();
            /**封面*/
            holder.icon = (ListArticleImageView) convertView.findViewById(R.id.imv_article_list_large_icon);
            /**阅读次数*/
            holder.hitCount = (TextView) convertView.findViewById(R.id.txv_article_list_large_hitcount);
            /**时间*/
            holder.time = (TextView) convertView.findViewById(R.id.txv_article_list_large_time);
            /**标题*/
            holder.title = (TextView) convertView.findViewById(R.id.txv_article_list_large_title);
            /**微信公共号*/
            holder.wxUser = (TextView) convertView.findViewById(R.id.txv_article_list_large_wxuser);
            /**外层布局*/
            holder.cardView = (CardView) convertView.findViewById(R.id.crv_article_large);

            //修改图片尺寸
            RelativeLayout.LayoutParams imv1LayoutParams = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            // Only the height is set, from itemWidth with integer arithmetic; itemWidth 280 gives
            // 280*9/7 = 360, and 281 gives 2529/7 = 361, truncated. The width stays as the layout
            // defines it.
            imv1LayoutParams.height = itemWidth * 9 / 7;
            holder.icon.setLayoutParams(imv1LayoutParams);

            /**选择框*/
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.chb_myarticle_large_delete);
            /**标签*/
            holder.label = (LableView) convertView.findViewById(R.id.lbv_article_list_large_lable);
            // 将holder存储到convertView当中，方便复用
            convertView.setTag(holder);
        }
        try {
            final ArticleItemContaierRespEntity itemEntity = getItem(position);
            final ArticleItemRespEntity article = itemEntity.getArticleinfo();
            final MicrnoItemResEntity wxuser = itemEntity.getWxuserinfo();
            // Unlike the single-picture row, the URL is not checked for emptiness before loading.
            String tempStr = article.getLargepic();

            //关键字高亮
            if (ObjectUtils.isEmpty(keyword)) {
                holder.title.setText(article.getTitle().trim());
            } else {
                SpannableString spannable = new SpannableString(article.getTitle().trim());
                Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                Matcher matcher = pattern.matcher(spannable);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF43A30B")), start, end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                holder.title.setText(spannable);
            }
            // Selection state and a listener bound to this row's item replace whatever the
            // recycled checkbox held.
            holder.checkBox.setChecked(isSelected(itemEntity));
            holder.checkBox.setOnClickListener(new LargePicCheckListener(this, itemEntity));
            /**时间*/
            holder.time.setText(EventTracker.formatDate(article.getPublishdate()));
            /**用户名*/
            holder.wxUser.setText(wxuser.getWxalias());
            /**阅读量*/
            holder.hitCount.setText(article.getHitcount() + "");
            /**图片*/
            if (ImageLoadSettings.isImageLoadEnabled()) {
                try {
                    // Any exception Picasso raises for this URL is caught here, so the rest of the
                    // row still binds.
                    com.squareup.picasso.Picasso.with(getContext()).load(tempStr).into(holder.icon);
                } catch (Exception e) {
                    ErrorLogger.log(e.toString());
                }
            } else {
                // With loading disabled, the cover is cleared so a recycled row shows no stale
                // picture.
                holder.icon.setImageDrawable(null);
            }
            /**是否显示选择框*/
            if (editMode) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            //设置已阅读
            boolean isRead = ReadRecordCache.getInstance().isRead(article.getId());
            if (isRead) {
                // Read state goes through the title's selected flag, set in both branches for
                // recycled rows.
                holder.title.setSelected(true);
            } else {
                holder.title.setSelected(false);
            }
            //标签
            ArticleListHelper.applyArticleLabel(article,holder.label,holder.icon);  //应用标签
            //点击
            convertView.setOnClickListener(new ArticleClickListener(article.getId()));
            //长按
            ArticleManagerHelper.bindLongClickListener(convertView, article);
            //夜间模式
            Resources res = getContext().getResources();
            if ( NightModeHelper.isNightMode()) {
                holder.hitCount.setTextColor(res.getColor(R.color.text_has_read));
                holder.time.setTextColor(res.getColor(R.color.text_has_read));
                holder.wxUser.setTextColor(res.getColor(R.color.text_has_read));
                // Requests a redraw of the cover after the mode colours are set.
                holder.icon.postInvalidate();
                holder.cardView.setCardBackgroundColor( res.getColor(R.color.bg_card_view_night));
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(R.color.bg_card_view_night));
            } else {
                holder.hitCount.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.time.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.wxUser.setTextColor(res.getColor(R.color.text_gray_dark));
                holder.icon.postInvalidate();
                holder.cardView.setCardBackgroundColor( res.getColor(android.R.color.white));
                if (isRead) {
                    holder.title.setTextColor(res.getColor(R.color.text_has_read));
                } else {
                    holder.title.setTextColor(res.getColor(R.color.text_black_light));
                }
                holder.cardView.setCardBackgroundColor(res.getColor(android.R.color.white));
            }
        } catch (Exception e) {
            // Logged like the other layouts; the row is returned as far as it was bound.
            ErrorLogger.log(e.toString());
        }
        return convertView;
    }

    /**
     * 判断是否选中
     */
    private boolean isSelected(ArticleItemContaierRespEntity item) {
        // A null item or an empty selection gives false without searching; otherwise contains uses
        // the entity's equals.
        if (ObjectUtils.isNull(item) || ObjectUtils.isEmpty(selectedItems)) {
            return false;
        } else {
            return selectedItems.contains(item);
        }
    }

    /**
     * 切换条目的选中状态
     *
     * @param selectedView 被点击的视图
     */
    void toggleSelection(ArticleItemContaierRespEntity articleItemContaier, View selectedView) {
        // Both arguments are required; a null item or view changes nothing.
        if (ObjectUtils.isNull(articleItemContaier) || ObjectUtils.isNull(selectedView)) {
            return;
        }
        // Membership is read before the list changes so the checkbox can be set to the new state:
        // an item that was selected becomes unchecked.
        boolean isContained = selectedItems.contains(articleItemContaier);

        // remove takes out the first element equal to the item, and add appends, so one toggle
        // never leaves a duplicate of an item that was absent.
        if (selectedItems.contains(articleItemContaier)) {
            //如果已经选中，则需要移除掉
            selectedItems.remove(articleItemContaier);
        } else {
            //若未选中，则需要添加到选中列表中
            selectedItems.add(articleItemContaier);
        }
        // Only a CheckBox is updated directly; another view only changes the list, and its row
        // shows the change when rebound.
        if (selectedView instanceof CheckBox) {
            ((CheckBox) selectedView).setChecked(!isContained);
        }
    }

    /***************************************
     * 以下为编辑模式需要用到的方法
     **************************************/
    /**
     * 得到选中的文章列表
     *
     * @return 选中的文章列表
     */
    public List<ArticleItemContaierRespEntity> getSelectedItems() {
        // Returns the adapter's own list, so changes made by the caller change what isSelected
        // reports.
        return selectedItems;
    }

    /**
     * 从数据中移除给定的条目并清空选中项
     */
    public void removeSelectedItems(List<ArticleItemContaierRespEntity> itemsToDelete) {
        // A null or empty list returns at once, leaving the data, the selection and the display
        // untouched.
        if (ObjectUtils.isEmpty(itemsToDelete)) return;
        // 将需要删除的项删除了
        getDataList().removeAll(itemsToDelete);
        this.selectedItems.clear();
        // Notifying after the data and selection are both updated makes the rebind see no checked
        // rows and none of the removed items.
        super.notifyDataSetChanged();
    }

    /**
     * 清空选中项
     */
    public void clearSelection() {
        // The selection is cleared without notifying, so checkboxes already on screen stay checked
        // until their rows are rebound.
        if (ObjectUtils.isNotEmpty(selectedItems)) {
            selectedItems.clear();
        }
    }
}
