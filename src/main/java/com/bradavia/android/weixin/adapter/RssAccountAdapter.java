/*
 * Binds account entries to rows with an avatar, name, auth mark, rank label and subscribe button,
 * in one of two modes fixed at construction: mode 1 is the subscription list and any other value
 * is search. Each row's views are cached in an AccountViewHolder, restyled for night or day on
 * every bind, and filled from the item and the subscription state in CacheManager. Button clicks
 * go to the caller's RssMicrnoOperateImpl with the item and its position, and row clicks open the
 * account detail.
 */
package com.bradavia.android.weixin.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.ActivityJumper;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.RssMicrnoOperateImpl;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.ListMicronoImageView;
import com.tandy.android.fw2.utils.ObjectUtils;

/**WXAccount列表*/
public class RssAccountAdapter extends BaseListAdapter<MicrnoItemResEntity>{
	/**
	 * Receives the subscribe and unsubscribe requests from the row buttons.
	 */
	RssMicrnoOperateImpl operator;
	
	// 1 表示订阅列表模式，其他值表示搜索模式
	private int mode;
	
	public RssAccountAdapter(Context context, RssMicrnoOperateImpl operator) {
		super(context);
		this.operator = operator;
		mode = 1;
	}
	
	public RssAccountAdapter(Context context, RssMicrnoOperateImpl operator, int mode) {
		super(context);
		this.operator = operator;
		this.mode = mode;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AccountViewHolder rssViewHolder;
		View rssView = convertView;
		/**BUILD HOLDER*/
		if(ObjectUtils.isNull(rssView)){
			rssView = LayoutInflater.from(getContext()).inflate(R.layout.item_rss_wxaccount_list, parent, false);
			rssViewHolder = new AccountViewHolder();
			rssViewHolder.subscribeButton = (Button)rssView.findViewById(R.id.btn_rss_wxaccount_operate);
			rssViewHolder.avatarView = (ListMicronoImageView)rssView.findViewById(R.id.imb_rss_wxaccount_avatar);
			rssViewHolder.nicknameView = (TextView)rssView.findViewById(R.id.txv_rss_account_nickname);
			rssViewHolder.subCountView = (TextView)rssView.findViewById(R.id.txv_rss_account_sub_num);
			
			rssViewHolder.rankView = (TextView)rssView.findViewById(R.id.txv_rss_microno_list_rank);
			rssViewHolder.authView = (ImageView)rssView.findViewById(R.id.imv_rss_microno_list_auth);
			rssViewHolder.publishTimeView = (TextView)rssView.findViewById(R.id.txv_rss_wxaccount_latest_publish_time);
			rssViewHolder.dividerView = (View)rssView.findViewById(R.id.view_horizontal_line);
			// Mode-dependent visibility is set only when a row is inflated. That is enough because
			// mode is assigned only in the constructors. INVISIBLE keeps the button's space in the
			// layout in search mode.
			if(mode != 1){
				rssViewHolder.subscribeButton.setVisibility(View.INVISIBLE);
			}
			else{
				rssViewHolder.publishTimeView.setVisibility(View.GONE);
			}
			rssView.setTag(rssViewHolder);
		}else{
			rssViewHolder = (AccountViewHolder)rssView.getTag();
		}
		
		try {
			final Resources res = getContext().getResources();
			final int subBtnBgResId;
			final MicrnoItemResEntity microno;
			final int subTextColor;
			//夜间模式
			if(NightModeHelper.isNightMode()){
				// Every color and background is set in both branches on every bind, so a recycled
				// row never keeps the other mode's styling.
				rssView.setBackgroundDrawable(res.getDrawable(R.drawable.bg_dark_gray));
				rssViewHolder.avatarView.postInvalidate();
				rssViewHolder.nicknameView.setTextColor(res.getColor(R.color.txt_article_item_title_night));
				rssViewHolder.subCountView.setTextColor(res.getColor(R.color.text_black_light));
				rssViewHolder.dividerView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_divider_dark));
				rssViewHolder.authView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_wxaccount_auth_night));
				rssViewHolder.publishTimeView.setTextColor(res.getColor(R.color.text_black_light));
				
				subBtnBgResId = R.drawable.bg_channel_added_night;
				subTextColor = res.getColor(R.color.text_green_light_night);
			}else{
				rssView.setBackgroundDrawable(res.getDrawable(R.drawable.bg_white_gray));
				rssViewHolder.avatarView.postInvalidate();
				rssViewHolder.nicknameView.setTextColor(res.getColor(R.color.txt_article_item_title));
				rssViewHolder.subCountView.setTextColor(res.getColor(R.color.text_gray_dark));
				rssViewHolder.dividerView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_divider_light));
				rssViewHolder.authView.setBackgroundDrawable(res.getDrawable(R.drawable.ic_wxaccount_auth));
				rssViewHolder.publishTimeView.setTextColor(res.getColor(R.color.text_gray_dark));
				
				subBtnBgResId = R.drawable.bg_channel_added;
				subTextColor = res.getColor(R.color.text_green_light);
			}
			microno = (MicrnoItemResEntity)getItem(position);
			
			
			if(ObjectUtils.isNotNull(microno)){
				if(ImageLoadSettings.isImageLoadEnabled()){
					Picasso.with(getContext()).load(microno.getLogourl()).into(rssViewHolder.avatarView);
				}
				else{
					rssViewHolder.avatarView.setImageDrawable(null);
				}
				rssViewHolder.nicknameView.setText(microno.getWxalias());
				// Subscription state comes from CacheManager, given the account id and the item's
				// hasscribe value.
				final boolean isSubed = CacheManager.getInstance().isSubscribed(microno.getWxuserid(), microno.getHasscribe()); // We get from subscribe Cache Manager
				
				int subBgResId;
				String subBtnText;
				int subTextColorFin;
				//set the Subscribe Button Text and State
				if(ObjectUtils.isNull(subBtnBgResId)){
					return null;
				}
				else{
					// Subscribed rows use a fixed background and gray text with 已订阅; other rows
					// use the mode's background and color with + 订阅.
					subBgResId = isSubed?R.drawable.bg_channel_to_add:subBtnBgResId;
					
					subTextColorFin = isSubed?res.getColor(R.color.text_gray_light):subTextColor;
					subBtnText = isSubed?"已订阅":"+ 订阅";
					
					rssViewHolder.subscribeButton.setBackgroundResource(subBgResId);
					// Padding is applied after setBackgroundResource, because a background with
					// its own padding changes the view's padding. At density 2.0 this gives 10 px
					// vertical and 30 px horizontal.
					int padding = (int)(5 * getContext().getResources().getDisplayMetrics().density);
					int paddingHorizontal= (int)(15 * getContext().getResources().getDisplayMetrics().density);
					rssViewHolder.subscribeButton.setPadding(paddingHorizontal, padding, paddingHorizontal, padding);
					rssViewHolder.subscribeButton.setText(subBtnText);
					rssViewHolder.subscribeButton.setTextColor(subTextColorFin);
					if(mode != 1){
						rssViewHolder.subCountView.setText(microno.getLatestarticletitle());//搜索状态，展示最新的文章标题
					}
					else{
						// A subscribed account shows one more than the item's count, so 99 becomes
						// 100人订阅.
						int subcount = isSubed? microno.getSubcount() + 1 : microno.getSubcount();
						rssViewHolder.subCountView.setText(String.valueOf(subcount).concat("人订阅"));
					}
					setAuthIcon(rssViewHolder.authView, microno.getIsauth());// 认证状态的显示与否
					setRankLabel(rssViewHolder.rankView, microno.getFlag()); // 公号排名的显示
					// The listener captures isSubed and position from this bind, so a click acts
					// on the state shown when the row was last bound.
					rssViewHolder.subscribeButton.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (isSubed) {
								operator.unsubscribe(microno, position);
							} else {
								operator.subscribe(microno, position);
							}
						}
					});
					// The publish time is set in both modes, but the view is visible only outside
					// mode 1.
					rssViewHolder.publishTimeView.setText(EventTracker.formatPublishTime(microno.getLatestarticlepublishdate()));
					// 进入微信号详情页
					rssView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityJumper.openMicronoDetail(getContext(), microno);
						}
					});
				}
			}
		} catch (Exception e) {
			// Any exception while binding, such as a non-numeric rank flag, is logged, and the row
			// is returned with whatever was filled before it.
			ErrorLogger.logError(e.toString());
		}
		return rssView;
	}
	
	/** 更新微信号认证信息*/
	private void setAuthIcon(ImageView authIconView, int isAuth){
		if(ObjectUtils.isNull(authIconView)||ObjectUtils.isNull(isAuth)){
			return;
		}
		// Values other than 1 and 0 leave the icon's visibility unchanged, so a recycled row keeps
		// its last state.
		switch(isAuth){
			case 1:
				authIconView.setVisibility(View.VISIBLE);
				break;
			case 0:
				authIconView.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	/*** 热，推荐Label */
	private void setRankLabel(TextView rankView, String flag) {
		if (ObjectUtils.isNull(rankView) || ObjectUtils.isNull(flag)) {
			return;
		}
		if (ObjectUtils.isEmpty(flag)) {
			rankView.setVisibility(View.GONE);
			return;
		}
		rankView.setVisibility(View.VISIBLE);
		// Only the first comma-separated field decides the label: "1" shows 热 on red, "2,5" shows
		// 荐 on blue, and an empty first field or any other number hides it. A non-numeric first
		// field throws NumberFormatException.
		String[] flags = flag.split(",");
		int rank = ObjectUtils.isNotEmpty(flags[0]) ? Integer.parseInt(flags[0]) : 0;
		switch (rank) {
		case 1:
			rankView.setText("热");
			rankView.setBackgroundResource(R.drawable.ic_wxaccount_rank_red);
			break;
		case 2:
			rankView.setText("荐");
			rankView.setBackgroundResource(R.drawable.ic_wxaccount_rank_blue);
			break;
		default:
			rankView.setVisibility(View.GONE);
			break;
		}
		
	}
	
	static class AccountViewHolder {
		ListMicronoImageView avatarView;
		TextView nicknameView;
		TextView subCountView;
		Button subscribeButton;
		
		TextView rankView; // 排名Label
		ImageView authView; //认证标识
		View dividerView;
		
		TextView publishTimeView;
	}
}
