/*
 * Groups the views of an article row without a picture; it has no behavior, and other classes of
 * this package set and read its fields.
 */
package com.bradavia.android.weixin.adapter;

import android.support.v7.widget.CardView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bradavia.android.weixin.widget.LableView;

/**
 * Row views of an article without picture.
 */
class NullPicViewHolder {

	TextView title;

	TextView time;

	TextView hitCount;

	TextView wxUser;

	CardView cardView;

	CheckBox checkBox;

	LableView label;
}
