/*
 * Hosts the main screen: a ViewPager of channel pages with a tab strip, title-bar buttons, and a
 * menu indicator that shows the user's avatar when logged in. Channels come first from
 * ChannelCache in memory, or otherwise from stored JSON through CacheLoader and onCacheResult, and
 * a channel-list request is then sent. handleEvent parses action 1001 as the channel response and
 * action 1311 as the located city. Whichever source first fills an empty cache builds the pager,
 * and later responses only update the full channel list. ChannelCache's changed flag is checked on
 * resume, and a local logout broadcast refreshes the avatar indicator.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.MainPagerAdapter;
import com.bradavia.android.topnews.cache.ChannelCache;
import com.bradavia.android.topnews.cache.loader.CacheLoader;
import com.bradavia.android.topnews.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.topnews.entity.resp.ChannelRespEntity;
import com.bradavia.android.topnews.entity.resp.CityCurrentRespEntity;
import com.bradavia.android.topnews.entity.resp.CityItemRespEntity;
import com.bradavia.android.topnews.impl.CacheCallBackImpl;
import com.bradavia.android.topnews.request.LoginManager;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.ChannelListRequest;
import com.bradavia.android.topnews.request.api.CityLocationRequest;
import com.bradavia.android.topnews.shake.ArticleNavigator;
import com.bradavia.android.topnews.ui.act.MainActivity;
import com.bradavia.android.topnews.ui.base.BaseSlidingActivity;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.dialog.LoadingDialog;
import com.bradavia.android.topnews.util.DateUtils;
import com.bradavia.android.topnews.widget.CircleImageView;
import com.bradavia.android.topnews.widget.PagerSlidingTabStrip;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferenceHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.List;

/**
 * 主页面
 * 
 */
public class MainFragment extends MultiStateFragment implements CacheCallBackImpl
{
	/** 适配器 */
	private FragmentStatePagerAdapter	pagerAdapter		= null;
	/** 头部导航条 */
	private PagerSlidingTabStrip		tabStrip			= null;
	/** 文章展示 */
	private ViewPager					viewPager			= null;
	/** 左侧滑动提示 */
	private ImageView					slidingIndicatorView;
	/** 顶部用户头像 */
	private ImageView					userAvatarView;
	/** 登录信息变化 */
	private LoginStateReceiver			receiver;

	@Override
	protected int getAboveContentId()
	{
		return R.id.inc_title_main;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Only logout broadcasts reach this receiver; it is removed again in onDestroy.
		IntentFilter filter = new IntentFilter(
				"ACTION_USER_LOGIN_OUT");
		receiver = new LoginStateReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, filter);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// When the channel set changed elsewhere, the pages are rebuilt (refreshPages also clears
		// the flag) and then preloaded. The avatar indicator is refreshed on every resume.
		if (ChannelCache.getInstance().isChannelChanged())
		{
			refreshPages();
			ChannelCache.getInstance().preload(getActivity(), getTagName());
		}
		bindStateViews();
	}

	@Override
	public void onDestroy()
	{
		LocalBroadcastManager.getInstance(getActivity())
			.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_main, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
        
        // With user channels already in memory, the pager is shown at once and a fresh channel
        // list is still requested. Otherwise stored JSON is loaded, and onCacheResult continues
        // the flow.
        if (TypeCheckUtils.isNotEmpty(ChannelCache.getInstance().getUserChannels()))
		{
			refreshPages();
			showContent();
			loadChannels();
		}
		else
		{
			CacheLoader.load(getActivity(), getTagName(), this);
		}
		
		//检测是否已确认定位城市
		if (!PreferenceHelper.getInstance().getBoolean("IS_LOCATION_CITY_SURE", false))
		{
			loadCityLocation();
		}
	}

	// --------------------------数据加载-------------------------//

	@Override
	public void onCacheResult(String json, String tag, boolean isUsedExpired)
	{
		// The stored JSON is a bare channel array. A null or empty result skips the view setup but
		// still requests channels, so the network response can fill the screen.
		List<ChannelItemRespEntity> channelList = (List<ChannelItemRespEntity>) JsonUtils.fromJson(json, new TypeToken<List<ChannelItemRespEntity>>() {}.getType());
		if (cacheChannelsIfNeeded(channelList))
		{// 缓存频道成功
			initViews(getView());
			refreshPages();
			showContent();
		}
		loadChannels();
	}

	@Override
	protected String getDefaultTag()
	{
		return "KEY_CHANNEL_LSIT";
	}
	
	@Override
	public boolean handleEvent(int actionId, String result, Object... params)
	{
		switch (actionId)
		{
			case 1001:
				// Action 1001 carries the channel response. If no full channel list is cached yet,
				// the data is saved and the pager is built; a null or empty data list shows the
				// error state instead.
				ChannelRespEntity channelResp = (ChannelRespEntity) JsonUtils.fromJson(result, new TypeToken<ChannelRespEntity>() {}.getType());
				if (TypeCheckUtils.isEmpty(ChannelCache.getInstance().getAllChannels()))
				{
					if (!TypeCheckUtils.isNull(channelResp))
					{
						if (cacheChannelsIfNeeded(channelResp.getData()))
						{
							initViews(getView());
							refreshPages();
							ChannelCache.getInstance().preload(getActivity(), getTagName());
							showContent();
							//第一次进入显示频道手势引导
							if (PreferenceHelper.getInstance().getBoolean("IS_FIRST_ENTER_MAIN_PAGE", true))
							{
								// The gesture guide overlay is added only on a first successful
								// load while IS_FIRST_ENTER_MAIN_PAGE is still true; tapping it
								// clears that flag.
								bindEmptyClick();
							}
						}
						else
						{
							showError();
						}
					}
				}
				else
				{
					if (!TypeCheckUtils.isNull(channelResp))
					{
						// When channels already exist, the response only refreshes the full list;
						// the pages are not rebuilt here.
						ChannelCache.getInstance().updateAllChannels(channelResp.getData());
					}
				}
				break;
			case 1311:
				// Action 1311 is the located city: its code is stored first, then the hint is
				// shown if the city is not yet confirmed.
				setEmptyHint(result);
				showLocationHint();
				break;
		}
		
		return true;
	}
	
	@Override
	public boolean handleError(int actionId, String result, VolleyError volleyError, Object... params)
	{
		switch (actionId)
		{
			case 1001:
				// A failed channel request shows the error state only when nothing is cached, so
				// cached pages stay visible.
				if (TypeCheckUtils.isEmpty(ChannelCache.getInstance().getAllChannels()))
				{
					showError();
				}
				break;
		}
		
		return false;
	}
	
	@Override
	public void reloadContent()
	{
		// This re-issues the channel request; its result comes back through handleEvent or
		// handleError.
		loadChannels();
	}

	// --------------------------用户交互-------------------------//
	/**
	 * 点击事件监听
	 */
	private View.OnClickListener		clickListener				= new View.OnClickListener()
															{
																@Override
																public void onClick(View view)
																{
																	switch (view.getId())
																	{
																		case R.id.rel_main_title:
																			// Tapping the title bar opens the sliding menu
																			// through bindErrorClick.
																			bindErrorClick();
																			break;
																		case R.id.imb_main_search:// 搜索
																			openSearch();
																			break;
																		case R.id.imv_add_channel://添加频道
																			ArticleNavigator.openAddChannelPage(getActivity());
																			break;
																		case R.id.imb_main_red_pack://红包
																			ArticleNavigator.openIOUPager(getActivity());
																			break;
																	}
																}
															};
	/**
	 * 滑动页面监听
	 */
	private ViewPager.OnPageChangeListener pageChangeListener	= new ViewPager.OnPageChangeListener()
													{

														@Override
														public void onPageScrollStateChanged(int state)
														{
															// Scroll state changes decide whether the sliding
															// menu may take swipes; see updateSlidingTouchMode.
															updateSlidingTouchMode(state);
														}

														@Override
														public void onPageScrolled(int position,
																float postionOffset,
																int postionOffsetPx)
														{
														}

														@Override
														public void onPageSelected(int position)
														{
														}
													};
	/**
	 * 初始化页面
	 */
	private void initViews(View view)
	{
		// The pager, tabs and click wiring are built only when the adapter or the tab strip is
		// missing, so the repeated calls from onCacheResult and handleEvent do nothing once
		// onViewCreated has run.
		if (!TypeCheckUtils.isNotNull(pagerAdapter) || !TypeCheckUtils.isNotNull(tabStrip))
		{
			// 适配器
			pagerAdapter = new MainPagerAdapter(getActivity(), getChildFragmentManager());
			// 文章展示
			viewPager = (ViewPager) view.findViewById(R.id.vp_pager);
			viewPager.setAdapter(pagerAdapter);
			// This keeps one page on each side of the current page alive.
			viewPager.setOffscreenPageLimit(1);
			// 标题导航
			tabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tpi_main_indicator);
			tabStrip.setViewPager(viewPager);
			tabStrip.setOnPageChangeListener(pageChangeListener);
			tabStrip.setTextColor(getResources().getColor(R.color.text_green_light));
			// 左侧滑动
			view.findViewById(R.id.rel_main_title).setOnClickListener(clickListener);
			// 搜索
			view.findViewById(R.id.imb_main_search).setOnClickListener(clickListener);
			//添加频道
			view.findViewById(R.id.imv_add_channel).setOnClickListener(clickListener);
			//红包
			String isRedPackState = com.umeng.analytics.f.e(getActivity(), "redpack");
			// The red-pack button is wired only when the lookup for "redpack" returns exactly "1";
			// any other value, including empty or null, hides it.
			if(TypeCheckUtils.isNotEmpty((Object) isRedPackState) && isRedPackState.equals("1")){
				 view.findViewById(R.id.imb_main_red_pack).setOnClickListener(clickListener);
			}else{
				 view.findViewById(R.id.imb_main_red_pack).setVisibility(View.GONE);
			}
			// 菜单指示
			userAvatarView = (CircleImageView) view.findViewById(R.id.imv_user_avatar);
			slidingIndicatorView = (ImageView) view.findViewById(R.id.imv_main_sliding);
			bindStateViews();
		}
	}

	/**
	 * 更新菜单指示（头像或滑动图标）
	 */
	private void bindStateViews()
	{
		// This is skipped until initViews has found the avatar view. When logged in, the avatar
		// replaces the sliding indicator; when logged out, the indicator shows instead.
		if (!TypeCheckUtils.isNull(userAvatarView))
		{
			if (LoginManager.isLogin())
			{
				userAvatarView.setVisibility(View.VISIBLE);
				slidingIndicatorView.setVisibility(View.INVISIBLE);
				Object currentValue = userAvatarView.getTag();
				// The tag is never written after a Picasso load here, so a load happens on each
				// call unless the tag already holds the URL.
				if (!TypeCheckUtils
						.isNull(currentValue)
						&& LoginManager.getAvatarUrl().equals(String.valueOf(currentValue)))
				{
					// 不用重新加载
					userAvatarView.setTag(LoginManager.getAvatarUrl());
				}
				else
				{// 加载用户头像
					Picasso.with(getActivity()).load(LoginManager.getAvatarUrl()).into(userAvatarView);
				}
			}
			else
			{
				userAvatarView.setVisibility(View.INVISIBLE);
				slidingIndicatorView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * 第一次进入首页，显示点击
	 */
	private void bindEmptyClick()
	{
		Activity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity))
		{
			// The overlay goes on the window's decor view, so it covers the whole screen, title
			// bar included, above the fragment's own layout.
			final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
			
			// 绑定点击事件
			final RelativeLayout emptyParent = new RelativeLayout(activity);
			emptyParent.setLayoutParams(new WindowManager.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			emptyParent.setBackgroundColor(getResources().getColor(R.color.transparent_share_half));
			
			ImageView leftView = new ImageView(activity);
			leftView.setImageResource(R.drawable.ic_main_page_left_menu_indicator);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_VERTICAL);
			lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			leftView.setLayoutParams(lp);
			emptyParent.addView(leftView);
			
			ImageView channelView = new ImageView(activity);
			channelView.setImageResource(R.drawable.ic_main_page_channel_indicator);
			lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Sizes are dp converted to pixels; at a density of 2.0 the top margin is 192 px and
			// the left padding 288 px, which moves the channel indicator's image right of centre.
			lp.topMargin = (int) (96 * getResources().getDisplayMetrics().density);
			channelView.setLayoutParams(lp);
			channelView.setPadding((int) (144 * getResources().getDisplayMetrics().density), 0, 0, 0);
			emptyParent.addView(channelView);
			
			// 处理事件
			emptyParent.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					// 保存只显示一次
					PreferenceHelper.getInstance().putBoolean("IS_FIRST_ENTER_MAIN_PAGE", false);
					//移除页面
					root.removeView(emptyParent);
				}
			});
			// The overlay stays until tapped; the click handler saves the flag before removing it,
			// so handleEvent will not add it again.
			root.addView(emptyParent);
		}
	}

	/**
	 * 更新滑动
	 */
	private void updateSlidingTouchMode(int state)
	{
		if (!TypeCheckUtils.isNull(getActivity()) && getActivity() instanceof BaseSlidingActivity)
		{
			SlidingMenu slidingMenu = ((BaseSlidingActivity) getActivity()).getSlidingMenu();
			if (!TypeCheckUtils.isNull(slidingMenu))
			{
				int currentTouchMode = slidingMenu.getTouchModeAbove();
				// State 0 is ViewPager's idle state. While the pager is dragging or settling, the
				// menu takes no touches so the swipe moves pages, and full-screen swiping returns
				// once the pager rests. The mode is set only when it differs from the current one.
				if (state == 0 && currentTouchMode != SlidingMenu.TOUCHMODE_FULLSCREEN)
				{// Sliding开启关闭
					slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
				}
				else if (state != 0 && currentTouchMode != SlidingMenu.TOUCHMODE_NONE)
				{
					slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
				}
			}
		}
	}

	/**
	 * 显示侧滑菜单
	 */
	final void bindErrorClick()
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity) && activity instanceof MainActivity)
		{
			((MainActivity) activity).showMenu();
		}
	}

	/**
	 * 打开搜索页面
	 */
	final void openSearch()
	{
		// A search event is recorded before the search page opens.
		DateUtils.sendEvent(R.string.event_type_search, R.string.event_name_search_index);
		ArticleNavigator.openSearchPage(getActivity());
	}

	// --------------------------数据加载-------------------------//

	private void loadChannels()
	{
		new RequestBuilder().setRequest(new ChannelListRequest()).setCallback(this).execute();
	}

	/**
	 * 加载城市的定位
	 */
	private void loadCityLocation()
	{
		// Nothing is requested when no located city code is available.
		String cityCode = DateUtils.getLocationCity();
		if (!TypeCheckUtils.isEmpty((Object) cityCode))
		{
			new RequestBuilder().setRequest(new CityLocationRequest(cityCode)).setCallback(this).execute();
		}
	}

	/**
	 * 缓存频道
	 */
	private boolean cacheChannelsIfNeeded(List<ChannelItemRespEntity> channelList)
	{
		// Any non-empty list returns true, but it is saved only when both the user and full
		// channel lists are empty; e.g. with channels already cached, a new list returns true and
		// is not stored, so callers rebuild from the cached set.
		boolean isSucc = false;
		if (!TypeCheckUtils.isEmpty(channelList))
		{
			if (TypeCheckUtils.isEmpty(ChannelCache.getInstance().getUserChannels())
					&& TypeCheckUtils.isEmpty(ChannelCache.getInstance().getAllChannels()))
			{
				ChannelCache.getInstance().saveChannels(channelList);
			}
			isSucc = true;
		}
		return isSucc;
	}
	/**
	 * 通过定位结果保存城市代码
	 */
	private void setEmptyHint(String result)
	{
		// This stores the located city's code under LOCATION_CITY_CODE; an empty or unparsable
		// result leaves the stored code unchanged.
		if (TypeCheckUtils.isEmpty((Object) result))
		{
			return;
		}

		CityCurrentRespEntity cityResp = (CityCurrentRespEntity) JsonUtils.fromJson(result, new TypeToken<CityCurrentRespEntity>() {}.getType());
		if (!TypeCheckUtils.isNull(cityResp))
		{
			CityItemRespEntity cityItem = cityResp.getData();
			if (!TypeCheckUtils.isNull(cityItem))
			{
				// 更改城市代码
				PreferenceHelper.getInstance().putString("LOCATION_CITY_CODE", cityItem.getCode());
			}
		}
	}

	/**
	 * 刷新页面
	 */
	final void refreshPages()
	{
		// The null checks allow calls before initViews. The changed flag is cleared in every case,
		// so onResume won't refresh again until ChannelCache is marked changed.
		if (TypeCheckUtils.isNotNull(pagerAdapter))
		{
			pagerAdapter.notifyDataSetChanged();
		}

		if (TypeCheckUtils.isNotNull(tabStrip))
		{
			tabStrip.notifyDataSetChanged();
		}

		ChannelCache.getInstance().setChannelChanged(false);
	}

	/**
	 * 显示提示
	 */
	private void showLocationHint()
	{
		if (!PreferenceHelper.getInstance().getBoolean("IS_LOCATION_CITY_SURE", false))
		{
			// The hint shows only while the city is unconfirmed and closes itself after 1000 ms;
			// viewPager only supplies the delay, so it must already exist.
			LoadingDialog.show(getActivity(), R.string.hint_location_city);
			viewPager.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					LoadingDialog.dismiss();
				}
			}, 1000L);
		}
	}

	// --------------------------选择指定页面-------------------------//

	/**
	 * 选择指定页面
	 */
	public void selectPage(int selectIndex)
	{
		// Indexes at or past the page count are ignored; the switch is immediate, without
		// animation.
		if (!TypeCheckUtils.isNull(pagerAdapter) && !TypeCheckUtils.isNull(viewPager)
				&& selectIndex < pagerAdapter.getCount())
		{
			viewPager.setCurrentItem(selectIndex, false);
		}
	}
	
	// --------------------------登录改变-------------------------//
	
	private class LoginStateReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			// Every logout broadcast received refreshes the avatar indicator.
			bindStateViews();
		}

	}
}
