/*
 * Builds a discovery page with a top banner, a search box, a category grid, a three-tab
 * hot-article ranking and a tabbed area of special topic grids. onViewCreated wires the views and
 * listeners, applies the skin, attaches the banner and ranking child fragments, then starts three
 * network requests with this fragment as the callback. Their replies come back through
 * onRequestSuccess and onRequestError, which dispatch on request codes 1024, 1105 and 1304 to fill
 * the article special grid, the weekly special grid or the search box hint. The adapters and the
 * bannerTitle and specialTab fields are shared by these handlers and by the day and night skin
 * hooks, which recolor every section and then reapply the special tab through switchSpecialTab.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleSpecialAdapter;
import com.bradavia.android.weixin.adapter.FindCategoryAdapter;
import com.bradavia.android.weixin.adapter.WeeklySpecialAdapter;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialRespEntity;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.bradavia.android.weixin.entity.resp.WeeklySpecialRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.BannerImpl;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleSpecialRequest;
import com.bradavia.android.weixin.request.task.AppRecommendRequest2;
import com.bradavia.android.weixin.net.request.WeeklySpecialRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.UnScrollGridView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能:搜索界面
 */
public class FindFragment extends MultiStateFragment implements BannerImpl {

	@Override
	protected int getAboveContentId() {
		return R.id.lin_find_title;
	}
	
	/**
	 * Because the root is null, the layout attributes of the inflated root are not applied here;
	 * the view is returned for the base class to place.
	 */
	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_find, null);
	}

	// 关键字
	String bannerTitle;

	// 总接口专题
	WeeklySpecialAdapter weeklySpecialAdapter = null;
	// 文章专题
	ArticleSpecialAdapter articleSpecialAdapter = null;
	// 分类搜索
	FindCategoryAdapter categoryAdapter = null;
	// 专题选项卡
	int specialTab = 0;
	
	/**
	 * Order matters here. initViews creates the category adapter and attaches listeners before the
	 * skin pass recolors the views. The rank tab setup reads views through getView(). The three
	 * requests start last, so their callbacks find a fully built page.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		changeSkinMode();
		// The banner frame gets its size only later, when the banner fragment reports back through
		// showBannerFragment.
		addBannerFragment();
		// Tab 0 is the "today" ranking, so its selected flag and child fragment exist before any
		// user click.
		selectRankTab(0);
		loadArticleSpecials();
		loadWeeklySpecial();
		loadSearchHint();
	}
	
	private void loadSearchHint() {
		// This fragment is the callback, so the reply arrives in onRequestSuccess or
		// onRequestError, where it is routed by request code.
		new RequestBuilder().setRequest(new AppRecommendRequest2(10)).setCallback(this).execute();
	}
	
	@Override
	public boolean onRequestSuccess(int requestCodeInner, String responseJson,
			Object... params) {
		// When isPageActive reports false, the reply is dropped and true is returned, because
		// every branch below uses getView() or the fragment's resources.
		if (!isPageActive()) {
			return true;
		}
		switch (requestCodeInner) {
		case 1024:
			// Code 1024 fills the article special grid and code 1105 fills the weekly grid; an
			// empty body hides the whole special area.
			showArticleSpecials(responseJson);
			break;
		case 1105:
			showWeeklySpecials(responseJson);
			break;
		case 1304:
			// An empty body for 1304 leaves the current hint as it is.
			if (ObjectUtils.isEmpty(responseJson)) {
				break;
			}
			// 关键字有值时，显示关键字到EditText框，无值时，不显示
			JSONObject json;
			try {
				json = new JSONObject(responseJson);
				// org.json's getString also turns a number into text, so both "total": 3 and
				// "total": "3" parse to 3.
				int total = Integer.parseInt(json.getString("total"));
				// If total is 0 or less, nothing is deserialized and the hint stays as it was.
				if (total > 0) {
					BannerResEntity resEntity = JsonUtils.fromJson(responseJson,
							new FindBannerCallback(this).getType());
					// The entity must be non-null and report success; otherwise the hint is left
					// unchanged.
					if (ObjectUtils.isNotNull(resEntity) && resEntity.getSuccess()) {
						List bannerList = resEntity
								.getData();
						// Only the first item is read; in a list of three, the titles of the
						// second and third are ignored.
						BannerItemResEntity bannerEntity = (BannerItemResEntity) bannerList.get(0);
						bannerTitle = bannerEntity.getTitle();
						EditText searchText = (EditText) getView()
								.findViewById(R.id.edt_find_search);
						// The hint becomes the hint_find_search string, a colon and the title; a
						// base string "Search" and a title "News" give "Search:News".
						searchText.setHint(getResources().getString(
								R.string.hint_find_search)
								+ ":" + bannerTitle);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return true;
	}
	
	/**
	 * Handles failed requests, but still examines any error body. It returns true when the page is
	 * inactive, when a 1304 body is empty or when its total is 0 or less. Every other path returns
	 * false, including codes other than 1105 and 1304.
	 */
	@Override
	public boolean onRequestError(int requestCodeInner, String responseJson,
			VolleyError errorInfo, Object... params) {
		if (!isPageActive()) {
			return true;
		}
		switch (requestCodeInner) {
		case 1105:
			// An error for 1105 takes the same display path as a success, so an empty body or an
			// empty data list hides the whole special area. An error for 1024 takes the default
			// branch and leaves the article special grid unchanged.
			showWeeklySpecials(responseJson);
			break;
		case 1304:
			if (ObjectUtils.isEmpty(responseJson)) {
				return true;
			}
			JSONObject json;
			try {
				json = new JSONObject(responseJson);
				int total = Integer.parseInt(json.getString("total"));
				if (total > 0) {
					BannerResEntity resEntity = JsonUtils.fromJson(responseJson,
							new FindBannerReloadCallback(this).getType());
					if (ObjectUtils.isNotNull(resEntity) && resEntity.getSuccess()) {
						List bannerList = resEntity
								.getData();
						BannerItemResEntity bannerEntity = (BannerItemResEntity) bannerList.get(0);
						// Only bannerTitle is stored here; unlike the success path, this does not
						// change the search box hint.
						bannerTitle = bannerEntity.getTitle();
					}
				} else {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		return false;
	}
	
	@Override
	protected void reloadContent() {
		
	}

	/**
	 * Called by the banner child fragment, which got this page through setBannerCallback;
	 * showContent runs whether the banner is shown or hidden. A shown banner is as wide as the
	 * screen and 40% of that as tall, so a 1080 px wide screen gives a 432 px high frame. A hidden
	 * banner collapses to height 0 but stays in the layout.
	 */
	@Override
	public void showBannerFragment(boolean isShow) {
		// Skipped when detached, because getResources() and getView() need an attached fragment.
		if(!ObjectUtils.isNull(getActivity())){
			showContent();
			if (isShow) {
				int screenWidth = getResources().getDisplayMetrics().widthPixels;
				getView().findViewById(R.id.frl_find_banner).setLayoutParams(
						new LinearLayout.LayoutParams(screenWidth, (int)(screenWidth * 0.4f)));
			} else {
				getView().findViewById(R.id.frl_find_banner).setLayoutParams(
						new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
			}
		}
	}
	
	/**
	 * These listeners are built during construction with a reference to this fragment, so they
	 * already exist when initViews and the response handlers attach them.
	 */
	private AdapterView.OnItemClickListener categoryItemClickListener = new FindItemClickListener(
			this);

	private AdapterView.OnItemClickListener weeklySpecialItemClickListener = new FindWeeklySpecialItemClickListener(
			this);

	private AdapterView.OnItemClickListener articleSpecialItemClickListener = new FindArticleSpecialItemClickListener(
			this);

	/**
	 * One instance serves the search box, the search button, the three rank tabs and the three
	 * special tab labels.
	 */
	private View.OnClickListener clickListener = new FindClickListener(this);

	/**
	 * Applies the day palette to every section. The rank tab labels get color state lists, so the
	 * selected flag set by selectRankTab chooses each tab's color without further work here.
	 */
	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// 根布局
		getView().findViewById(R.id.lin_find).setBackgroundColor(
				getResources().getColor(android.R.color.white));
		getView().findViewById(R.id.lin_find_special_weekly)
				.setBackgroundColor(
						getResources().getColor(R.color.text_gray_dark));
		// 标题条
		getView().findViewById(R.id.lin_find_title)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.bg_title_bar_normal));
		// 搜索图片
		((ImageButton) getView().findViewById(R.id.imb_find_search))
				.setImageResource(R.drawable.ic_search);
		// 关键字分类搜索
		EditText searchText = (EditText) getView().findViewById(
				R.id.edt_find_search);
		searchText.setHintTextColor(getResources().getColor(
				R.color.text_green_light));
		searchText.setTextColor(getResources().getColor(
				R.color.text_green_light));
		searchText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_search_input));
		getView().findViewById(R.id.grd_find_category)
				.setBackgroundColor(
						getResources().getColor(android.R.color.white));
		// Each adapter is null until its section is built: the category adapter until initViews
		// runs, the special adapters until their replies arrive. notifyDataSetChanged makes an
		// existing grid rebuild its item views under the new skin.
		if (ObjectUtils.isNotNull(categoryAdapter)) {
			categoryAdapter.notifyDataSetChanged();
		}
		// 热门文章排行榜 标题
		TextView rankTitle = (TextView) getView().findViewById(
				R.id.txv_find_hot_article_rank_title);
		rankTitle
				.setTextColor(getResources().getColor(
						R.color.txt_article_item_title));
		rankTitle.setBackgroundColor(
				getResources().getColor(R.color.bg_gray_light));
		// 热门文章排行榜
		getView().findViewById(R.id.frl_find_hot_article_rank)
				.setBackgroundColor(
						getResources().getColor(android.R.color.white));
		// 热门文章排行榜 分割线
		getView().findViewById(R.id.view_find_divider_1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.ic_divider_light));
		getView().findViewById(R.id.view_find_divider_2).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.ic_divider_light));
		// 热门文章排行榜 选项卡tab
		((TextView) getView().findViewById(R.id.txv_find_hot_article_rank_today))
				.setTextColor(getResources().getColorStateList(
				R.color.txt_find_microno_list));
		getView().findViewById(R.id.txv_find_hot_article_rank_today).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.line_tab_microno));
		((TextView) getView().findViewById(R.id.txv_find_hot_article_rank_up))
				.setTextColor(getResources().getColorStateList(
				R.color.txt_find_microno_list));
		getView().findViewById(R.id.txv_find_hot_article_rank_up)
				.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.line_tab_microno));
		((TextView) getView().findViewById(R.id.txv_find_hot_article_rank_collect))
				.setTextColor(getResources().getColorStateList(
				R.color.txt_find_microno_list));
		getView().findViewById(R.id.txv_find_hot_article_rank_collect)
				.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.line_tab_microno));
		getView().findViewById(R.id.txv_find_hot_article_rank_today)
		.setBackgroundResource(R.drawable.line_tab_microno);
		getView().findViewById(R.id.txv_find_hot_article_rank_up)
		.setBackgroundResource(R.drawable.line_tab_microno);
		getView().findViewById(R.id.txv_find_hot_article_rank_collect)
		.setBackgroundResource(R.drawable.line_tab_microno);
		// 专题遮盖选项卡 设置
		((TextView) getView().findViewById(R.id.txv_find_special_weekly_article))
				.setTextColor(getResources().getColor(
				R.color.txt_article_item_title));
		((TextView) getView().findViewById(R.id.txv_find_special_weekly_title))
				.setTextColor(getResources().getColor(
				R.color.txt_article_item_title));
		((TextView) getView().findViewById(R.id.txv_find_special_weekly_more))
				.setTextColor(getResources().getColor(
						R.color.text_gray_dark));
		getView().findViewById(R.id.rel_find_special_weekly)
				.setBackgroundColor(
						getResources().getColor(R.color.bg_gray_light));
		// 总接口
		getView().findViewById(R.id.grd_find_special_weekly)
				.setBackgroundColor(
						getResources().getColor(android.R.color.white));
		// 文章专题
		getView().findViewById(R.id.grd_find_special_weekly_article)
				.setBackgroundColor(
						getResources().getColor(android.R.color.white));
		if (ObjectUtils.isNotNull(weeklySpecialAdapter)) {
			weeklySpecialAdapter.notifyDataSetChanged();
		}
		if (ObjectUtils.isNotNull(articleSpecialAdapter)) {
			articleSpecialAdapter.notifyDataSetChanged();
		}
		// The lines above give both special labels one fixed color. Switching tabs again restores
		// the selected and unselected colors for the current specialTab.
		switchSpecialTab(specialTab);
	}

	/**
	 * Night counterpart of invokedDaySkin, touching the same views with night colors and
	 * drawables, the same null-checked adapter refresh and the same final switchSpecialTab call. A
	 * change to one hook usually needs a matching change in the other.
	 */
	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		// 根布局
		getView().findViewById(R.id.lin_find).setBackgroundDrawable(
				getResources().getDrawable(
						R.drawable.bg_article_list_item_night_normal));
		getView().findViewById(R.id.lin_find_special_weekly)
				.setBackgroundColor(
						getResources().getColor(R.color.text_black_light));
		// 标题条
		getView().findViewById(R.id.lin_find_title)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.bg_title_bar_normal_night));
		// 搜索图片
		((ImageButton) getView().findViewById(R.id.imb_find_search))
				.setImageResource(R.drawable.ic_search_night);
		// 关键字分类搜索
		EditText searchText = (EditText) getView().findViewById(
				R.id.edt_find_search);
		searchText.setHintTextColor(getResources().getColor(
				R.color.text_green_light_night));
		searchText.setTextColor(getResources().getColor(
				R.color.text_green_light_night));
		searchText.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.bg_search_input_night));
		getView().findViewById(R.id.grd_find_category).setBackgroundDrawable(
				getResources().getDrawable(
						R.drawable.bg_article_list_item_night_normal));
		if (ObjectUtils.isNotNull(categoryAdapter)) {
			categoryAdapter.notifyDataSetChanged();
		}
		// 热门文章排行榜
		TextView rankTitle = (TextView) getView().findViewById(
				R.id.txv_find_hot_article_rank_title);
		rankTitle
				.setTextColor(getResources().getColor(
						R.color.txt_article_item_title_night));
		// getDrawable with a color resource id yields a ColorDrawable of that color, so this has
		// the same effect as setBackgroundColor.
		rankTitle.setBackgroundDrawable(getResources().getDrawable(
				R.color.bg_gray_night));
		// 热门文章排行榜 根布局
		getView().findViewById(R.id.frl_find_hot_article_rank).setBackgroundDrawable(
				getResources().getDrawable(
						R.drawable.bg_article_list_item_night_normal));
		// 热门文章排行榜 分割线
		getView().findViewById(R.id.view_find_divider_1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.ic_divider_dark));
		getView().findViewById(R.id.view_find_divider_2).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.ic_divider_dark));
		// 热门文章排行榜 选项卡
		((TextView) getView().findViewById(R.id.txv_find_hot_article_rank_today))
				.setTextColor(getResources().getColorStateList(
				R.color.txt_find_microno_list_night));
		getView().findViewById(R.id.txv_find_hot_article_rank_today)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.line_tab_microno_night));
		((TextView) getView().findViewById(R.id.txv_find_hot_article_rank_up))
				.setTextColor(getResources().getColorStateList(
				R.color.txt_find_microno_list_night));
		getView().findViewById(R.id.txv_find_hot_article_rank_up)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.line_tab_microno_night));
		((TextView) getView().findViewById(R.id.txv_find_hot_article_rank_collect))
				.setTextColor(getResources().getColorStateList(
				R.color.txt_find_microno_list_night));
		getView().findViewById(R.id.txv_find_hot_article_rank_collect)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.line_tab_microno_night));
		getView().findViewById(R.id.txv_find_hot_article_rank_today)
				.setBackgroundResource(R.drawable.line_tab_microno_night);
		getView().findViewById(R.id.txv_find_hot_article_rank_up)
				.setBackgroundResource(R.drawable.line_tab_microno_night);
		getView().findViewById(R.id.txv_find_hot_article_rank_collect)
				.setBackgroundResource(R.drawable.line_tab_microno_night);
		// 专题遮盖选项卡 设置
		((TextView) getView().findViewById(R.id.txv_find_special_weekly_article))
				.setTextColor(getResources().getColor(
				R.color.txt_article_item_title_night));
		((TextView) getView().findViewById(R.id.txv_find_special_weekly_title))
				.setTextColor(getResources().getColor(
				R.color.txt_article_item_title_night));
		((TextView) getView().findViewById(R.id.txv_find_special_weekly_more))
				.setTextColor(getResources().getColor(
						R.color.text_black_light));
		getView().findViewById(R.id.rel_find_special_weekly)
				.setBackgroundDrawable(
						getResources().getDrawable(R.drawable.bg_gray_night));
		// 总接口
		getView()
				.findViewById(R.id.grd_find_special_weekly)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.bg_article_list_item_night_normal));
		// 文章专题
		getView()
				.findViewById(R.id.grd_find_special_weekly_article)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.bg_article_list_item_night_normal));
		if (ObjectUtils.isNotNull(weeklySpecialAdapter)) {
			weeklySpecialAdapter.notifyDataSetChanged();
		}
		if (ObjectUtils.isNotNull(articleSpecialAdapter)) {
			articleSpecialAdapter.notifyDataSetChanged();
		}
		// The lines above give both special labels fixed night colors. Switching tabs again
		// restores the selected and unselected colors for the current specialTab.
		switchSpecialTab(specialTab);
	}
	
	/**
	 * 功能:初始化界面控件
	 */
	private void initViews(View view) {
		UnScrollGridView categoryGrid = (UnScrollGridView) view
				.findViewById(R.id.grd_find_category);
		// The category adapter is created here, before any skin pass calls notifyDataSetChanged on
		// it.
		categoryAdapter = new FindCategoryAdapter(getActivity());
		categoryGrid.setAdapter(categoryAdapter);
		categoryGrid.setOnItemClickListener(categoryItemClickListener);
		// All seven clickable views below receive the same clickListener instance.
		view.findViewById(R.id.edt_find_search).setOnClickListener(clickListener);
		view.findViewById(R.id.imb_find_search).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_find_hot_article_rank_today).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_find_hot_article_rank_collect).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_find_hot_article_rank_up).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_find_special_weekly_more).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_find_special_weekly_article).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_find_special_weekly_title).setOnClickListener(clickListener);
	}

	/**
	 * 功能:添加顶部横幅界面
	 */
	private void addBannerFragment() {
		// This attaches the banner child fragment with banner type 3 and registers this page as
		// its callback, so showBannerFragment sizes the banner frame. replace keeps at most one
		// banner in the frame. commitAllowingStateLoss avoids the exception a plain commit throws
		// after state is saved.
		FragmentTransaction transaction = getChildFragmentManager()
				.beginTransaction();
		Bundle bannerParams = new Bundle();
		bannerParams.putInt("KEY_BANNER_TYPE", ProjectConstants.BannerType.BANNER_TYPE_FIND);
		BannerMicrnoFragment bannerMicrnoFragment = (BannerMicrnoFragment) Fragment
				.instantiate(getActivity(), BannerMicrnoFragment.class
						.getName(), bannerParams);
		bannerMicrnoFragment.setBannerCallback(this);
		transaction.replace(R.id.frl_find_banner,
				bannerMicrnoFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 功能:隐藏专题分类界面
	 */
	private void hideSpecialSection() {
		// Skipped when the activity is gone, since getView() may then be null. An empty result
		// from either special loader hides the header and both grids, including a grid the other
		// loader has already filled.
		if (!ObjectUtils.isNull(getActivity())) {
			getView().findViewById(R.id.rel_find_special_weekly).setVisibility(View.GONE);
			getView().findViewById(R.id.grd_find_special_weekly).setVisibility(View.GONE);
			getView().findViewById(R.id.grd_find_special_weekly_article).setVisibility(View.GONE);
		}
	}

	/**
	 * 功能:选择热门文章排行榜的选项卡（today、up、collect）
	 */
	void selectRankTab(int specialTab) {
		// Keeps one ranking child fragment per tab, tagged with the class name plus "today", "up"
		// or "collect". tagT is the tag to show and the other two tags are hidden, so a tab
		// visited before is shown again without being recreated. The parameter shadows the
		// specialTab field, which this method neither reads nor writes. For tab 1, the "up"
		// fragment is shown, "today" and "collect" are hidden if they exist, and on the first
		// visit a new fragment is added with KEY_HOT_ARTICLE_RANK set to 1.
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		String fragmentName = FindHotRankArticleFragment.class.getName();
		String tagF;
		String tagS;
		String tagT;
		switch (specialTab) {
		case 0:
			tagT = fragmentName.concat("today");
			tagF = fragmentName.concat("up");
			tagS = fragmentName.concat("collect");
			getView().findViewById(R.id.txv_find_hot_article_rank_today).setSelected(true);
			getView().findViewById(R.id.txv_find_hot_article_rank_collect).setSelected(false);
			getView().findViewById(R.id.txv_find_hot_article_rank_up).setSelected(false);
			break;
		case 1:
			tagT = fragmentName.concat("up");
			tagF = fragmentName.concat("today");
			tagS = fragmentName.concat("collect");
			getView().findViewById(R.id.txv_find_hot_article_rank_today).setSelected(false);
			getView().findViewById(R.id.txv_find_hot_article_rank_collect).setSelected(false);
			getView().findViewById(R.id.txv_find_hot_article_rank_up).setSelected(true);
			break;
		case 2:
			tagT = fragmentName.concat("collect");
			tagF = fragmentName.concat("up");
			tagS = fragmentName.concat("today");
			getView().findViewById(R.id.txv_find_hot_article_rank_today).setSelected(false);
			getView().findViewById(R.id.txv_find_hot_article_rank_collect).setSelected(true);
			getView().findViewById(R.id.txv_find_hot_article_rank_up).setSelected(false);
			break;
		// Any other value leaves the selected flags untouched and uses the bare class name for all
		// three tags, so the same fragment is both hidden and then shown.
		default:
			tagS = fragmentName;
			tagF = fragmentName;
			tagT = fragmentName;
			break;
		}
		Fragment hideFragmentF = fragmentManager.findFragmentByTag(tagF);
		if (ObjectUtils.isNotNull(hideFragmentF)) {
			transaction.hide(hideFragmentF);
		}
		Fragment hideFragmentS = fragmentManager.findFragmentByTag(tagS);
		if (ObjectUtils.isNotNull(hideFragmentS)) {
			transaction.hide(hideFragmentS);
		}
		Fragment showFragment = fragmentManager.findFragmentByTag(tagT);
		// A fragment is created only when none carries the tag; the tab index goes into its
		// arguments, so tab 2 yields KEY_HOT_ARTICLE_RANK 2.
		if (ObjectUtils.isNull(showFragment)) {
			Bundle params = new Bundle();
			params.putInt("KEY_HOT_ARTICLE_RANK", specialTab);
			showFragment = Fragment.instantiate(getActivity(), fragmentName, params);
			transaction.add(R.id.frl_find_hot_article_rank,
					showFragment,
					tagT);
		}
		transaction.show(showFragment);
		// A plain commit throws IllegalStateException if called after the fragment's state is
		// saved, unlike the banner transaction, which allows state loss.
		transaction.commit();
	}

	private void loadArticleSpecials() {
		new RequestBuilder().setRequest(new ArticleSpecialRequest(0)).setCallback(this).execute();
	}

	// 总接口专题
	private void loadWeeklySpecial() {
		new RequestBuilder().setRequest(new WeeklySpecialRequest(0, 0)).setCallback(this)
				.execute();
	}

	/**
	 * 功能:总接口显示先关信息
	 */
	private void showWeeklySpecials(String responseJson) {
		// An empty body, a null entity or an empty data list hides the whole special area; any one
		// of these is enough.
		if (ObjectUtils.isEmpty(responseJson)) {
			hideSpecialSection();
		} else {
			WeeklySpecialRespEntity specialResEntity = JsonUtils.fromJson(responseJson,
					new FindWeeklySpecialCallback(this).getType());
			if (ObjectUtils.isNull(specialResEntity)) {
				hideSpecialSection();
			} else {
				// At most four items are shown. With seven items the first four are copied into a
				// new list, so the adapter does not hold a subList view of the parsed list; with
				// three, the list is used as is.
				List weeklySpecialList = specialResEntity.getData();
				if (ObjectUtils.isEmpty(weeklySpecialList)) {
					hideSpecialSection();
				} else {
					// 最多显示4个
					weeklySpecialList = weeklySpecialList.size() > 4 ? new ArrayList<Object>(
							weeklySpecialList.subList(0, 4))
							: weeklySpecialList;
					UnScrollGridView categoryGrid = (UnScrollGridView) getView()
							.findViewById(R.id.grd_find_special_weekly);
					// The grid is made non-focusable in both touch and key modes, so filling it
					// cannot move focus to it.
					categoryGrid.setFocusable(false);
					categoryGrid.setFocusableInTouchMode(false);
					// A fresh adapter replaces the field on each reply, so the skin hooks notify
					// the adapter the grid is actually using.
					weeklySpecialAdapter = new WeeklySpecialAdapter(
							getActivity());
					categoryGrid.setAdapter(weeklySpecialAdapter);
					// This does not change visibility; switchSpecialTab decides which special grid
					// shows.
					weeklySpecialAdapter.replaceAll(weeklySpecialList);

					categoryGrid
							.setOnItemClickListener(weeklySpecialItemClickListener);
				}
			}
		}
	}
	
	/**
	 * 功能:文章专题显示相关信息
	 */
	private void showArticleSpecials(String responseJson) {
		// Same flow as showWeeklySpecials, but for the article special grid: the same four-item
		// cap, and the same hiding of the whole special area on an empty body, a null entity or an
		// empty list.
		if (ObjectUtils.isEmpty(responseJson)) {
			hideSpecialSection();
		} else {
			ArticleSpecialRespEntity specialResEntity = JsonUtils.fromJson(responseJson,
					new FindArticleSpecialCallback(this).getType());
			if (ObjectUtils.isNull(specialResEntity)) {
				hideSpecialSection();
			} else {
				List articleSpecialList = specialResEntity.getData();
				if (ObjectUtils.isEmpty(articleSpecialList)) {
					hideSpecialSection();
				} else {
					// 最多显示4个
					articleSpecialList = articleSpecialList.size() > 4 ? new ArrayList<Object>(
							articleSpecialList.subList(0, 4))
							: articleSpecialList;
					UnScrollGridView categoryGrid = (UnScrollGridView) getView()
							.findViewById(R.id.grd_find_special_weekly_article);
					categoryGrid.setFocusable(false);
					categoryGrid.setFocusableInTouchMode(false);
					articleSpecialAdapter = new ArticleSpecialAdapter(
							getActivity());
					categoryGrid.setAdapter(articleSpecialAdapter);
					articleSpecialAdapter.replaceAll(articleSpecialList);
					categoryGrid
							.setOnItemClickListener(articleSpecialItemClickListener);
				}
			}
		}

	}

	// 切换选项卡
	void switchSpecialTab(int tab) {
		// Tab 0 shows the article special grid and tab 1 the weekly grid, hiding the other; any
		// other value changes nothing. The label of the shown grid gets the title color and the
		// other label a muted color, picked by NightModeHelper's current mode. The section header
		// is not made visible here, so a section hidden by hideSpecialSection stays hidden.
		if (tab == 0) {
			getView().findViewById(R.id.grd_find_special_weekly_article).setVisibility(View.VISIBLE);
			getView().findViewById(R.id.grd_find_special_weekly).setVisibility(View.GONE);
			if(NightModeHelper.isNightMode()){
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_title))
				.setTextColor(getResources().getColor(
						R.color.text_black_light));
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_article))
				.setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
			} else {
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_article))
				.setTextColor(getResources().getColor(
						R.color.txt_article_item_title));
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_title))
				.setTextColor(getResources().getColor(
						R.color.text_gray_dark));
			}
		} else if (tab == 1) {
			getView().findViewById(R.id.grd_find_special_weekly_article).setVisibility(View.GONE);
			getView().findViewById(R.id.grd_find_special_weekly).setVisibility(View.VISIBLE);
			if(NightModeHelper.isNightMode()){
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_article))
				.setTextColor(getResources().getColor(R.color.text_black_light));
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_title))
				.setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
			} else {
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_title))
				.setTextColor(getResources().getColor(
						R.color.txt_article_item_title));
				((TextView) getView().findViewById(R.id.txv_find_special_weekly_article))
				.setTextColor(getResources().getColor(
						R.color.text_gray_dark));
			}
		}
	}
}
