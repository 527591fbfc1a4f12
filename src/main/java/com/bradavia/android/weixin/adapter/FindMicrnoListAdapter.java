/*
 * Binds account entries into list rows, recycling each row through a holder that caches its child
 * views on the row's tag. Each getView first applies day or night colors and backgrounds, then
 * fills the rank, category line, icon, title, description and verification badge. listType chooses
 * between a flag tag with the total follower count (below 4) and a numbered rank with the daily
 * (4) or weekly (5) count. The follow button gets a FindMicrnoFollowClickListener for the current
 * entity. Binding errors are caught and logged so that one bad entry does not stop the row from
 * being returned.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.widget.CircleImageView;
import com.bradavia.android.weixin.widget.ListMicronoImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

public class FindMicrnoListAdapter extends BaseListAdapter<MicrnoItemResEntity>
{
	private Context				context;
	/**
	 * Selects which rank label and follower count are shown; it is set once in the constructor.
	 */
	private int					listType;
	private LayoutInflater		inflater;

	/**
	 * Holds the child views of one row; they are found once when the row is inflated and reused
	 * whenever the row is recycled.
	 */
	class FindMicrnoViewHolder
	{
		RelativeLayout			container;
		CircleImageView			iconView;
		TextView				titleView;
		TextView				categoryView;
		Button					attentionButton;
		TextView				descView;
		TextView				rankView;
		ImageView				authView;
	}

	public FindMicrnoListAdapter(Context context, int listType)
	{
		super(context);
		this.context = context;
		this.listType = listType;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		FindMicrnoViewHolder holder;

		// A null convertView means no row is offered for reuse, so a new one is inflated and its
		// holder stored as the tag. Otherwise the tag already holds the holder from that earlier
		// inflation.
		if (ObjectUtils.isNull(convertView))
		{
			holder = new FindMicrnoViewHolder();
			convertView = inflater.inflate(R.layout.item_find_microno_list,
					null);
			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.rel_find_microno);
			holder.rankView = (TextView) convertView
					.findViewById(R.id.txv_find_microno_list_rank);
			holder.iconView = (ListMicronoImageView) convertView
					.findViewById(R.id.imv_find_microno_list_icon);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.txv_find_microno_list_title);
			holder.categoryView = (TextView) convertView
					.findViewById(R.id.txv_find_microno_list_categroy);
			holder.attentionButton = (Button) convertView
					.findViewById(R.id.txv_find_microno_list_attention);
			holder.descView = (TextView) convertView
					.findViewById(R.id.txv_find_microno_list_desc);
			holder.authView = (ImageView) convertView
					.findViewById(R.id.imv_find_microno_list_auth);

			convertView.setTag(holder);
		} else
		{
			holder = (FindMicrnoViewHolder) convertView.getTag();
		}
		// setting the background drawable resets the padding, so it is restored afterwards
		int paddingLeft=holder.attentionButton.getPaddingLeft();
		int paddingTop=holder.attentionButton.getPaddingTop();
		int paddingRight=holder.attentionButton.getPaddingRight();
		int paddingBottom=holder.attentionButton.getPaddingBottom();
		
		
		// Colors are set on every bind, not only at inflation, because a recycled row may have
		// been drawn in the other mode.
		if(NightModeHelper.isNightMode()){
			holder.container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_dark_gray));
			holder.authView.setImageResource(R.drawable.ic_wxaccount_auth_night);
			holder.titleView.setTextColor(getContext().getResources().getColor(R.color.txt_article_item_title_night));
			holder.titleView.setTextColor(getContext().getResources().getColor(R.color.text_black_light));
			holder.attentionButton.setTextColor(getContext().getResources().getColor(R.color.text_black_light));
			holder.attentionButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_wechat_to_add_night));
			holder.descView.setTextColor(getContext().getResources().getColor(R.color.text_black_light));
		}else{
			holder.container.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_white_gray));
			holder.authView.setImageResource(R.drawable.ic_wxaccount_auth);
			holder.titleView.setTextColor(getContext().getResources().getColor(R.color.txt_article_item_title));
			holder.titleView.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
			holder.attentionButton.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
			holder.attentionButton.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_wechat_to_add));
			holder.descView.setTextColor(getContext().getResources().getColor(R.color.text_gray_dark));
		}
		holder.attentionButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		
		
		

		MicrnoItemResEntity entity = getItem(position);
		try
		{
			// Values below 4 show the tag from the entity's flag and the total follower count. 4
			// and 5 number rows from 1 and show the daily or weekly count. For any other value,
			// the rank and category views keep what the recycled row last showed.
			if (this.listType < 4)
			{
				setHotTagState(holder.rankView, entity.getFlag());
				holder.categoryView.setText(context.getResources().getString(
						R.string.label_microno_list_categroy,
						entity.getCategoryname(), entity.getFollowcount()));
			} else if (this.listType == 4)
			{
				holder.rankView.setText("" + (position + 1));
				setRankBackground(holder.rankView, position);
				holder.categoryView.setText(context.getResources().getString(
						R.string.label_microno_list_categroy_today,
						entity.getCategoryname(), entity.getDayfollowcount()));
			} else if (this.listType == 5)
			{
				holder.rankView.setText("" + (position + 1));
				setRankBackground(holder.rankView, position);
				holder.categoryView.setText(context.getResources().getString(
						R.string.label_microno_list_categroy_week,
						entity.getCategoryname(), entity.getWeekfollowcount()));
			}
			setAuthVisibility(holder.authView, entity.getIsauth());
			if (ImageLoadSettings.isImageLoadEnabled())
			{
				// With image loading turned off, the icon is cleared so a recycled row does not
				// show the previous entry's logo.
				Picasso.with(context).load(entity.getLogourl()).into(holder.iconView);
			} else
			{
				holder.iconView.setImageDrawable(null);
			}
			holder.titleView.setText(entity.getWxalias());
			holder.descView.setText(entity.getMemo());
			// Final badge visibility is set here: an isauth of 1 shows it, and any other value
			// hides it.
			int v=View.GONE;
			if(entity.getIsauth()==1){
				v=View.VISIBLE;
			}
			holder.authView.setVisibility(v);

			// A new listener is made on every bind so that a recycled button acts on the entity
			// now in its row.
			holder.attentionButton
					.setOnClickListener(new FindMicrnoFollowClickListener(
							this, entity));
		} catch (Exception ex)
		{
			Log.i("tag", entity.getWxalias() + ";" + entity.getIsauth());
			ex.printStackTrace();
			ErrorLogger.log(ex.toString());
		}
		return convertView;
	}

	/**
	 * Shows a one-character tag chosen by the first comma-separated number of flag. For "1,3" the
	 * state is 1, which gets the red background; 2 gets the blue one, and any other number hides
	 * the view. An empty flag hides the view and a null flag leaves it unchanged. A first part
	 * that is not an integer throws NumberFormatException, which getView catches and logs.
	 */
	private void setHotTagState(TextView view, String flag)
	{
		if (!ObjectUtils.isNull(view) && !ObjectUtils.isNull(flag))
		{
			if (ObjectUtils.isEmpty(flag))
			{
				view.setVisibility(View.GONE);
				return;
			}

			view.setVisibility(View.VISIBLE);

			String[] flagArray = flag.split(",");
			int state = Integer.parseInt(flagArray[0]);

			switch (state)
			{
			case 1:
				view.setText("热");
				view.setBackgroundResource(R.drawable.ic_wxaccount_rank_red);
				break;
			case 2:
				view.setText("荐");
				view.setBackgroundResource(R.drawable.ic_wxaccount_rank_blue);
				break;
			default:
				view.setVisibility(View.GONE);
				break;
			}
		}
	}

	/**
	 * Colors the rank badge by zero-based position: index 0 is red, index 1 orange, and every
	 * later index blue.
	 */
	private void setRankBackground(TextView view, int index)
	{
		if (!ObjectUtils.isNull(view))
		{
			switch (index)
			{
			case 0:
				view.setBackgroundResource(R.drawable.ic_wxaccount_rank_red);
				break;
			case 1:
				view.setBackgroundResource(R.drawable.ic_wxaccount_rank_orange);
				break;
			default:
				view.setBackgroundResource(R.drawable.ic_wxaccount_rank_blue);
				break;
			}
		}

	}

	/**
	 * Shows the badge for a score of 1, hides it for 0, and leaves it unchanged for any other
	 * value.
	 */
	private void setAuthVisibility(ImageView view, int score)
	{

		if (!ObjectUtils.isNull(view) && !ObjectUtils.isNull(Integer.valueOf(score)))
		{
			switch (score)
			{
			case 0:
				view.setVisibility(View.GONE);
				break;
			case 1:
				view.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}

	}
}
