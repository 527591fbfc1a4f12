/*
 * Shows one article and reacts to every request it sends. loadArticle shows a cached copy from the
 * detail provider when there is one and always asks the server again, and request replies come
 * back by type through onRequestSuccess and onRequestError. Once a detail is shown, hot comments
 * and a banner are requested and the reply is saved back to the cache. Actions from the listener
 * classes work on articleDetail and do nothing while it is null. Each reply checks isPageActive
 * first, and detail and comment replies must also match articleId, so late replies for another
 * article are dropped.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.adapter.ShareAppAdapter;
import com.bradavia.android.weixin.api.request.HotCommentListRequest;
import com.bradavia.android.weixin.api.request.ReportRequest;
import com.bradavia.android.weixin.app.ProjectApplication;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.cache.ReadRecordCache;
import com.bradavia.android.weixin.cache.db.provider.ArticleDetailContract.ArticleDetailTable;
import com.bradavia.android.weixin.constants.PlatformKeyConstants;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.entity.req.AppInfoEntity;
import com.bradavia.android.weixin.entity.resp.ArticleCommentItemRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleCommentListRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailDataRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailInfoRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleDetailRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemRespEntity;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.BrightnessHelper;
import com.bradavia.android.weixin.helper.ChannelNavigator;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.helper.ShareHelper;
import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.bradavia.android.weixin.impl.ShareImp;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleDetailRequest;
import com.bradavia.android.weixin.net.request.CancelCollectRequest;
import com.bradavia.android.weixin.net.request.RecommendArticleListRequest;
import com.bradavia.android.weixin.net.request.RssOperateRequest;
import com.bradavia.android.weixin.request.api.OperateRequest;
import com.bradavia.android.weixin.request.task.AppRecommendRequest2;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.LoginExpiredHelper;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.widget.MulitChoiceCheckBox;
import com.squareup.picasso.Picasso;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文章详情: the article body in a web view (from the detail request 1009, cached in the article detail provider),
 * the account strip, tags, related articles, the block-4 banner and the hot comments, with collect, praise, report,
 * share and the reading settings (font size, brightness, night mode). Without an article id a random article is shown.
 */
public class ArticleDetailFragment extends MultiStateFragment implements ShareImp {

	/** text zoom (%) of the four font size choices */
	private static final int[]		FONT_ZOOMS			= { 85, 100, 115, 130 };
	/**
	 * Captures each img tag's src value, single- or double-quoted, in any case. For example, <IMG
	 * class="a" src='x.jpg'> gives x.jpg. Matches come in document order, the same order the page
	 * script numbers images for openImage.
	 */
	private static final Pattern	IMAGE_PATTERN		= Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"]", Pattern.CASE_INSENSITIVE);
	/**
	 * No more than this many hot comments are listed, whatever the server sends.
	 */
	private static final int		HOT_COMMENT_COUNT	= 3;

	/**
	 * Null until a detail is shown and set back to null when a random article is picked; most
	 * actions check it first.
	 */
	ArticleDetailDataRespEntity		articleDetail;
	/**
	 * Read from the "KEY_ARTICLE_ID" argument. A value of 0 or less means a random article is
	 * loaded, and handleRandomList then sets a real id.
	 */
	int								articleId;
	WebView							contentWebView;
	/**
	 * -1 when no brightness was saved. Only values above 0 are applied to the window.
	 */
	int								brightness;
	/**
	 * An index into FONT_ZOOMS; it defaults to 1 (100%) and is always read through validFontSize.
	 */
	int								fontSize;
	/**
	 * Set by startModeSwitchAnimation. While it is true the skin callbacks do not recolour the
	 * page, and the night switch in the more dialog is disabled.
	 */
	boolean							isModeSwitching;

	/**
	 * Set back to false by every showDetail and then set only from collect replies.
	 */
	private boolean					isCollected;
	/** the page shows a cached detail; the fresh answer then only updates the counts */
	private boolean					isShownFromCache;
	private Dialog					dialog;
	/**
	 * Rebuilt for every detail shown, in body order, so a tapped image's index points at its URL.
	 */
	private final ArrayList<String>	imageUrls			= new ArrayList<String>();
	/**
	 * One listener for the title bar, the bottom bar and the buttons of both bottom dialogs; it
	 * tells them apart by view id.
	 */
	private View.OnClickListener	menuClickListener	= new ArticleDetailMenuClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		if (ObjectUtils.isNotNull(bundle)) {
			articleId = bundle.getInt("KEY_ARTICLE_ID");
		}
		// Both reading settings are kept in PrefsManager, so they carry over from one article to
		// the next.
		fontSize = PrefsManager.getInstance().getInt("ARTICLE_DETAIL_FONT_SIZE", 1);
		brightness = PrefsManager.getInstance().getInt("CURRENT_SCREEN_BRIGHTNESS", -1);
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_article_detail, null, false);
	}

	@Override
	protected int getAboveContentId() {
		return R.id.rel_article_detail_title;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// A saved brightness is put on the window each time the view is created.
		if (brightness > 0) {
			BrightnessHelper.applyWindowBrightness(brightness, getActivity());
		}
		// The guide flag defaults to true, so the guide shows until the flag is stored as false.
		if (PrefsManager.getInstance().getBoolean("IS_FIRST_ENTER_ARTICLE_DETAIL", true)) {
			showGuide();
		}
		// Colours are applied before loading. renderContent returns early until a detail exists,
		// so only the frame is coloured at this point.
		applyNightMode();
		// Loading starts once the views are created, because showing a detail writes into them at
		// once.
		loadArticle();
	}

	@Override
	public void reloadContent() {
		loadArticle();
	}

	@Override
	public void onDestroyView() {
		dismissDialog();
		// The web view is taken from its parent before it is destroyed. Setting the field to null
		// also makes later script calls and delayed tasks, which check it, do nothing.
		if (ObjectUtils.isNotNull(contentWebView)) {
			((ViewGroup) contentWebView.getParent()).removeView(contentWebView);
			contentWebView.destroy();
			contentWebView = null;
		}
		super.onDestroyView();
	}

	@Override
	public int getTitleBarColor() {
		return super.getTitleBarColor();
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Skin changes that arrive while the mode-switch animation is running are not applied
		// here.
		if (!isModeSwitching) {
			applyNightMode();
		}
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		if (!isModeSwitching) {
			applyNightMode();
		}
	}

	private void initViews(View view) {
		View root = getView();
		contentWebView = (WebView) view.findViewById(R.id.web_article_detail);
		WebSettings settings = contentWebView.getSettings();
		// JavaScript must be on for the page's bind_images and get_body_content_height, which
		// report back through the "article" bridge.
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		// Example: a stored fontSize of 3 sets the text zoom to 130.
		settings.setTextZoom(FONT_ZOOMS[validFontSize()]);
		ArticleContentClient client = new ArticleContentClient(this);
		contentWebView.setWebViewClient(client);
		// The same client object is registered as the "article" script object, the name the page
		// script calls.
		contentWebView.addJavascriptInterface(client, "article");

		// Every one of these ids must exist in the layout, because findViewById is dereferenced
		// without a null check.
		int[] clickIds = { R.id.imb_article_detail_back, R.id.imb_article_detail_more, R.id.lin_article_detail_share,
				R.id.lin_article_detail_collect, R.id.lin_article_detail_comment, R.id.rel_article_detail_empty_comment,
				R.id.rel_article_detail_microno_info, R.id.txv_article_detail_microno_rss, R.id.txv_article_detail_microno_source,
				R.id.txv_article_detail_report, R.id.txv_article_detail_browser_source, R.id.txv_article_praise };
		for (int id : clickIds) {
			root.findViewById(id).setOnClickListener(menuClickListener);
		}
		root.findViewById(R.id.txv_article_detail_title).setOnClickListener(new ArticleDetailClickListener(this));
	}

	private int validFontSize() {
		// Stored values out of range fall back to 1. For example, 7 or -1 gives 100% zoom.
		return fontSize >= 0 && fontSize < FONT_ZOOMS.length ? fontSize : 1;
	}

	/**
	 * 首次进入的引导: a layer over the whole window, removed (and not shown again) on a tap
	 */
	private void showGuide() {
		Activity activity = getActivity();
		// The guide goes on the decor view, so it covers the title bar as well as the content.
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		RelativeLayout guide = new RelativeLayout(activity);
		guide.setLayoutParams(new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT));
		guide.setBackgroundColor(getResources().getColor(R.color.transparent_share_half));
		TextView hintView = new TextView(activity);
		hintView.setText("向右滑动返回上一页");
		hintView.setTextColor(getResources().getColor(android.R.color.white));
		hintView.setTextSize(18);
		RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		hintParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		guide.addView(hintView, hintParams);
		ImageView endView = new ImageView(activity);
		endView.setImageResource(R.drawable.ic_main_page_help_end_indicator);
		RelativeLayout.LayoutParams endParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		endParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		endParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// A 100 dp bottom padding in pixels; at density 2 it is 200 px.
		endView.setPadding(0, 0, 0, (int) (100 * getResources().getDisplayMetrics().density));
		guide.addView(endView, endParams);
		// The listener receives both the decor view and the guide, so it can take the guide off
		// that view.
		guide.setOnClickListener(new HideGuideViewListener(this, decorView, guide));
		decorView.addView(guide);
	}

	// ========================================================
	// Loading
	// ========================================================

	/**
	 * Shows the cached detail at once when there is one, and asks the server for the current one.
	 */
	void loadArticle() {
		// Without a real id the load is diverted to the random pick, which comes back here with a
		// chosen id.
		if (articleId <= 0) {
			loadRandomArticle();
			return;
		}
		// Cleared first so a flag left from an earlier article cannot make the next 1009 reply be
		// read as counts only.
		isShownFromCache = false;
		String cached = readCachedDetail();
		if (!ObjectUtils.isEmpty(cached)) {
			// The stored text is parsed as a full detail reply, the same form handleDetail saves.
			ArticleDetailRespEntity entity = JsonUtils.fromJson(cached, new ArticleDetailRespTypeToken(this).getType());
			if (ObjectUtils.isNotNull(entity) && ObjectUtils.isNotNull(entity.getData())) {
				showDetail(entity.getData());
				// The flag is set only after a cached detail has actually been shown.
				isShownFromCache = true;
			}
		}
		if (!isShownFromCache) {
			// The loading state is shown only when there is no cached copy; with a cached copy the
			// page stays readable during the refresh.
			showLoading();
		}
		// articleId goes along as the request's params, so isCurrentArticle can tell whether a
		// reply still belongs to the article on screen.
		new RequestBuilder().setRequest(new ArticleDetailRequest(articleId)).setCallback(this).setParams(articleId).submit();
	}

	/**
	 * 随机文章: one article of the recommended list, other than the one shown
	 */
	void loadRandomArticle() {
		// No request is made once the page is no longer active.
		if (!isPageActive()) {
			return;
		}
		// An open share or more dialog is closed before the page turns to loading.
		dismissDialog();
		showLoading();
		// onRequestSuccess hands request type 1027 to handleRandomList, which chooses an article
		// from this list.
		new RequestBuilder().setRequest(new RecommendArticleListRequest(0)).setCallback(this).submit();
	}

	private String readCachedDetail() {
		String detail = null;
		// The row whose first projection column equals the article id is selected; its column 1
		// holds the stored reply text.
		Cursor cursor = getActivity().getContentResolver().query(ArticleDetailTable.articleDetailUri, ArticleDetailTable.projection,
				ArticleDetailTable.projection[0] + "=?", new String[] { String.valueOf(articleId) }, null);
		if (ObjectUtils.isNotNull(cursor)) {
			if (cursor.moveToFirst()) {
				detail = cursor.getString(1);
			}
			// The cursor is closed whether or not a row was found. A missing row returns null,
			// which loadArticle treats as no cache.
			cursor.close();
		}
		return detail;
	}

	@Override
	public boolean onRequestSuccess(int requestType, String result, Object... params) {
		// The loading dialog for request 1208 is dismissed even when the page is gone, so it is
		// never left on screen.
		if (1208 == requestType) {
			LoadingDialog.dismiss();
		}
		// After the page stops being active, replies are taken (true) and ignored.
		if (!isPageActive()) {
			return true;
		}
		switch (requestType) {
			case 1009:
				// A detail reply for another article is dropped; after a random switch, the
				// earlier request's reply is ignored.
				if (isCurrentArticle(params)) {
					handleDetail(result);
				}
				break;
			case 1016:
				if (isCurrentArticle(params)) {
					ArticleCommentListRespEntity comments = JsonUtils.fromJson(result, new ArticleCommentListType(this).getType());
					// A parse failure or a reply without success passes null, which shows the
					// empty-comment row.
					showHotComments(ObjectUtils.isNotNull(comments) && comments.getSuccess() ? comments.getData() : null);
				}
				break;
			case 1304:
				BannerResEntity banners = JsonUtils.fromJson(result, new BannerListType(this).getType());
				if (ObjectUtils.isNotNull(banners) && banners.getSuccess() && ObjectUtils.isNotEmptyList(banners.getData())) {
					// Only the first banner of the list is shown.
					showBanner(banners.getData().get(0));
				}
				break;
			case 1027:
				handleRandomList(result);
				break;
			case 1203:
				handleCollectResult(JsonUtils.fromJson(result, new ArticleDetailResultType(this).getType()));
				break;
			case 1208:
				// params[0] is the account id that operateMicrnoRss attached to the request.
				handleRssResult(JsonUtils.fromJson(result, new ResultRespTypeToken(this).getType()), (Integer) params[0]);
				break;
			default:
				break;
		}
		return true;
	}

	@Override
	public boolean onRequestError(int requestType, String result, VolleyError error, Object... params) {
		if (1208 == requestType) {
			LoadingDialog.dismiss();
		}
		if (!isPageActive()) {
			return true;
		}
		switch (requestType) {
			case 1009:
				// When a cached detail is on screen, a failed refresh leaves it as it is instead
				// of switching to the error page.
				if (isCurrentArticle(params) && !isShownFromCache) {
					showError();
				}
				break;
			case 1027:
				// A failed random-list request always shows the error page, because nothing else
				// is on screen.
				showError();
				break;
			case 1203:
				handleCollectResult(null);
				break;
			case 1208:
				handleRssResult(null, (Integer) params[0]);
				break;
			case 1016:
				showHotComments(null);
				break;
			default:
				break;
		}
		// Errors return false and successes return true, whatever the switch did.
		return false;
	}

	private boolean isCurrentArticle(Object... params) {
		// Example: params {42} with articleId 42 gives true. Empty params, or a non-Integer first
		// param, give false.
		return params.length > 0 && params[0] instanceof Integer && (Integer) params[0] == articleId;
	}

	private void handleDetail(String result) {
		// With the cached body on screen, the fresh reply is parsed as ArticleDetailInfoRespEntity
		// and only four of its fields are copied in.
		if (isShownFromCache) {
			// the page already shows the cached body: only the counts change
			ArticleDetailInfoRespEntity info = JsonUtils.fromJson(result, new ArticleDetailInfoType(this).getType());
			if (ObjectUtils.isNotNull(info) && info.getSuccess() && ObjectUtils.isNotNull(info.getData())) {
				articleDetail.setSupportcount(info.getData().getSupportcount());
				articleDetail.setCommentcount(info.getData().getCommentcount());
				articleDetail.setIscomment(info.getData().getIscomment());
				articleDetail.setHitcount(info.getData().getHitcount());
				showCounts();
				// The fresh reply text replaces the cached copy, and the save runs on its own
				// thread.
				new Thread(new SaveArticleRecordTask(this, getActivity(), result)).start();
			}
		} else {
			ArticleDetailRespEntity entity = JsonUtils.fromJson(result, new ArticleDetailRespTypeToken(this).getType());
			if (ObjectUtils.isNull(entity) || !entity.getSuccess() || ObjectUtils.isNull(entity.getData())) {
				showError();
				return;
			}
			showDetail(entity.getData());
			// A freshly shown detail is saved the same way, so the next visit can start from the
			// cache.
			new Thread(new SaveArticleRecordTask(this, getActivity(), result)).start();
		}
		// 热门评论与广告
		new RequestBuilder().setRequest(new HotCommentListRequest(articleId, 0)).setCallback(this).setParams(articleId).submit();
		new RequestBuilder().setRequest(new AppRecommendRequest2(ProjectConstants.BannerType.BANNER_TYPE_ARTICLE_DETAIL)).setCallback(this).submit();
	}

	private void handleRandomList(String result) {
		List<Integer> ids = new ArrayList<Integer>();
		try {
			// Any parse failure clears the ids, so a bad reply ends in the empty page and never
			// throws.
			List<ArticleListItemImpl> items = ArticleListHelper.parseArticleItems(new JSONObject(result).optJSONArray("data"));
			for (ArticleListItemImpl item : items) {
				// The current article and ids of 0 or less are left out, so the new pick always
				// differs. Example: ids {5, 9, 5} with current id 9 leaves {5, 5}.
				if (item.getArticleID() > 0 && item.getArticleID() != articleId) {
					ids.add(item.getArticleID());
				}
			}
		} catch (Exception e) {
			ids.clear();
		}
		// A list with nothing left to pick shows the empty page.
		if (ids.isEmpty()) {
			showEmpty();
			return;
		}
		// Duplicate ids stay in the list, so they are more likely to be drawn.
		articleId = ids.get(new Random().nextInt(ids.size()));
		// articleDetail is cleared before loading so actions do nothing until the new article's
		// detail is shown.
		articleDetail = null;
		loadArticle();
	}

	// ========================================================
	// Showing
	// ========================================================

	private void showDetail(ArticleDetailDataRespEntity detail) {
		// Must be set first: showRssState, renderContent and showCounts below all read
		// articleDetail.
		articleDetail = detail;
		isCollected = false;
		View root = getView();
		// Every article shown, whether from the cache or the server, is recorded as read.
		ReadRecordCache.getInstance().addRead(articleId);

		// 公众号
		MicrnoItemResEntity micrno = detail.getWxuserinfo();
		View micrnoView = root.findViewById(R.id.rel_article_detail_microno_info);
		TextView titleView = (TextView) root.findViewById(R.id.txv_article_detail_title);
		// With no account data, the account row and its source button are hidden and the title bar
		// shows the generic title.
		if (ObjectUtils.isNull(micrno)) {
			micrnoView.setVisibility(View.GONE);
			root.findViewById(R.id.txv_article_detail_microno_source).setVisibility(View.GONE);
			titleView.setText(R.string.title_detail);
		} else {
			micrnoView.setVisibility(View.VISIBLE);
			root.findViewById(R.id.txv_article_detail_microno_source).setVisibility(View.VISIBLE);
			titleView.setText(micrno.getWxalias());
			((TextView) root.findViewById(R.id.txv_article_detail_microno_name)).setText(micrno.getWxalias());
			ImageView logoView = (ImageView) root.findViewById(R.id.imv_article_detail_microno_logo);
			if (!ObjectUtils.isEmpty(micrno.getLogourl())) {
				Picasso.with(getActivity()).load(micrno.getLogourl()).into(logoView);
			}
			showRssState();
		}

		// 正文
		imageUrls.clear();
		// A null body is read as empty, which leaves the image list empty.
		Matcher matcher = IMAGE_PATTERN.matcher(detail.getContent() == null ? "" : detail.getContent());
		while (matcher.find()) {
			imageUrls.add(matcher.group(1));
		}
		// Rendered after imageUrls is rebuilt, so image indexes from the new page match the new
		// list.
		renderContent();

		// 标签
		LinearLayout tagLayout = (LinearLayout) root.findViewById(R.id.lin_article_detail_tags);
		tagLayout.removeAllViews();
		if (!ObjectUtils.isEmpty(detail.getTag())) {
			// Tags are split on runs of ASCII commas, full-width commas or whitespace. Example:
			// "a，b  c" gives a, b and c, and the empty piece from a leading separator is skipped.
			for (String tag : detail.getTag().split("[,，\\s]+")) {
				if (tag.length() == 0) {
					continue;
				}
				TextView tagView = newTextView(tag, R.color.text_green_light);
				tagView.setBackgroundResource(NightModeHelper.isNightMode() ? R.drawable.bg_article_tag_night : R.drawable.bg_article_tag);
				tagView.setOnClickListener(new ArticleTagClickListener(this, tag));
				tagLayout.addView(tagView);
			}
		}
		// The tag row is hidden when no non-empty tag was added.
		tagLayout.setVisibility(tagLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);

		// The browser-source button shows when either an original or a source URL is present,
		// matching the two branches of openSourceLink.
		boolean hasSource = !ObjectUtils.isEmpty(detail.getOriginalurl()) || !ObjectUtils.isEmpty(detail.getSourceurl());
		root.findViewById(R.id.txv_article_detail_browser_source).setVisibility(hasSource ? View.VISIBLE : View.GONE);

		// 相关文章
		LinearLayout relatedLayout = (LinearLayout) root.findViewById(R.id.lin_article_detail_related);
		relatedLayout.removeAllViews();
		List<ArticleItemRespEntity> related = detail.getRelatedlist();
		if (ObjectUtils.isNotEmptyList(related)) {
			// The heading is added only when there is at least one related article.
			relatedLayout.addView(newTextView("相关文章", R.color.text_gray_dark));
			for (ArticleItemRespEntity item : related) {
				TextView itemView = newTextView(item.getTitle(), R.color.text_black_light);
				itemView.setOnClickListener(new ArticleAuthorClickListener(this, getActivity(), item));
				relatedLayout.addView(itemView);
			}
		}

		((LinearLayout) root.findViewById(R.id.lin_article_detail_hot_comment)).removeAllViews();
		root.findViewById(R.id.rel_article_detail_empty_comment).setVisibility(View.GONE);
		root.findViewById(R.id.imv_article_detail_banner).setVisibility(View.GONE);
		showCounts();
		showCollectState();
		((ScrollView) root.findViewById(R.id.scv_article_detail)).scrollTo(0, 0);
		showContent();
	}

	private TextView newTextView(String text, int colorRes) {
		TextView textView = new TextView(getActivity());
		// A padding of 6 dp in pixels on every side, for example 12 px at density 2.
		int padding = (int) (6 * getResources().getDisplayMetrics().density);
		textView.setPadding(padding, padding, padding, padding);
		textView.setText(text);
		textView.setTextColor(getResources().getColor(colorRes));
		return textView;
	}

	/**
	 * The body as a page: title, date, content; the script reports the height and opens tapped images.
	 */
	private void renderContent() {
		// Does nothing until a detail is shown or after the web view is destroyed, so it can be
		// called from applyNightMode at any time.
		if (ObjectUtils.isNull(articleDetail) || ObjectUtils.isNull(contentWebView)) {
			return;
		}
		boolean night = NightModeHelper.isNightMode();
		StringBuilder html = new StringBuilder();
		// On load, the page first makes every image tappable and then reports its body height
		// through the "article" bridge.
		html.append("<html><head><meta charset=\"utf-8\"/>")
				.append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\"/><style>")
				.append("body{margin:0;padding:0 12px;word-wrap:break-word;line-height:1.6;")
				.append(night ? "color:#9A9A9A;background:#1C1C1C;}" : "color:#333333;background:#FFFFFF;}")
				.append("img{max-width:100%;height:auto;}h1{font-size:1.3em;}.date{color:#888888;font-size:0.8em;}")
				.append("</style><script>")
				.append("function get_body_content_height(){article.onContentHeight(document.body.offsetHeight);}")
				.append("function bind_images(){var imgs=document.getElementsByTagName('img');")
				.append("for(var i=0;i<imgs.length;i++){(function(n){imgs[n].onclick=function(){article.openImage(n);};})(i);}}")
				.append("</script></head><body onload=\"bind_images();get_body_content_height();\">")
				.append("<h1>").append(TextUtils.htmlEncode(articleDetail.getTitle() == null ? "" : articleDetail.getTitle())).append("</h1>")
				.append("<p class=\"date\">").append(TextUtils.htmlEncode(articleDetail.getCreatedate() == null ? "" : articleDetail.getCreatedate())).append("</p>")
				.append(articleDetail.getContent() == null ? "" : articleDetail.getContent())
				.append("</body></html>");
		// The view's own background follows the mode, not just the page CSS.
		contentWebView.setBackgroundColor(getResources().getColor(night ? R.color.bg_gray_night : android.R.color.white));
		contentWebView.loadDataWithBaseURL(null, html.toString(), "text/html", "UTF-8", null);
	}

	private void showCounts() {
		View root = getView();
		// Checks for a view and a detail, because counts can change from the fresh reply or a
		// praise after the view is gone.
		if (ObjectUtils.isNull(root) || ObjectUtils.isNull(articleDetail)) {
			return;
		}
		((TextView) root.findViewById(R.id.txv_article_praise)).setText(String.valueOf(articleDetail.getSupportcount()));
		((TextView) root.findViewById(R.id.txv_article_detail_comment_count)).setText("评论 " + articleDetail.getCommentcount());
	}

	private void showCollectState() {
		((TextView) getView().findViewById(R.id.txv_article_detail_collect)).setText(isCollected ? "已收藏" : "收藏");
	}

	private void showRssState() {
		MicrnoItemResEntity micrno = articleDetail.getWxuserinfo();
		// CacheManager decides from the account id, with the server's hasscribe value given as the
		// second argument.
		boolean subscribed = CacheManager.getInstance().isSubscribed(micrno.getWxuserid(), micrno.getHasscribe());
		((TextView) getView().findViewById(R.id.txv_article_detail_microno_rss)).setText(subscribed ? R.string.btn_cancel_account_rss
				: R.string.btn_add_account_rss);
	}

	private void showHotComments(List<ArticleCommentItemRespEntity> comments) {
		View root = getView();
		LinearLayout commentLayout = (LinearLayout) root.findViewById(R.id.lin_article_detail_hot_comment);
		commentLayout.removeAllViews();
		// Null or empty shows the empty-comment row instead of a heading.
		if (ObjectUtils.isEmptyList(comments)) {
			root.findViewById(R.id.rel_article_detail_empty_comment).setVisibility(View.VISIBLE);
			return;
		}
		root.findViewById(R.id.rel_article_detail_empty_comment).setVisibility(View.GONE);
		commentLayout.addView(newTextView("热门评论", R.color.text_gray_dark));
		// Example: 5 comments give the heading plus 3 rows.
		for (int i = 0; i < comments.size() && i < HOT_COMMENT_COUNT; i++) {
			ArticleCommentItemRespEntity comment = comments.get(i);
			LinearLayout row = new LinearLayout(getActivity());
			row.setOrientation(LinearLayout.HORIZONTAL);
			TextView contentView = newTextView(comment.getNickname() + "：" + comment.getContent(), R.color.text_black_light);
			// Width 0 with weight 1 makes the text take the width left over, which keeps the
			// support count at the row's end.
			row.addView(contentView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView supportView = newTextView(String.valueOf(comment.getSupportcount()), R.color.text_gray_dark);
			supportView.setOnClickListener(new CommentSupportClickListener(this, comment, supportView));
			row.addView(supportView);
			commentLayout.addView(row);
		}
	}

	private void showBanner(BannerItemResEntity banner) {
		ImageView bannerView = (ImageView) getView().findViewById(R.id.imv_article_detail_banner);
		// The large picture is used when there is one, the small one otherwise, and with neither
		// the banner stays hidden.
		String pic = ObjectUtils.isEmpty(banner.getLargepic()) ? banner.getSmallpic() : banner.getLargepic();
		if (ObjectUtils.isEmpty(pic)) {
			return;
		}
		bannerView.setVisibility(View.VISIBLE);
		Picasso.with(getActivity()).load(pic).into(bannerView);
		bannerView.setOnClickListener(new BannerItemClickListener(this, getActivity(), banner));
	}

	// ========================================================
	// Actions (ArticleDetailMenuClickListener and the other listeners)
	// ========================================================

	/** tap on the title: back to the top of the article */
	void scrollToTop() {
		((ScrollView) getView().findViewById(R.id.scv_article_detail)).smoothScrollTo(0, 0);
	}

	void collectArticle() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		// Collecting needs a login; a logged-out user is sent to the login page and no request is
		// made.
		if (!UserSession.isLoggedIn()) {
			PageRouter.openUserLogin(getActivity());
			return;
		}
		// The request is picked from the local flag: cancel when collected, collect otherwise.
		int operateType = isCollected ? ProjectConstants.OperateType.CANCEL_COLLECT_ARTICLE : ProjectConstants.OperateType.TO_COLLECT_ARTICLE;
		new RequestBuilder().setRequest(new CancelCollectRequest(operateType, articleId)).setCallback(this).submit();
	}

	private void handleCollectResult(ResultRespEntity result) {
		Activity activity = getActivity();
		// A result code of 300 opens the login-expired prompt and nothing else changes.
		if (ObjectUtils.isNotNull(result) && 300 == result.getCode()) {
			LoginExpiredHelper.showLoginExpired(activity);
			return;
		}
		if (ObjectUtils.isNull(result) || !result.getSuccess()) {
			ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail, EventTracker.getResultMessage(activity, R.string.hint_submit_fail, result));
			return;
		}
		// The server's iscollected decides when the reply has data. Without it, the local flag is
		// just flipped.
		isCollected = ObjectUtils.isNotNull(result.getData()) ? 1 == result.getData().getIscollected() : !isCollected;
		ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_success, isCollected ? "收藏成功" : "已取消收藏");
		showCollectState();
	}

	void praiseArticle() {
		if (ObjectUtils.isNotNull(articleDetail)) {
			new PraiseTask(this, getActivity()).run();
		}
	}

	/** PraiseTask, on the first praise of this article */
	void updatePraise(int count) {
		// count is added to the shown support count; the request and the cache update follow.
		articleDetail.setSupportcount(articleDetail.getSupportcount() + count);
		showCounts();
		new RequestBuilder().setRequest(new OperateRequest(1, articleId, 1)).setCallback(this).submit();
		// The updated detail is wrapped as a successful reply and stored on a background thread,
		// so the cached copy carries the new count.
		ArticleDetailRespEntity entity = new ArticleDetailRespEntity.Builder().setSuccess(true).setData(articleDetail).getArticleDetailRespEntity();
		new Thread(new ArticleFavoriteUpdateTask(this, getActivity(), JsonUtils.toJson(entity))).start();
	}

	/** 点赞评论 (CommentSupportClickListener) */
	void likeComment(int commentId) {
		new RequestBuilder().setRequest(new OperateRequest(3, commentId, 1)).setCallback(this).submit();
	}

	void showReportDialog() {
		if (ObjectUtils.isNotNull(articleDetail)) {
			new ShowReportDialogTask(this, getActivity()).run();
		}
	}

	/** ReportSuccessListener: the reason's position and text */
	void reportArticle(int position, String reason) {
		new RequestBuilder().setRequest(new ReportRequest(1, articleId, position, reason)).setCallback(this).submit();
	}

	void openComments() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		Bundle arguments = new Bundle();
		arguments.putInt("KEY_ARTICLE_ID", articleId);
		PageRouter.startFragment(getActivity(), ArticleCommentListFragment.class.getName(), arguments);
	}

	/** the article's web page (its source, else its share page) in the browser */
	void openInBrowser() {
		if (ObjectUtils.isNotNull(articleDetail)) {
			String url = articleDetail.getSourceurl();
			// Without a source URL, the article's share page is opened instead.
			PageRouter.openUrlInBrowser(getActivity(), ObjectUtils.isEmpty(url) ? shareUrl(ProjectConstants.Url.M_SHARE_BY_OTHER_URL) : url);
		}
	}

	/** 阅读原文: the original article, else its source page */
	void openSourceLink() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		// The original URL wins when both are present.
		if (!ObjectUtils.isEmpty(articleDetail.getOriginalurl())) {
			new OpenOriginalUrlTask(this, getActivity()).run();
		} else if (!ObjectUtils.isEmpty(articleDetail.getSourceurl())) {
			new OpenSourceUrlTask(this, getActivity()).run();
		}
	}

	/** 去关注: follow the account in WeChat */
	void openMicrnoSource() {
		if (ObjectUtils.isNull(articleDetail) || ObjectUtils.isNull(articleDetail.getWxuserinfo())) {
			return;
		}
		MicrnoItemResEntity micrno = articleDetail.getWxuserinfo();
		// The account's name, id and isspider value are passed on to ChannelNavigator.
		ChannelNavigator.followMicroNo(getActivity(), micrno.getWxaccount(), micrno.getWxuserid(), micrno.getIsspider());
	}

	void openMicrnoInfo() {
		new OpenAuthorProfileTask(this).run();
	}

	void toggleMicrnoRss() {
		if (ObjectUtils.isNotNull(articleDetail)) {
			new ToggleMicrnoRssTask(this, getActivity()).run();
		}
	}

	/** ToggleMicrnoRssTask: subscribe (1) or cancel (2), logged in */
	void operateMicrnoRss(int operateType, int wxuserid) {
		// The account id goes along as params, because the reply handler needs to know which
		// account changed.
		new RequestBuilder().setRequest(new RssOperateRequest(operateType, wxuserid)).setCallback(this).setParams(wxuserid).submit();
	}

	private void handleRssResult(ResultRespEntity result, int wxuserid) {
		Activity activity = getActivity();
		if (ObjectUtils.isNotNull(result) && 300 == result.getCode()) {
			LoginExpiredHelper.showLoginExpired(activity);
			return;
		}
		MicrnoItemResEntity micrno = ObjectUtils.isNotNull(articleDetail) ? articleDetail.getWxuserinfo() : null;
		// The state is read before it is changed, so it holds the subscription as it was. The
		// server flag is used only when the id is the shown account's, otherwise 0.
		boolean wasSubscribed = CacheManager.getInstance().isSubscribed(wxuserid,
				ObjectUtils.isNotNull(micrno) && micrno.getWxuserid() == wxuserid ? micrno.getHasscribe() : 0);
		if (ObjectUtils.isNull(result) || !result.getSuccess()) {
			ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_fail,
					EventTracker.getResultMessage(activity, wasSubscribed ? R.string.hint_my_rss_fail : R.string.hint_add_rss_fail, result));
			return;
		}
		// On success the stored state is flipped: subscribed becomes 0 and unsubscribed becomes 1.
		CacheManager.getInstance().setSubscribeState(wxuserid, wasSubscribed ? 0 : 1);
		ToastUtil.showSuccessIcon(activity, R.drawable.ic_toast_success,
				EventTracker.getResultMessage(activity, wasSubscribed ? R.string.hint_my_rss_success : R.string.hint_add_rss_success, result));
		// A broadcast tells other screens that the subscription list changed.
		LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent(ProjectConstants.Broadcast.ACTION_MY_RSS_CHANGED));
		// The button is redrawn only when the changed account is the one on this page.
		if (ObjectUtils.isNotNull(micrno) && micrno.getWxuserid() == wxuserid) {
			showRssState();
		}
	}

	/** tap on an image of the body: all images of the article, from the tapped one */
	void openImage(int index) {
		// Indexes outside the list are ignored. A copy of the list is handed on, so a later
		// rebuild cannot change what the viewer got.
		if (index >= 0 && index < imageUrls.size()) {
			PageRouter.openImageShow(getActivity(), new ArrayList<String>(imageUrls), String.valueOf(index));
		}
	}

	// ========================================================
	// Share
	// ========================================================

	private String shareUrl(String template) {
		// The template is filled with the article's id; a detail must be present.
		return String.format(template, articleDetail.getId());
	}

	private void showDialog(View contentView) {
		// Any open dialog is closed first, so only one bottom dialog is shown at a time.
		dismissDialog();
		dialog = new Dialog(getActivity(), R.style.CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(contentView);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	void dismissDialog() {
		if (ObjectUtils.isNotNull(dialog) && dialog.isShowing()) {
			dialog.dismiss();
		}
		// The field is cleared even when the dialog was already hidden, so a later dismiss has
		// nothing to act on.
		dialog = null;
	}

	/** the activity's options menu, if one is open */
	void closeMenu() {
		Activity activity = getActivity();
		if (ObjectUtils.isNotNull(activity)) {
			activity.closeOptionsMenu();
		}
	}

	void showSharePanel() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		View panel = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_article_detail_share, null);
		int[] ids = { R.id.txv_share_wechat, R.id.txv_share_timeline, R.id.txv_share_sina, R.id.txv_share_tencent, R.id.txv_share_copy,
				R.id.txv_share_more, R.id.btn_share_cancel };
		for (int id : ids) {
			panel.findViewById(id).setOnClickListener(menuClickListener);
		}
		showDialog(panel);
	}

	void showMoreDialog() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		Activity activity = getActivity();
		View panel = LayoutInflater.from(activity).inflate(R.layout.dialog_article_detail_more, null);
		int[] ids = { R.id.txv_share_to_wechat, R.id.txv_share_to_sina, R.id.txv_article_detail_dialog_follow,
				R.id.txv_article_detail_dialog_browser, R.id.txv_article_detail_dialog_report, R.id.btn_article_detail_more_cancel };
		for (int id : ids) {
			panel.findViewById(id).setOnClickListener(menuClickListener);
		}
		MulitChoiceCheckBox fontBox = (MulitChoiceCheckBox) panel.findViewById(R.id.mcb_article_detail_font_size);
		// The font choice starts at the current valid index and FontSizeChoiceListener takes over
		// from there.
		fontBox.setCurrentPosition(validFontSize());
		fontBox.setMultChoiceCheckListener(new FontSizeChoiceListener(this));
		SeekBar brightnessBar = (SeekBar) panel.findViewById(R.id.skb_article_detail_brightness);
		// With no saved brightness, the bar starts at the system screen brightness.
		brightnessBar.setProgress(brightness > 0 ? brightness : BrightnessHelper.getScreenBrightness(activity));
		brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this, activity));
		CheckBox nightBox = (CheckBox) panel.findViewById(R.id.chb_article_detail_night);
		nightBox.setChecked(NightModeHelper.isNightMode());
		// The night switch is disabled while a mode switch is running.
		nightBox.setEnabled(!isModeSwitching);
		nightBox.setOnCheckedChangeListener(new NightModeSwitchListener(this, getView(), nightBox));
		showDialog(panel);
	}

	void shareToWechat() {
		shareByWechat(ProjectConstants.Url.M_SHARE_BY_WECHAT_URL);
	}

	void shareToTimeline() {
		shareByWechat(ProjectConstants.Url.M_SHARE_BY_TIMELINE_URL);
	}

	/**
	 * The WeChat client takes the title and link; without the client (or when it does not register) a hint is shown.
	 */
	private void shareByWechat(String template) {
		Activity activity = getActivity();
		if (ObjectUtils.isNull(articleDetail) || ObjectUtils.isNull(activity)) {
			return;
		}
		// Sharing goes ahead only if the client is installed and the app's registration with it
		// succeeds; otherwise a hint is shown.
		if (!ChannelNavigator.isWechatInstalled(activity)
				|| !((ProjectApplication) activity.getApplication()).getWxApi().registerApp(PlatformKeyConstants.WECHAT_APP_ID)) {
			ToastUtils.show("请先安装微信客户端");
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		// The send intent is aimed at one package, so no chooser appears.
		intent.setPackage("com.tencent.mm");
		intent.setType("text/plain");
		// The shared text is the title, a space, then the share URL built from the template.
		intent.putExtra(Intent.EXTRA_TEXT, articleDetail.getTitle() + " " + shareUrl(template));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	/** the Weibo editor (WeiboShareFragment) for the platform (ProjectConstants.WeiBo) */
	void shareToWeibo(int platform) {
		if (ObjectUtils.isNotNull(articleDetail)) {
			PageRouter.openWeiboShare(getActivity(), articleDetail.getTitle(), shareUrl(ProjectConstants.Url.M_SHARE_BY_SINA_URL), platform);
		}
	}

	void shareToQQ() {
		if (ObjectUtils.isNotNull(articleDetail)) {
			ShareHelper.share(getActivity(), UMServiceFactory.getUMSocialService("com.umeng.share"), SHARE_MEDIA.QQ,
					articleDetail.getTitle() + " " + shareUrl(ProjectConstants.Url.M_SHARE_BY_QQ_URL), this);
		}
	}

	void copyShareUrl() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText("url", shareUrl(ProjectConstants.Url.M_SHARE_BY_OTHER_URL)));
		ToastUtil.showSuccessRes(getActivity(), R.drawable.ic_toast_success, R.string.hint_copy_success);
	}

	/** the apps that take shared text */
	void showMoreShareApps() {
		if (ObjectUtils.isNull(articleDetail)) {
			return;
		}
		Activity activity = getActivity();
		PackageManager packageManager = activity.getPackageManager();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		List<AppInfoEntity> apps = new ArrayList<AppInfoEntity>();
		// Every activity that takes plain-text sends is listed with its label, icon, package and
		// class name.
		for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
			apps.add(new AppInfoEntity(String.valueOf(info.loadLabel(packageManager)), info.loadIcon(packageManager),
					info.activityInfo.packageName, info.activityInfo.name));
		}
		// A hint is shown and no dialog opens when nothing can take the text.
		if (apps.isEmpty()) {
			ToastUtils.show("没有可分享的应用");
			return;
		}
		ShareAppAdapter adapter = new ShareAppAdapter(activity);
		adapter.replaceAll(apps);
		GridView gridView = new GridView(activity);
		// The apps are laid out in a four-column grid inside the shared bottom dialog.
		gridView.setNumColumns(4);
		gridView.setBackgroundColor(getResources().getColor(android.R.color.white));
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ShareAppItemClickListener(this, adapter));
		showDialog(gridView);
	}

	@Override
	public void shareSuccess() {
		ToastUtil.showSuccessMessage(getActivity(), "分享成功");
	}

	@Override
	public void shareFail() {
		ToastUtils.show("分享失败");
	}

	// ========================================================
	// Reading settings
	// ========================================================

	/** FontSizeChoiceListener: fontSize is saved already */
	void applyFontSize() {
		if (ObjectUtils.isNotNull(contentWebView)) {
			// The zoom follows the saved index, the same way initViews sets it.
			contentWebView.getSettings().setTextZoom(FONT_ZOOMS[validFontSize()]);
			// The body height changes with the text size, so it is asked for again after the same
			// 300 ms delay used after a page load.
			contentWebView.postDelayed(new ContentHeightRequestTask(this), 300);
		}
	}

	/** the page fades out and in while the mode changes */
	void startModeSwitchAnimation(View view) {
		// The flag is set before the animation starts, so skin callbacks that come during it skip
		// applyNightMode.
		isModeSwitching = true;
		AlphaAnimation animation = new AlphaAnimation(1f, 0.2f);
		animation.setDuration(400);
		animation.setRepeatMode(Animation.REVERSE);
		// It fades from full to 0.2 alpha over 400 ms, then one reverse repeat brings it back, for
		// 800 ms in all.
		animation.setRepeatCount(1);
		view.startAnimation(animation);
	}

	/** colours of the current mode */
	void applyNightMode() {
		View root = getView();
		// Does nothing before the view exists or after it is gone.
		if (ObjectUtils.isNull(root)) {
			return;
		}
		boolean night = NightModeHelper.isNightMode();
		root.setBackgroundColor(getResources().getColor(night ? R.color.bg_gray_night : android.R.color.white));
		// The title bar takes getTitleBarColor, so it matches the status bar tint from the base
		// class.
		root.findViewById(R.id.rel_article_detail_title).setBackgroundColor(getTitleBarColor());
		root.findViewById(R.id.lin_article_detail_bottom).setBackgroundColor(
				getResources().getColor(night ? R.color.bg_card_view_night : R.color.bg_gray_light));
		((ImageView) root.findViewById(R.id.imb_article_detail_back)).setImageResource(night ? R.drawable.ic_back_night : R.drawable.ic_back);
		((TextView) root.findViewById(R.id.txv_article_detail_microno_name)).setTextColor(
				getResources().getColor(night ? R.color.text_title_bar_night : R.color.text_black_light));
		// The body is rendered again so the page CSS picks up the new colours; without a detail
		// this returns at once.
		renderContent();
	}
}
