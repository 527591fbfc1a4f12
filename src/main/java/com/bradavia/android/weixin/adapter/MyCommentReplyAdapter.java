/*
 * Binds comment items to the same item_my_comment_list row layout, reusing each row's looked-up
 * views through a MyCommentReplyHolder kept in the row tag. Name and avatar come from UserSession.
 * The text lines depend on whether the item has a reply comment and whether that reply has a
 * nickname. When someone has replied, the reply text is stripped of its addressing before it is
 * shown.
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

public class MyCommentReplyAdapter extends BaseListAdapter<MyCommentItemResEntity>{

	private Context context;

	public MyCommentReplyAdapter(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyCommentReplyHolder replyHandler;
		
		/**Build Holder*/
		if(ObjectUtils.isNull(convertView)){
			replyHandler = new MyCommentReplyHolder();
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_my_comment_list, null);
			replyHandler.iconView = (CircleImageView)convertView.findViewById(R.id.imv_my_comment_icon);
			replyHandler.userView = (TextView)convertView.findViewById(R.id.txv_my_comment_user);
			replyHandler.timeView = (TextView)convertView.findViewById(R.id.txv_my_comment_time);
			replyHandler.titleView = (TextView)convertView.findViewById(R.id.txv_my_comment_title);
			replyHandler.contentView = (TextView)convertView.findViewById(R.id.txv_my_comment_content);
			convertView.setTag(replyHandler);
		}
		else{
			replyHandler= (MyCommentReplyHolder)convertView.getTag();
		}
		
		final MyCommentItemResEntity comment = (MyCommentItemResEntity)getItem(position);
		replyHandler.userView.setText(UserSession.getUserName());
		replyHandler.timeView.setText(comment.getPublishdate());
		if (ObjectUtils.isNotEmpty(UserSession.getAvatarUrl()) && (ImageLoadSettings.isImageLoadEnabled())) {
			Picasso.with(context).load(UserSession.getAvatarUrl()).into(replyHandler.iconView);
		} else {
			// Cleared so a recycled row doesn't keep another row's avatar.
			replyHandler.iconView.setImageDrawable(null);
		}
		ReplyComment replyComment = comment.getReplycomment();
		if (ObjectUtils.isNull(replyComment)) {
			// 我没有回复任何人的评论
			replyHandler.titleView.setText("我的评论：" + comment.getContent());
			// The content line is hidden in this branch and the next, and shown again only in the
			// third, because rows are recycled across all three branches.
			replyHandler.contentView.setVisibility(View.GONE);
		} else {
			// 我回复别人的评论，或者是其他人回复我的信息
			if (ObjectUtils.isEmpty(replyComment.getNickname())) {
				// 我回复了其他人的评论，但是评论被删除
				replyHandler.titleView.setText("该回复已删除");
				replyHandler.contentView.setVisibility(View.GONE);
			} else {
				// 有人回复了我的信息
				replyHandler.contentView.setVisibility(View.VISIBLE);
				replyHandler.titleView.setText("我的评论 ：" + comment.getContent());
				// Removes every run of non-@ characters that ends in ':' or '$' (inside the
				// brackets '$' is a literal), then every remaining '@'. Example: "@Tom:hello"
				// loses "Tom:" and then "@", leaving "hello".
				String replyContent = replyComment.getContent().replaceAll("[^@]*[:$]", "");
				replyContent = replyContent.replaceAll("@", "");
				// Shown as the replier's nickname, then 回复我：, then the cleaned text in quotes.
				replyHandler.contentView.setText(replyComment.getNickname()+ "回复我：\""+ replyContent +"\"");
			}
		}
		return convertView;
	}

	class MyCommentReplyHolder {
		CircleImageView iconView;
		TextView userView;
		TextView timeView;
		TextView titleView;
		TextView contentView;
	}
}
