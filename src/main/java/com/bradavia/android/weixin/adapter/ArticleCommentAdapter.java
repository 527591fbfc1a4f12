/*
 * Maps list positions onto two lists, hot comments and latest comments. When shown, the hot block
 * takes positions 0 to hotComments.size(); its last slot is the load-more row, and latest comments
 * follow it. Rows are built in code, each with a CommentHolder in its tag for reuse. Clicks reach
 * the ArticleCommentOperateImpl callback as positions, which the caller resolves through getItem.
 */
package com.bradavia.android.weixin.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.weixin.entity.resp.ArticleCommentItemRespEntity;
import com.bradavia.android.weixin.impl.ArticleCommentOperateImpl;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Comments of an article. When the article has many comments, its hot comments come first,
 * closed by a row that loads more of them; then the latest comments. A row tap and a tap on the
 * support count go to the callback with the row's position, which getItem turns back into the
 * comment (null for the load-more row).
 */
public class ArticleCommentAdapter extends BaseAdapter {

	private final Activity activity;

	private final ArticleCommentOperateImpl callback;

	private final List<ArticleCommentItemRespEntity> hotComments = new ArrayList<ArticleCommentItemRespEntity>();

	private final List<ArticleCommentItemRespEntity> comments = new ArrayList<ArticleCommentItemRespEntity>();

	/**
	 * Hot comments appear only while this is true and the hot list is non-empty.
	 */
	private boolean hasManyComments = false;

	public ArticleCommentAdapter(Activity activity, ArticleCommentOperateImpl callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void setHasManyComments(boolean hasManyComments) {
		this.hasManyComments = hasManyComments;
		notifyDataSetChanged();
	}

	/**
	 * Clears, then appends. A null or empty list leaves the latest comments empty but still
	 * refreshes the view.
	 */
	public void setComments(List<ArticleCommentItemRespEntity> items) {
		comments.clear();
		addComments(items);
	}

	public void addComments(List<ArticleCommentItemRespEntity> items) {
		if (ObjectUtils.isNotEmpty(items)) {
			comments.addAll(items);
		}
		notifyDataSetChanged();
	}

	public void setHotComments(List<ArticleCommentItemRespEntity> items) {
		hotComments.clear();
		addHotComments(items);
	}

	public void addHotComments(List<ArticleCommentItemRespEntity> items) {
		if (ObjectUtils.isNotEmpty(items)) {
			hotComments.addAll(items);
		}
		notifyDataSetChanged();
	}

	/**
	 * Replaces in place without notifyDataSetChanged, so the caller must refresh. With 3 hot
	 * comments shown (4 hot rows): position 2 sets hotComments[2], position 3 is the load-more row
	 * and is ignored, and position 5 sets comments[1].
	 */
	public void updateItem(ArticleCommentItemRespEntity item, int position) {
		int hotRows = getHotRowCount();
		if (position < hotRows && position < hotComments.size()) {
			hotComments.set(position, item);
		} else if (position >= hotRows && position - hotRows < comments.size()) {
			comments.set(position - hotRows, item);
		}
	}

	/**
	 * Hot comments plus their load-more row, or 0 when they are not shown.
	 */
	private int getHotRowCount() {
		// For example, 3 hot comments give 4 rows. An empty hot list gives 0 even when
		// hasManyComments is set.
		return hasManyComments && !hotComments.isEmpty() ? hotComments.size() + 1 : 0;
	}

	@Override
	public int getCount() {
		return getHotRowCount() + comments.size();
	}

	@Override
	public ArticleCommentItemRespEntity getItem(int position) {
		int hotRows = getHotRowCount();
		if (position < hotRows) {
			// The position equal to hotComments.size() is the load-more row and is returned as
			// null. Positions past the end also give null.
			return position < hotComments.size() ? hotComments.get(position) : null;
		}
		return position - hotRows < comments.size() ? comments.get(position - hotRows) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// Type 0 is a comment row and type 1 is the load-more TextView, so the list never hands a
		// recycled view of one kind to the other.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return ObjectUtils.isNull(getItem(position)) ? 1 : 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		float density = activity.getResources().getDisplayMetrics().density;
		// 10 dp in pixels; at density 2.0 this is 20 px.
		int padding = (int) (10 * density);
		ArticleCommentItemRespEntity item = getItem(position);
		if (ObjectUtils.isNull(item)) {
			// A recycled view is reused only when it is a TextView. The text and click listener
			// are set again on every bind.
			TextView moreView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
			moreView.setGravity(Gravity.CENTER);
			moreView.setPadding(padding, padding, padding, padding);
			moreView.setText("查看更多热门评论");
			moreView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callback.onArticleHotCommentLoadMore();
				}
			});
			return moreView;
		}
		CommentHolder holder;
		// The tag check confirms that the LinearLayout is a comment row built below.
		if (convertView instanceof LinearLayout && convertView.getTag() instanceof CommentHolder) {
			holder = (CommentHolder) convertView.getTag();
		} else {
			holder = new CommentHolder();
			LinearLayout row = new LinearLayout(activity);
			row.setPadding(padding, padding, padding, padding);
			holder.avatar = new CircleImageView(activity);
			// A square avatar of 36 dp, for example 108 px at density 3.0.
			int avatarSize = (int) (36 * density);
			row.addView(holder.avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
			LinearLayout body = new LinearLayout(activity);
			body.setOrientation(LinearLayout.VERTICAL);
			body.setPadding(padding, 0, 0, 0);
			LinearLayout head = new LinearLayout(activity);
			holder.nickname = new TextView(activity);
			holder.nickname.setTextColor(Color.GRAY);
			// Zero width with weight 1 makes the nickname fill whatever width the support count
			// leaves.
			head.addView(holder.nickname, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			holder.support = new TextView(activity);
			holder.support.setTextColor(Color.GRAY);
			head.addView(holder.support);
			body.addView(head);
			holder.content = new TextView(activity);
			body.addView(holder.content);
			holder.time = new TextView(activity);
			holder.time.setTextColor(Color.GRAY);
			body.addView(holder.time);
			row.addView(body, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			row.setTag(holder);
			convertView = row;
		}
		holder.nickname.setText(item.getNickname());
		holder.content.setText(item.getContent());
		holder.time.setText(item.getPublishdate());
		holder.support.setText("赞 " + item.getSupportcount());
		if (ObjectUtils.isNotEmpty(item.getAvatarurl())) {
			Picasso.with(activity).load(item.getAvatarurl()).into(holder.avatar);
		} else {
			holder.avatar.setImageDrawable(null);
		}
		// Listeners are replaced on every bind because a recycled row still carries the listeners
		// of its previous position.
		holder.support.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onArticleCommentUpOperate(v, position);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callback.onArticleCommentClick(v, position);
			}
		});
		return convertView;
	}

	static class CommentHolder {

		CircleImageView avatar;

		TextView nickname;

		TextView support;

		TextView content;

		TextView time;
	}
}
