/*
 * Groups the views of an article row with one large picture, including its selection check box and
 * label; it has no behavior, and other classes of this package set and read its fields.
 */
package com.bradavia.android.weixin.adapter;

import android.support.v7.widget.CardView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradavia.android.weixin.widget.LableView;
import com.bradavia.android.weixin.widget.ListArticleImageView;

/**
 * Row views of an article with one large picture.
 */
class LargePicViewHolder {

	ListArticleImageView icon;

	TextView title;

	TextView time;

	TextView hitCount;

	TextView wxUser;

	CardView cardView;

	CheckBox checkBox;

	LableView label;
}
