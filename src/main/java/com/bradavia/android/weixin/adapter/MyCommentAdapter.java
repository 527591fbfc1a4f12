/*
 * Binds the user's own comments to item_my_comment_list rows. Each row's views are cached in a
 * MyCommentViewHolder kept as the row tag, so recycled rows skip the lookups. Every row shows the
 * signed-in user's name and avatar from UserSession plus the comment's publish date. The title and
 * content lines depend on whether the comment has a reply comment and whether that reply still has
 * a nickname.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.entity.resp.MyCommentItemResEntity;
import com.bradavia.android.weixin.entity.resp.ReplyComment;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**我的评论回复列表*/
public class MyCommentAdapter extends BaseListAdapter<MyCommentItemResEntity>{
	
	private Context context;
	private LayoutInflater inflater;

	public MyCommentAdapter(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCommentViewHolder commentHolder;
		/** Build Holder */
		if (ObjectUtils.isNull(convertView)) {
			commentHolder = new MyCommentViewHolder();
			convertView = inflater.inflate(R.layout.item_my_comment_list, null);
			commentHolder.iconView = (CircleImageView) convertView.findViewById(R.id.imv_my_comment_icon);
			commentHolder.userView = (TextView) convertView.findViewById(R.id.txv_my_comment_user);
			commentHolder.timeView = (TextView) convertView.findViewById(R.id.txv_my_comment_time);
			commentHolder.titleView = (TextView) convertView.findViewById(R.id.txv_my_comment_title);
			commentHolder.contentView = (TextView) convertView.findViewById(R.id.txv_my_comment_content);
			convertView.setTag(commentHolder);
		} else {
			commentHolder = (MyCommentViewHolder) convertView.getTag();
		}
		/*
		 * 首先判断ObjectUtils.isNull(replyComment) 是true还是false
		 * true : 表示我没有回复任何人的评论，只是对文章发表了意见
		 * false: ObjectUtils.isEmpty(replyComment.getNickname()) 判断回复的内容的姓名是否有值
		 *        true 表示无值，就表示该回复已删除
		 *        false 表示有值
		 */
		final MyCommentItemResEntity comment = getItem(position);
		// Name and avatar come from the session rather than the comment, so all rows show the same
		// user.
		commentHolder.userView.setText(UserSession.getUserName());
		commentHolder.timeView.setText(comment.getPublishdate());
		/*load iconView*/
		if (ObjectUtils.isNotEmpty(UserSession.getAvatarUrl()) && (ImageLoadSettings.isImageLoadEnabled())) {
			Picasso.with(context).load(UserSession.getAvatarUrl()).into(commentHolder.iconView);
		} else {
			// Clearing the image when there is no avatar URL, or image loading is off, keeps a
			// recycled row from showing an earlier avatar.
			commentHolder.iconView.setImageDrawable(null);
		}
		ReplyComment replyComment = comment.getReplycomment();
		if (ObjectUtils.isNull(replyComment)) {// 我没有回复任何人的评论
			commentHolder.titleView.setText("我的评论：" + comment.getContent());
			commentHolder.contentView.setVisibility(View.GONE);
		} else {// 我回复别人的评论，别人回复我的评论
			if (ObjectUtils.isEmpty(replyComment.getNickname())) {// 我回复了谁的评论，但是该评论被删除
				commentHolder.titleView.setText("该回复已删除");
				commentHolder.contentView.setVisibility(View.GONE);
			} else {// 有人回复了我的信息
				// Visibility is set back to VISIBLE because a recycled row may have been hidden by
				// one of the other two branches. Example: reply nickname "Tom", reply content "hi"
				// and own content "ok" give the title 回复 @ Tom：hi and the content 我的评论："ok".
				commentHolder.contentView.setVisibility(View.VISIBLE);
				commentHolder.titleView.setText("回复 @ " + replyComment.getNickname()+ "：" + replyComment.getContent());
				commentHolder.contentView.setText("我的评论：\"" + comment.getContent() + "\"");
			}
		}
		return convertView;
	}
	
	/**
	 * Holds the five views that are looked up once per inflated row.
	 */
	class MyCommentViewHolder{
		CircleImageView iconView;
		TextView userView;
		TextView timeView;
		TextView titleView;
		TextView contentView;
	}
}
