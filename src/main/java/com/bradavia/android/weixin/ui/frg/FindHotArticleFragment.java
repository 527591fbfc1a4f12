/*
 * Hosts a three-tab pager of hot-article lists under a title bar with a back button. setupViews
 * fills the pager through HotArticlePagerAdapter, which builds one FindHotArticleListFragment per
 * article type and passes the type under the "articleType" argument. A TabPageIndicator is bound
 * to the same pager to draw the tab strip. The skin callbacks restyle the title bar and the
 * indicator, finding them through getView().
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 功能：发现热门页面
 */
public class FindHotArticleFragment extends BaseFragment implements View.OnClickListener {
	/**
	 * Article type codes passed to each list fragment and on to its article list request;
	 * TYPE_SECOND is not among the tabs built here.
	 */
	public static final int TYPE_READ = 1;
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_LIKE = 3;
	public static final int TYPE_FAVORITE = 4;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_hot_article, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		setupViews(view);
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// These lookups go through getView(), so they rely on the layout already being inflated.
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal);
		((ImageButton)getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back);
		((TextView)getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(android.R.color.white));
		getView().findViewById(R.id.tpi_find_hot_article_indicator).setBackgroundColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal_night);
		((ImageButton)getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back_night);
		((TextView)getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(R.color.text_title_bar_night));
		getView().findViewById(R.id.tpi_find_hot_article_indicator).setBackgroundResource(R.drawable.vpi__tab_indicator_night);
	}

	private void setupViews(View contentView) {
		contentView.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) contentView.findViewById(R.id.txv_back_title))
				.setText(getString(R.string.title_find_hot_article));
		
		// Tab order follows this array (READ, LIKE, FAVORITE), and it must stay in step with the
		// titles that getTitleAt hard-codes by position.
		int[] articleTypes = {FindHotArticleFragment.TYPE_READ,FindHotArticleFragment.TYPE_LIKE,FindHotArticleFragment.TYPE_FAVORITE};
		HotArticlePagerAdapter adapter = new HotArticlePagerAdapter(getActivity(),getChildFragmentManager(), articleTypes);
		ViewPager pager = (ViewPager) contentView.findViewById(R.id.vp_pager);
		pager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps every tab's fragment view alive, so switching tabs
		// does not tear the lists down and rebuild them.
		pager.setOffscreenPageLimit(2);
		pager.setOnPageChangeListener(new HotArticlePageChangeListener(this));
		
		TabPageIndicator indicator = (TabPageIndicator)contentView.findViewById(R.id.tpi_find_hot_article_indicator);
		// Bound after setAdapter because the indicator takes its tabs and their titles from the
		// pager's adapter.
		indicator.setViewPager(pager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_back:
			goBack();
			break;
		default:
			break;
		}
	}

	/**
	 * 功能：热门文章Pager适配器
	 */
	public class HotArticlePagerAdapter extends FragmentPagerAdapter {
		private Context context;
		private int[] articleTypes;

		public HotArticlePagerAdapter(Context context, FragmentManager fm,int[] articleTypes) {
			super(fm);
			this.context = context;
			this.articleTypes = articleTypes;
		}

		/**
		 * Each call creates a new list fragment carrying the type at this position under
		 * "articleType"; FragmentPagerAdapter calls this only when its fragment manager has no
		 * fragment for that position yet.
		 */
		@Override
		public Fragment getItem(int index) {
			Bundle bundle = new Bundle();
			bundle.putInt("articleType", articleTypes[index]);

			return Fragment.instantiate(context,FindHotArticleListFragment.class.getName(), bundle);
		}

		@Override
		public int getCount() {
			return articleTypes.length;
		}
		
		@Override
		 public CharSequence getPageTitle(int position) {
			 return getTitleAt(position);
		 }
		
		/**
		 * Titles depend on the position, not on the value in articleTypes; any index beyond 2
		 * falls back to the app name string.
		 */
		public String getTitleAt(int index){
			String strTitle = "";
			if (index == 0) {
				strTitle = "阅读热门";
			} else if (index == 1) {
				strTitle = "点赞热门";
			} else if (index == 2) {
				strTitle = "收藏热门";
			} else {
				strTitle = context.getResources().getString(R.string.app_name);
			}
			return strTitle;
		 }
	}
}
