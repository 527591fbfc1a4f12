/*
 * Shows a topic detail page: it reads the topic id from the fragment arguments, requests the
 * topic, and turns the JSON reply into topic info, tag chips, ad items and list rows. Both request
 * callbacks run parseResult and then showResult, which picks the empty, content or error state.
 * parseResult fills the topic and the shared lists and then builds the header text, the tag chips,
 * the list adapter and a child header fragment. articleItems, tagPositions and tags are the same
 * list objects the adapter reads. The two skin methods restyle the same views for day and night
 * modes.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter4;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.SpecialArticleRequest;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialAdItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleSpecialTagItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleTagContainerItemRespEntity;
import com.bradavia.android.weixin.entity.resp.TopicInfoRespEntity;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.FlowLayout;
import com.bradavia.android.weixin.widget.listviewfilter.PinnedHeaderListView;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import scrollable.ScrollableLayout;

/**
 * 专题详情
 */
public class ArticleSpecialDetailFragment extends MultiStateFragment {
	/** 专题ID */
	private int				   specialId		 = 0;
	int						   selectedTab		 = 0;
	/** 话题详细 */
	private TopicInfoRespEntity	   topicInfo			 = null;
	/** 文章列表 */
	private List<ArticleItemContaierRespEntity> articleItems	 = new ArrayList<ArticleItemContaierRespEntity>();
	/** 标签位置列表 */
	List<Integer>				   tagPositions		 = new ArrayList<Integer>();
	/** 类型标签列表 */
	private List<ArticleSpecialTagItemRespEntity>	tags					= new ArrayList<ArticleSpecialTagItemRespEntity>();
	/** 广告列表 */
	private List<ArticleSpecialAdItemRespEntity>	adItems				= new ArrayList<ArticleSpecialAdItemRespEntity>();
	/** 列表适配器 */
	private ArticleListAdapter4		listAdapter		= null;
	/** 标签控件 */
	private TextView[]			   tagViews					   = null;
	/** 吸附式控件 */
	private View				   pinnedHeaderView				   = null;

	/** 滚动控件 */
	ScrollableLayout			   scrollableLayout;
	/** 文章列表 */
	PinnedHeaderListView			   articleListView;

	/** 返回与更多的点击事件 */
	private View.OnClickListener backClickListener = new SpecialDetailClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Reading the arguments in onCreate sets specialId before onViewCreated calls loadData.
		initArguments();
	}



	@Override
	public void onResume() {
		super.onResume();


		// listAdapter stays null until a response has been parsed; once it exists, visible rows
		// are rebound when the page comes back.
		if (ObjectUtils.isNotNull(listAdapter)) {
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_article_special_detail, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// initViews has to run before loadData, because the response handling later uses
		// articleListView and scrollableLayout, which are looked up here.
		initViews(view);
		loadData();
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();


		// Day skin: each view found here is looked up again from getView(), so this needs the
		// content view to be inflated already.
		getView().findViewById(R.id.fly_article_special_detail).setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		getView().findViewById(R.id.lin_article_special_detail).setBackgroundColor(getResources().getColor(android.R.color.white));

		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal);

		((ImageButton) getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back);

		((TextView) getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(android.R.color.white));

		((TextView) getView().findViewById(R.id.txv_special_article_subtitle)).setTextColor(getResources().getColor(R.color.text_gray_dark));
		((TextView) getView().findViewById(R.id.txv_special_article_title)).setTextColor(getResources().getColor(R.color.txt_article_item_title));

		getView().findViewById(R.id.view_special_article_subtitle).setBackgroundResource(R.drawable.ic_divider_light);

		// The adapter, the pinned header and the tag views exist only after a successful parse, so
		// each one is null-checked before it is restyled.
		if (ObjectUtils.isNotNull(listAdapter)) {
			listAdapter.notifyDataSetChanged();
		}
		if (ObjectUtils.isNotEmpty(pinnedHeaderView)) {
			pinnedHeaderView.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
			((TextView) pinnedHeaderView).setTextColor(getResources().getColor(R.color.txt_article_item_title));
		}
		// tagViews is still null unless setupTopicInfo built tag chips, which happens only when
		// isshowtag is 1 and tags exist.
		if (ObjectUtils.isNotEmpty(tagViews) && tagViews.length > 0) {
			for (int i = 0; i < tagViews.length; i++) {
				TextView tagView = tagViews[i];
				tagView.setTextColor(getResources().getColor(android.R.color.white));
				tagView.setBackgroundResource(R.drawable.bg_article_tag_night);
			}
		}

		getView().findViewById(R.id.rel_article_special_more).setBackgroundColor(getResources().getColor(android.R.color.white));
		((TextView) getView().findViewById(R.id.txv_more_article_special)).setTextColor(getResources().getColor(R.color.text_gray_dark));
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();


		// Night skin: it mirrors invokedDaySkin view for view, using night drawables and colours.
		getView().findViewById(R.id.fly_article_special_detail).setBackgroundResource(R.drawable.bg_gray_night);
		getView().findViewById(R.id.lin_article_special_detail).setBackgroundResource(R.drawable.bg_article_list_item_night_normal);

		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal_night);

		((ImageButton) getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back_night);
		((TextView) getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(R.color.text_title_bar_night));

		((TextView) getView().findViewById(R.id.txv_special_article_subtitle)).setTextColor(getResources().getColor(R.color.text_black_light));
		((TextView) getView().findViewById(R.id.txv_special_article_title)).setTextColor(getResources().getColor(R.color.txt_article_item_title_night));

		getView().findViewById(R.id.view_special_article_subtitle).setBackgroundResource(R.drawable.ic_divider_dark);

		// As in the day skin, rows are rebound so the adapter can draw them in the new mode.
		if (ObjectUtils.isNotNull(listAdapter)) {
			listAdapter.notifyDataSetChanged();
		}
		if (ObjectUtils.isNotEmpty(pinnedHeaderView)) {
			pinnedHeaderView.setBackgroundResource(R.drawable.bg_gray_night);
			((TextView) pinnedHeaderView).setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
		}
		if (ObjectUtils.isNotEmpty(tagViews) && tagViews.length > 0) {
			for (int i = 0; i < tagViews.length; i++) {
				TextView tagView = tagViews[i];
				tagView.setTextColor(getResources().getColor(R.color.text_title_bar_night));
				tagView.setBackgroundResource(R.drawable.bg_article_tag);
			}
		}

		getView().findViewById(R.id.rel_article_special_more).setBackgroundColor(getResources().getColor(R.color.bg_card_view_night));
		((TextView) getView().findViewById(R.id.txv_more_article_special)).setTextColor(getResources().getColor(R.color.text_black_light));
	}

	@Override
	public boolean onRequestSuccess(int taskId,String result, Object... args) {
		// A reply that arrives after the page is no longer active returns false and leaves the
		// views alone.
		if (!isPageActive()) {
			return false;

		}

		final boolean succeed = parseResult(result);
		showResult(succeed);

		return true;
	}

	@Override
	public boolean onRequestError(int taskId,String result, VolleyError error, Object... args) {
		if (!isPageActive()) {
			return false;

		}

		// The error path still parses the body, so a body carrying success true shows content,
		// while a null or empty body yields false and the error view.
		final boolean succeed = parseResult(result);
		showResult(succeed);


		return true;
	}

	/**
	 * 重新加载数据
	 */
	@Override
	protected void reloadContent() {
		// Calling reloadContent sends the request again.
		loadData();
	}

	/**
	 * 初始化参数
	 */
	private void initArguments() {
		Bundle arguments = getArguments();

		if (!ObjectUtils.isNull(arguments)) {
			// When the key is missing, the id falls back to 0 and the request is still sent with
			// that value.
			specialId = arguments.getInt("KEY_ARTICLE_SPECIAL_ID", 0);
		}
	}

	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}

	/**
	 * 初始化视图
	 * @param v
	 */
	private void initViews(View v) {
		// 返回
		v.findViewById(R.id.imb_back).setOnClickListener(backClickListener);

		articleListView = (PinnedHeaderListView) v.findViewById(R.id.lsv_article_special_article);
		this.scrollableLayout = (ScrollableLayout) v.findViewById(R.id.scl_article_special_detail);

		// getDimension returns pixels as a float; the cast truncates them to whole pixels.
		int listPadding = (int) getResources().getDimension(R.dimen.article_list_padding);
		int listDivider = (int) getResources().getDimension(R.dimen.article_list_divider);

		articleListView.setPadding(listPadding, 0, listPadding, 0);

		// Setting the divider to null and then giving it a height leaves a listDivider-pixel gap
		// between rows with nothing drawn in it.
		articleListView.setDivider(null);
		articleListView.setDividerHeight(listDivider);

		// The footer shares backClickListener with the back button, so one listener object handles
		// both views.
		View footerView = getLayoutInflater(null).inflate(R.layout.view_article_special_more, null, false);
		footerView.setOnClickListener(backClickListener);

		// The footer is added here, before setupAdapter calls setAdapter; older ListView versions
		// accept headers and footers only before an adapter is set.
		articleListView.addFooterView(footerView);
	}

	/**
	 * 请求专题数据
	 */
	private void loadData() {
		
		// This fragment is the callback, so the reply comes back through onRequestSuccess or
		// onRequestError.
		SpecialArticleRequest specialArticleRequest=new SpecialArticleRequest(specialId);
		new RequestBuilder().setRequest(specialArticleRequest).setCallback(this).execute();
	}

	/**
	 * 解析数据
	 * @param result
	 */
	private boolean parseResult(String result) {
		// The result is only the reply's success field; it stays false for an empty body or for
		// JSON that fails to parse.
		boolean successed = false;

		// 解析结果
		if (!ObjectUtils.isEmpty(result)) {
			JSONObject contentJsonObj = null;

			try {
				// A parse failure is logged and leaves contentJsonObj null, which skips all later
				// parsing.
				contentJsonObj = new JSONObject(result);
			} catch (Exception ex) {
				ErrorLogger.log(ex.toString());
			}

			if (!ObjectUtils.isNull(contentJsonObj)) {

				// 是否成功
				successed = contentJsonObj.optBoolean("success");

				// 数据
				JSONObject dataJsonObj = contentJsonObj.optJSONObject("data");

				if (!ObjectUtils.isNull(dataJsonObj)) {
					// 话题详细
					JSONObject topicJsonObj = dataJsonObj.optJSONObject("topicinfo");


					if (!ObjectUtils.isNull(topicJsonObj)) {
						// 话题详细
						topicInfo = JsonUtils.fromJson(topicJsonObj.toString(), new SpecialDetailRespTypeToken(this).getType());

						// All list parsing and UI setup run only when topicinfo is present and
						// deserializes; otherwise the earlier state stays as it was.
						if (!ObjectUtils.isNull(topicInfo)) {
							// 标签列表
							JSONArray tagArray = dataJsonObj.optJSONArray("taglist");

							// Each tag is parsed inside its own try block, so a bad element is
							// logged and skipped while the rest still load. A null element makes
							// toString throw, which lands in that same catch.
							if (ObjectUtils.isNotEmpty(tagArray)) {
								for (int i = 0; i < tagArray.length(); i++) {
									try {
										ArticleSpecialTagItemRespEntity tag = JsonUtils.fromJson(tagArray.optJSONObject(i).toString(),
												new TagItemTypeToken(this).getType());

										if (ObjectUtils.isNotNull(tag)) {
											tags.add(tag);
										}
									} catch (Exception ex) {
										ErrorLogger.log(ex.toString());
									}
								}
							}

							// 广告列表
							JSONArray adArray = dataJsonObj.optJSONArray("adinfo");

							// Ads follow the same per-element rule as tags: a failure drops only
							// that one item.
							if (ObjectUtils.isNotEmpty(adArray)) {
								for (int i = 0; i < adArray.length(); i++) {
									try {
										ArticleSpecialAdItemRespEntity adItem = JsonUtils.fromJson(adArray.optJSONObject(i).toString(),
												new AdItemTypeToken(this).getType());

										if (ObjectUtils.isNotNull(adItem)) {
											adItems.add(adItem);
										}
									} catch (Exception ex) {
										ErrorLogger.log(ex.toString());
									}
								}
							}

							// Show type 0 means a flat list of articles. Any other value means
							// groups, each being a tag name plus its articles, flattened into
							// articleItems.
							int showType = topicInfo.getShowType();
							JSONArray articleArray = dataJsonObj.optJSONArray("articlelist");

							if (ObjectUtils.isNotNull(articleArray)) {
								if (showType == 0) {
									for (int i = 0; i < articleArray.length(); i++) {
										try {
											ArticleItemContaierRespEntity articleContainer = JsonUtils.fromJson(articleArray.optJSONObject(i).toString(),
													new ArticleItemTypeToken(this).getType());

											if (ObjectUtils.isNotNull(articleContainer)) {
												// Every article's topic id is set to 0. An element
												// without article info throws here, and the catch
												// skips it.
												articleContainer.getArticleinfo().setTopicid(0);
												articleItems.add(articleContainer);
											}
										} catch (Exception ex) {
											ErrorLogger.log(ex.toString());
										}
									}
								} else {
									for (int i = 0; i < articleArray.length(); i++) {
										try {
											ArticleTagContainerItemRespEntity tagContainer = JsonUtils.fromJson(articleArray.optJSONObject(i).toString(),
													new TagContainerTypeToken(this).getType());
											if (ObjectUtils.isNotNull(tagContainer)) {
												// The index is recorded before the header row is
												// added, so it points at that header. Example:
												// groups with 3 and 2 articles give tagPositions [0,
												// 4] and seven rows in articleItems.
												tagPositions.add(articleItems.size());

												// The group header is a synthetic container whose
												// only article has the tag name as its title.
												ArticleItemRespEntity.Builder articleItemRespEntityBuilder = new ArticleItemRespEntity.Builder();
												articleItemRespEntityBuilder.setTitle(tagContainer.getTagname());

												ArticleItemContaierRespEntity.Builder articleItemContaierRespEntityBuilder = new ArticleItemContaierRespEntity.Builder();
												articleItemContaierRespEntityBuilder.setArticlelist(articleItemRespEntityBuilder.getArticleItemRespEntity());

												articleItems.add(articleItemContaierRespEntityBuilder.getArticleItemContaierRespEntity());

												List<ArticleItemContaierRespEntity> articleList = tagContainer.getArticleinfo();
												for (int j = 0; j < articleList.size(); j++) {
													articleList.get(j).getArticleinfo().setTopicid(0);
												}
												articleItems.addAll(articleList);
											}
										} catch (Exception ex) {
											ErrorLogger.log(ex.toString());
										}
									}
								}
							}

							// 设置话题信息
							setupTopicInfo();
							// 设置列表
							setupAdapter();
							// 设置头部
							setupHeadFragment();
						}
					}
				}
			}
		}

		// The success flag is returned even when topicinfo was missing; showResult then decides
		// between empty and content.
		return successed;
	}

	/**
	 * 设置话题信息
	 */
	private void setupTopicInfo() {
		FragmentActivity fragActivity = getActivity();

		// getActivity is null once the fragment is detached, and then no views are filled.
		if (!ObjectUtils.isNull(fragActivity)) {
			// 标题
			((TextView) getView().findViewById(R.id.txv_special_article_title)).setText(topicInfo.getTitle());
			((TextView) getView().findViewById(R.id.txv_back_title)).setText(topicInfo.getTitle());

			// 描述
			TextView memoTxv = (TextView) getView().findViewById(R.id.txv_special_article_subtitle);

			// An empty memo hides the whole subtitle row instead of showing only the prefix label.
			if (ObjectUtils.isEmpty(topicInfo.getMemo())) {
				getView().findViewById(R.id.lin_special_article_subtitle).setVisibility(View.GONE);
			} else {
				if (NightModeHelper.isNightMode()) {
					// A bold prefix label, coloured for the current mode, is joined to the memo.
					// The whole string goes through Html.fromHtml, so any markup inside the memo
					// is rendered too.
					memoTxv.setText(Html.fromHtml("<b><font color=#8D8D8D>导语：</font></b>".concat(topicInfo.getMemo())));
				} else {
					memoTxv.setText(Html.fromHtml("<b><font color=#48494B>导语：</font></b>".concat(topicInfo.getMemo())));
				}

				memoTxv.getViewTreeObserver().addOnGlobalLayoutListener(new MemoLayoutListener(this, memoTxv));
			}

			// 标签
			FlowLayout tagFly = (FlowLayout) getView().findViewById(R.id.fly_special_article_tags);

			// Tag chips appear only when isshowtag is exactly 1 and at least one tag parsed.
			if (1 == topicInfo.getIsshowtag() && ObjectUtils.isNotEmpty(tags)) {
				tagFly.setVisibility(View.VISIBLE);
				tagFly.removeAllViews();

				// One slot per tag, so the skin methods can restyle every chip later.
				tagViews = new TextView[tags.size()];

				for (int i = 0; i < tags.size(); i++) {
					ArticleSpecialTagItemRespEntity tag = tags.get(i);
					// 16 dp converted to pixels. At density 2 this gives 32, so each chip gets a
					// right margin of 32, a bottom margin of 16, 16 px of horizontal padding and 4
					// px of vertical padding.
					int marginHorizontal = (int) (16 * getResources().getDisplayMetrics().density);

					// 标签设置
					TextView tagItemTxv = new TextView(fragActivity);

					FlowLayout.FlowLayoutParams tagItemLp = new FlowLayout.FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					tagItemLp.rightMargin = marginHorizontal;
					tagItemLp.bottomMargin = marginHorizontal / 2;
					tagItemTxv.setLayoutParams(tagItemLp);

					tagItemTxv.setText(tag.getTagname());
					if (NightModeHelper.isNightMode()) {
						tagItemTxv.setTextColor(getResources().getColor(R.color.text_title_bar_night));
						tagItemTxv.setBackgroundResource(R.drawable.bg_article_tag);
					} else {
						tagItemTxv.setTextColor(getResources().getColor(android.R.color.white));
						tagItemTxv.setBackgroundResource(R.drawable.bg_article_tag_night);
					}
					tagItemTxv.setPadding(marginHorizontal / 2, marginHorizontal / 8, marginHorizontal / 2, marginHorizontal / 8);
					tagItemTxv.setTextSize(14);

					// The listener gets the chip's index, which matches its position in tags and
					// in tagViews.
					tagItemTxv.setOnClickListener(new TagClickListener(this, i));
					tagFly.addView(tagItemTxv);

					tagViews[i] = tagItemTxv;
				}
			} else {
				tagFly.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 设置列表
	 */
	private void setupAdapter() {
		FragmentActivity fragActivity = getActivity();

		if (!ObjectUtils.isNull(fragActivity)) {
			// The adapter receives the same list objects this fragment fills; they are not copies.
			listAdapter = new ArticleListAdapter4(fragActivity, articleItems, tagPositions, tags);

			// Only show type 1 gets a pinned header, with the adapter as its scroll listener.
			// Another non-zero type still gets grouped rows, but without pinning.
			if (1 == topicInfo.getShowType()) {
				// An empty View is added as a header before setAdapter, in both branches.
				articleListView.addHeaderView(new View(fragActivity));
				articleListView.setAdapter(listAdapter);

				pinnedHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.item_special_detail_pinned, articleListView, false);
				articleListView.setPinnedHeaderView(pinnedHeaderView);

				articleListView.setOnScrollListener(listAdapter);
			} else {
				articleListView.addHeaderView(new View(getActivity()));
				articleListView.setAdapter(listAdapter);
			}

			// The delegate is set once an adapter exists, in both layouts.
			scrollableLayout.setCanScrollVerticallyDelegate(new ScrollDelegate(this));
		}
	}

	/**
	 * 设置头部
	 */
	private void setupHeadFragment() {
		FragmentActivity fragActivity = getActivity();

		if (!ObjectUtils.isNull(fragActivity)) {
			FrameLayout headFrl = (FrameLayout) getView().findViewById(R.id.frl_special_article_head);
			FrameLayout headPlaceFrl = (FrameLayout) getView().findViewById(R.id.frl_special_article_head_take_place);

			// 设置Banner高度
			int screenWidth = getResources().getDisplayMetrics().widthPixels;
			// The banner is 40% of the screen width; for example, a width of 1080 px gives 432 px.
			int headHeight = (int) (screenWidth * 0.4f);

			headFrl.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, headHeight));
			// The placeholder gets the same size as the banner, using LinearLayout params where
			// the banner uses FrameLayout params.
			headPlaceFrl.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, headHeight));

			// 监听Banner高度
			LinearLayout innerLin = (LinearLayout) getView().findViewById(R.id.lin_article_special_detail);
			// The listener receives the banner height and the banner view so it can act after
			// layout.
			innerLin.getViewTreeObserver().addOnGlobalLayoutListener(new HeadLayoutListener(this, innerLin, headHeight, headFrl));

			// 设置导航视图
			FragmentTransaction ft = getChildFragmentManager().beginTransaction();
			Bundle headArgs = new Bundle();
			headArgs.putParcelable("KEY_TOPIC_INFO", topicInfo);
			// The ads are passed as a new ArrayList that holds the same items as adItems.
			headArgs.putParcelableArrayList("KEY_TOPIC_AD_LIST", new ArrayList<ArticleSpecialAdItemRespEntity>(adItems));
			ArticleSpecialDetailHeadFragment headFragment = (ArticleSpecialDetailHeadFragment) Fragment.instantiate(fragActivity,ArticleSpecialDetailHeadFragment.class.getName(),headArgs);
			
			
			ft.replace(R.id.frl_special_article_head, headFragment);
			// commitAllowingStateLoss does not throw when this runs from a network reply after the
			// activity has saved its state.
			ft.commitAllowingStateLoss();
		}
	}

	/**
	 * 
	 * 显示数据
	 * @param succeed
	 */
	private void showResult(boolean succeed) {
		if (succeed) {
			// 显示空视图或内容
			if (ObjectUtils.isNull(topicInfo) && ObjectUtils.isEmpty(articleItems)) {
				showEmpty();
			} else {
				showContent();
			}
		} else {
			// 显示错误视图
			showError();
		}
	}
}
