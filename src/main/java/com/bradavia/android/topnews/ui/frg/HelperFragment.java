/*
 * Builds the first-run guide as a ViewPager over a list of page views created ahead of time. When
 * the arguments carry a banner config with a large picture, the guide has two common pages and
 * then a last page showing that picture, whose start image uses adEnterListener. Otherwise it has
 * three common pages, the last of which carries the start image and enterListener. initPages
 * creates the pages once before the adapter is set, and the adapter only adds and removes those
 * same views. enterApp stores the current app version and then opens either channel selection or
 * the main screen.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.entity.resp.BannerItemResEntity;
import com.bradavia.android.topnews.ui.act.DetailFragmentActivity;
import com.bradavia.android.topnews.ui.act.MainActivity;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.AppInfo;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.PreferenceHelper;

import java.util.ArrayList;

/**
 * @类名 新手指导页
 */
public class HelperFragment extends BaseFragment
{
	private ViewPager						pager;

	/**
	 * Filled by initPages before the adapter is set; the adapter reads it by position and never
	 * creates views itself.
	 */
	private ArrayList<View>					pageViews			= new ArrayList<View>();
	private int[]							helpImages			= { R.drawable.bg_help_01, R.drawable.bg_help_02, R.drawable.bg_help_03 };
	/**
	 * One dot per non-final page; the final page in either layout gets no dot from this array.
	 */
	private int[]							helpDots			= { R.drawable.bg_help_dot_01, R.drawable.bg_help_dot_02 };
	private View.OnClickListener			enterListener		= new HelperEnterListener(this);
	private View.OnClickListener			adEnterListener		= new HelperAdEnterListener(this);

	BannerItemResEntity						adConfig;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		if (Helper.isNotNull(bundle))
		{
			// The ad config is optional; without arguments it stays null and the default guide is
			// built.
			adConfig = bundle.getParcelable("KEY_HELPER_AD_CONFIG");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		this.pager = new ViewPager(getActivity());
		return pager;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initPages();
		pager.setAdapter(new HelperPagerAdapter());
		// A limit of 10 is above the page count, so the pager keeps every guide page attached
		// instead of destroying the off-screen ones.
		pager.setOffscreenPageLimit(10);
	}

	private void initPages()
	{
		if (Helper.isNotNull(adConfig))
		{
			// A config without a large picture falls back to the default guide.
			if (Helper.isNotEmpty((Object) adConfig.getLargepic()))
			{
				addAdPages();
			}
			else
			{
				addDefaultPages();
			}
		}
		else
		{
			addDefaultPages();
		}
	}

	private void addAdPages()
	{
		FragmentActivity activity = getActivity();
		if (!Helper.isNull(activity))
		{
			// Only helpDots.length (2) pages come from the common layout, and they use the first
			// two guide images.
			for (int i = 0; i < helpDots.length; i++)
			{
				View view = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_help_common, null);
				ImageView helpImage = (ImageView) view.findViewById(R.id.imv_help_common);
				ImageView dotImage = (ImageView) view.findViewById(R.id.imv_help_common_dot);
				helpImage.setImageResource(helpImages[i]);
				dotImage.setImageResource(helpDots[i]);
				pageViews.add(view);
			}
			View lastView = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_help_last, null);
			ImageView commonStartImage = (ImageView) lastView.findViewById(R.id.imv_help_common_start);
			ImageView lastImage = (ImageView) lastView.findViewById(R.id.imv_help_last);
			if (Helper.isNotEmpty((Object) adConfig.getLargepic()))
			{
				Picasso.with(activity).load(adConfig.getLargepic()).into(lastImage);
			}
			commonStartImage.setOnClickListener(adEnterListener);
			pageViews.add(lastView);
		}
	}

	private void addDefaultPages()
	{
		FragmentActivity activity = getActivity();
		if (!Helper.isNull(activity))
		{
			for (int i = 0; i < helpImages.length; i++)
			{
				View view = LayoutInflater.from(activity).inflate(R.layout.item_viewpager_help_common, null);
				ImageView helpImage = (ImageView) view.findViewById(R.id.imv_help_common);
				ImageView dotImage = (ImageView) view.findViewById(R.id.imv_help_common_dot);
				helpImage.setImageResource(helpImages[i]);

				// With three images and two dots, indices 0 and 1 get a dot and index 2 equals
				// helpDots.length, so only that page shows the start image and enters the app when
				// tapped anywhere.
				if (i != helpDots.length)
				{
					dotImage.setImageResource(helpDots[i]);
				}
				if (i == helpDots.length)
				{
					view.findViewById(R.id.imv_help_common_start).setVisibility(View.VISIBLE);
					view.setOnClickListener(enterListener);
				}
				pageViews.add(view);
			}
		}
	}

	private class HelperPagerAdapter extends PagerAdapter
	{

		@Override
		public int getCount()
		{
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1)
		{
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object)
		{
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(View container, int position)
		{
			((ViewPager) container).addView(pageViews.get(position), 0);
			return pageViews.get(position);
		}
	}

	/**
	 * 记录已看过引导页的版本，然后进入频道选择或主界面
	 */
	final void enterApp()
	{
		FragmentActivity activity = getActivity();
		if (!Helper.isNull(activity))
		{
			PreferenceHelper.getInstance().put("HELPER_PAGE_VERSION", AppInfo.getVersion());
			Intent intent = null;
			// Until IS_SHOW_WECHAT_APP_RECOMMEND is true, the user is sent to channel selection
			// hosted in DetailFragmentActivity; after that, straight to MainActivity.
			if (!PreferenceHelper.getInstance().getBoolean("IS_SHOW_WECHAT_APP_RECOMMEND", false))
			{
				intent = new Intent(activity, DetailFragmentActivity.class);
				intent.putExtra("KEY_FRAGMENT_NAME", InterestChannelSelectFragment.class.getName());
			}
			else
			{
				intent = new Intent(activity, MainActivity.class);
			}
			startActivity(intent);
			finishActivity();
		}
	}
}
