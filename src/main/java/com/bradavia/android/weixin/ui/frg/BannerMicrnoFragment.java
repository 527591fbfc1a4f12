/*
 * Displays a swipeable banner carousel with a dot indicator for one banner type taken from the
 * fragment arguments. Once the view exists, it loads cached banners under a tag built from that
 * type. onCacheResult shows those banners and then always requests fresh ones; a successful
 * response is cached and shown, while an unparseable or unsuccessful one clears the cache.
 * showBanners replaces the shared banners list and bannerCount, which onBannerClick and
 * updateIndicator read, and queues a delayed handler message that onDestroyView cancels.
 * bannerType must be read in onCreate before getDefaultTag builds the tag.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.BannerPagerAdapter;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.bradavia.android.weixin.impl.BannerImpl;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.task.AppRecommendRequest2;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.NestedViewPager;
import com.tandy.android.fw2.net.ResponseListener;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerMicrnoFragment extends MultiStateFragment implements
		OnPageChangeListener, CacheCallBackImpl, ResponseListener
{
	private int bannerType;
	private BannerImpl bannerImpl;
	RelativeLayout	bannerContainer;
	NestedViewPager			viewPager;
	private LinearLayout indicatorLayout;
	private BannerPagerAdapter adapter;

	List<BannerItemResEntity> banners = new ArrayList<BannerItemResEntity>();

	int bannerCount;
	int currentPosition = 0;
	private Activity activity = null;
	private Context context;

	Handler handler = new BannerHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments Bundle; Bundle.getInt falls back to 0
		// when the key is absent, giving the tag "BannerMicrnoFragment0".
		bannerType = getArguments().getInt("KEY_BANNER_TYPE");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		this.context = view.getContext();
		initViews(view);
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onDestroyView()
	{
		// Drops the delayed message queued by showBanners so that it is not handled after the
		// views are gone.
		handler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}

	private void initViews(View view)
	{
		if (TypeCheckUtils.isNull(view))
		{
			return;
		}
		view.getViewTreeObserver().addOnGlobalLayoutListener(new BannerMicrnoLayoutListener(this, view));
		bannerContainer = (RelativeLayout) view.findViewById(R.id.rel_banner_container);
		viewPager = (NestedViewPager) view.findViewById(R.id.vip_banner_pager);
		indicatorLayout = (LinearLayout) view.findViewById(R.id.lin_banner_indicator);

		// The content state is shown before the cache load, and banners appear only once
		// onCacheResult or a network response delivers data.
		showContent();
		CacheManager.load(getActivity(), getDefaultTag(), this);
	}

	@Override
	protected String getDefaultTag()
	{
		// For banner type 2 this yields "BannerMicrnoFragment2", so each type keeps its own cache
		// entry.
		return new StringBuilder(BannerMicrnoFragment.class.getSimpleName()).append(bannerType).toString();
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_banner_microno, null, false);
	}

	@Override
	public void reloadContent()
	{

	}

	@Override
	public boolean onRequestSuccess(int requestCode, String result, Object... args)
	{
		super.onRequestSuccess(requestCode, result, args);
		handleBannerResponse(result);
		return true;
	}

	@Override
	public boolean onRequestError(int requestCode, String failure, VolleyError error, Object... args)
	{
		return super.onRequestError(requestCode, failure, error, args);

	}

	@Override
	public void onCacheResult(String cache, String tag, boolean isRefreshBackground)
	{
		// Cached banners are shown first so the carousel fills at once; the network request is
		// sent whether or not the cache parsed, and its result comes back to onRequestSuccess or
		// onRequestError.
		parseBanners(cache);
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setRequest(new AppRecommendRequest2(bannerType)).setListener(this).execute();
	}

	private boolean parseBanners(String cache)
	{
		boolean resultValue = false;
		// The flag stays false when parsing gives null or the response reports failure;
		// onCacheResult ignores it.
		BannerResEntity response = JsonUtils.fromJson(cache, new BannerCacheTypeToken(this).getType());
		if (TypeCheckUtils.isNotNull(response))
		{
			if (response.getSuccess())
			{
				resultValue = true;
				showBanners(response.getData());
			}
		}
		return resultValue;
	}

	/**
	 * 显示图片
	 */
	private void showBanners(List<BannerItemResEntity> data)
	{
		if (TypeCheckUtils.isEmpty(data))
		{
			if (TypeCheckUtils.isNotNull(bannerImpl))
			{
				bannerImpl.showBannerFragment(false);
			}
		}
		else if (TypeCheckUtils.isEmpty(data))
		{
			if (TypeCheckUtils.isNotNull(bannerImpl))
			{
				bannerImpl.showBannerFragment(false);
			}
		}
		else
		{
			showContent();
			if (TypeCheckUtils.isNotNull(bannerImpl))
			{
				bannerImpl.showBannerFragment(true);
			}
			// banners backs the position lookup in onBannerClick, and bannerCount sets how many
			// dots updateIndicator draws, so both are replaced together with the adapter.
			banners.clear();
			banners.addAll(data);
			bannerCount = data.size();
			adapter = new BannerPagerAdapter(getActivity(), data);
			viewPager.setAdapter(adapter);
			viewPager.setOnPageChangeListener(pageChangeListener);
			// Each successful display queues message 0 to run 3000 ms later.
			handler.sendEmptyMessageDelayed(0, 3000);
			// A freshly set adapter starts on page 0, so the first dot is highlighted.
			updateIndicator(0);
		}
	}

	public void setBannerCallback(BannerImpl bannerImpl)
	{
		this.bannerImpl = bannerImpl;
	}

	/**
	 * 处理广告响应
	 */
	private boolean handleBannerResponse(String resultValue)
	{
		// activity is set in onAttach; if it is still null, getActivity is tried, and with neither
		// available the response is dropped and false is returned.
		if (TypeCheckUtils.isNull(activity))
		{
			activity = getActivity();
		}
		if (TypeCheckUtils.isNull(activity))
		{
			return false;
		}
		BannerResEntity response = JsonUtils.fromJson(resultValue, new BannerResponseTypeToken(this).getType());
		if (TypeCheckUtils.isNotNull(response) && response.getSuccess())
		{
			CacheManager.save(activity, getTagName(), resultValue);
			showBanners(response.getData());
		}
		else
		{
			// 清除缓存
			CacheManager.removeCache(activity, getDefaultTag());
		}
		return true;
	}

	public void onBannerClick(int position)
	{
		// position indexes the list last passed to showBanners; a position outside it throws
		// IndexOutOfBoundsException.
		BannerItemResEntity bannerItemResEntity = banners.get(position);
		PageRouter.openArticle(getActivity(), bannerItemResEntity);
	}

	private OnPageChangeListener pageChangeListener = new BannerMicrnoPageChangeListener(
			this);

	/**
	 * 供页面切换监听更新指示点
	 */
	static void refreshIndicator(BannerMicrnoFragment fragment, int position)
	{
		fragment.updateIndicator(position);
	}

	private void updateIndicator(int position)
	{
		// Every dot is rebuilt on each call: with bannerCount 4 and position 2 the dots are gray,
		// gray, green, gray, each with 10-pixel left and right margins. context is set in
		// onViewCreated, so this needs that call to have run first.
		indicatorLayout.removeAllViews();
		for (int i = 0; i < bannerCount; i++)
		{
			ImageView iv = new ImageView(context);
			if (i == position)
				iv.setBackgroundResource(R.drawable.ic_point_green);
			else
				iv.setBackgroundResource(R.drawable.ic_point_gray);
			LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(10, 0, 10, 0);
			iv.setLayoutParams(params);
			indicatorLayout.addView(iv);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels)
	{

	}

	@Override
	public void onPageSelected(int position)
	{
		currentPosition = position;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

}
