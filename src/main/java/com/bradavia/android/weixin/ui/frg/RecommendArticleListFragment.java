/*
 * Fragment that shows a paged list of recommended articles under two list headers: a banner
 * carousel card and an optional app card. onViewCreated builds the views and asks CacheManager for
 * two cached payloads. onCacheResult shows the cached payloads and then starts network requests,
 * whose results come back through onRequestSuccess or onRequestError, told apart by task id and by
 * the tag passed in tParam. The app card takes two requests: the tag 7 response yields an app id,
 * which drives a detail request that fills the card, and any failed step removes the card. The day
 * and night skin methods restyle whichever headers still exist.
 */
package com.bradavia.android.weixin.ui.frg;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter2;
import com.bradavia.android.weixin.adapter.BannerPagerAdapter;
import com.bradavia.android.weixin.cache.store.CacheManager;
import com.bradavia.android.weixin.download.DownloadListener2;
import com.bradavia.android.weixin.download.DownloadManager;
import com.bradavia.android.weixin.entity.resp.AppRecommendDetailDataResEntity;
import com.bradavia.android.weixin.entity.resp.AppRecommendDetailResEntity;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.weixin.entity.resp.BannerItemResEntity;
import com.bradavia.android.weixin.entity.resp.BannerResEntity;
import com.bradavia.android.weixin.impl.ArticleListItemImpl;
import com.bradavia.android.weixin.impl.CacheCallBackImpl;
import com.bradavia.android.weixin.impl.OnClickRefreshImpl;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.task.AppDetailRequest;
import com.bradavia.android.weixin.request.task.AppRecommendRequest2;
import com.bradavia.android.weixin.net.request.RecommendArticleListRequest;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.ui.popup.TipPopup;
import com.bradavia.android.weixin.helper.ArticleListHelper;
import com.bradavia.android.weixin.helper.BackTopHelper;
import com.bradavia.android.weixin.helper.ImageLoadSettings;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as the cache callback, the refresh target and, through setCallback(this), the callback for
 * every request it starts.
 */
public class RecommendArticleListFragment extends MultiStateFragment implements CacheCallBackImpl,OnClickRefreshImpl{
	
	private SwipeRefreshLayout mSwlRefresh;
	private LoadMoreListView   mLsvLoadMore;
	CardView                 mCardWheelAd;
	ViewPager                mVipWheelAd;
	TextView                 mTxvWheelAdTitle;
	private LinearLayout     mLinWheelAdIndicator;
	private ArticleListAdapter2 mArticleListAdapter;
	CardView                 mCardAppDetail;
	/**
	 * Zero means the first page, whose response replaces the list and is cached; reloadContent
	 * resets it to 0, and failed loads step it back by one but never below 0.
	 */
	int                      mPageIndex=0;
	/**
	 * Read from the id query parameter in parseAppRecommendId and copied into mAppInfo by
	 * parseAppDetail.
	 */
	int                      mAppId;
	AppRecommendItemResEntity mAppInfo;
	/**
	 * The same list object is handed to each BannerPagerAdapter and is cleared and refilled in
	 * place, so updateIndicator counts the dots from the current banners.
	 */
	List<BannerItemResEntity> mFoldImgs=new ArrayList<BannerItemResEntity>();
	/**
	 * A message with what 0 is queued three seconds after the first banner load, and onDestroy
	 * removes messages with that what.
	 */
	Handler                   mHandler=new BannerAutoScrollHandler(this);
	
	/**
	 * The listeners are held as fields so the same instances are registered and later removed.
	 */
	private SwipeRefreshLayout.OnRefreshListener refreshListener=new RecommendArticleRefreshListener(this);
	private LoadMoreListView.OnLoadMoreListener loadMoreListener=new RecommendArticleLoadMoreListener(this);
	private ViewPager.OnPageChangeListener pageChangeListener=new BannerPageChangeListener(this);
	private DownloadListener2 downloadListener=new AppDownloadStatusListener(this);
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with removeListener in onDestroy, which needs this same listener instance.
		DownloadManager.getInstance().addListener(downloadListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The adapter is null until initViews runs, so a resume before the view exists does
		// nothing here.
		if (ObjectUtils.isNotNull(mArticleListAdapter)) {
			mArticleListAdapter.notifyDataSetChanged();	
		}
	}

	@Override
	public void onDestroy() {
		// Drops the pending what 0 message so the handler does not run after the fragment is
		// destroyed.
		mHandler.removeMessages(0);
		DownloadManager.getInstance().removeListener(downloadListener);
		super.onDestroy();
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		// The view is inflated without a parent; attaching it is left to the base class.
		return inflater.inflate(R.layout.view_refresh_listview, null, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		changeSkinMode();
		// Each cache load reports back through onCacheResult, which tells the two keys apart.
		CacheManager.loadCache(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD", this);
		CacheManager.loadCache(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST", this);
		// When this preference is true, the app card is taken out and no tag 7 request is sent.
		if (PrefsManager.getInstance().getBoolean("IS_SHOW_WECHAT_APP_RECOMMEND", false)) {
			if (ObjectUtils.isNotNull(mCardAppDetail)) {
				mLsvLoadMore.removeHeaderView(mCardAppDetail);
				mCardAppDetail=null;
			}
		} else {
			loadAppRecommend();
		}
	}
	
	@Override
	public void onCacheResult(String result, String cacheKey, boolean isExpired) {
		if ("KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD".equals(cacheKey)) {
			// Cached banners are parsed with isUseCache true so they are not saved again, and a
			// network banner request always follows.
			parseWheelAds(result, true);
			loadWheelAds();
		}else if ("KEY_RECOMMEND_ARTICLE_LIST".equals(cacheKey)) {
			boolean success=parseArticleList(result);
			// Only a cache that has not expired and reports success skips the network request;
			// every other case fetches page mPageIndex.
			if (!isExpired&&success) {
				updateListState(success);
			} else {
				loadArticleList();
			}
		}
	}
	
	@Override
	public void reloadContent() {
		// Resetting the page to 0 makes the article response replace the list rather than append
		// to it.
		loadWheelAds();
		mPageIndex=0;
		loadArticleList();
	}
	
	@Override
	public boolean onRequestSuccess(int taskId, String result, Object... tParam) {
		switch (taskId) {
		case 1027:
			// On failure the page index steps back one, e.g. from 3 to 2, but stays at 0 on the
			// first page.
			boolean success=parseArticleList(result);
			if (!success&&mPageIndex>0) {
				mPageIndex--;
			}
			updateListState(success);
			break;
		case 1303:
			// A false result means the card could not be filled, so the card is removed.
			boolean appShowed=parseAppDetail(result);
			if (!appShowed) {
				removeAppCard();
			}
			break;
		case 1304:
			// tParam[0] carries the tag set in loadWheelAds (1) or loadAppRecommend (7); empty
			// params map to -1, which matches no case.
			switch (ObjectUtils.isEmpty(tParam) ? -1 : (Integer) tParam[0]) {
			case 1:
				boolean parseSuccess=parseWheelAds(result, false);
				if (!parseSuccess) {
					// Deletes the cached banner payload so a later start does not parse the stored
					// copy.
					CacheManager.removeCache(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD");
				}
				break;
			case 7:
				boolean appLoaded=parseAppRecommendId(result);
				if (!appLoaded) {
					removeAppCard();
				}
				break;
			}
			break;
		}
		return true;
	}
	
	@Override
	public boolean onRequestError(int taskId, String result, VolleyError err, Object... tParam) {
		switch (taskId) {
		case 1027:
			if (mPageIndex>0) {
				mPageIndex--;
			}
			updateListState(false);
			break;
		case 1303:
			removeAppCard();
			break;
		case 1304:
			// Only a tag 7 failure is handled, so a banner failure leaves the current banners on
			// screen.
			switch (ObjectUtils.isEmpty(tParam) ? -1 : (Integer)tParam[0]) {
			case 7:
				removeAppCard();
				break;
			}
			break;
		}
		return false;
	}
	
	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Returns early when initViews has not yet run, because the adapter is created there
		// together with the headers.
		if (ObjectUtils.isNull(mArticleListAdapter)) {
			return;
		}
		mArticleListAdapter.notifyDataSetChanged();
		if (ObjectUtils.isNotNull(mCardWheelAd)) {
			mCardWheelAd.setCardBackgroundColor(getResources().getColor(android.R.color.white));
			((TextView)mCardWheelAd.findViewById(R.id.txv_ad_recommend_title)).setTextColor(getResources().getColor(R.color.txt_article_item_title));
		}
		if (ObjectUtils.isNotNull(mCardAppDetail)) {
			mCardAppDetail.setCardBackgroundColor(getResources().getColor(android.R.color.white));
			// postInvalidate asks the icon to redraw under the new skin.
			mCardAppDetail.findViewById(R.id.imv_app_icon).postInvalidate();
			Button btnAppDown=(Button) mCardAppDetail.findViewById(R.id.imv_app_download);
			btnAppDown.setTextColor(getResources().getColor(android.R.color.white));
			btnAppDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green));
			((TextView)mCardAppDetail.findViewById(R.id.imv_app_title)).setTextColor(getResources().getColor(R.color.txt_article_item_title));
			((TextView)mCardAppDetail.findViewById(R.id.imv_app_desc)).setTextColor(getResources().getColor(R.color.text_gray_dark));
		}
		mLsvLoadMore.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
	}
	
	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		if (ObjectUtils.isNull(mArticleListAdapter)) {
			return;
		}
		mArticleListAdapter.notifyDataSetChanged();
		if (ObjectUtils.isNotNull(mCardWheelAd)) {
			mCardWheelAd.setCardBackgroundColor(getResources().getColor(R.color.bg_card_view_night));
			((TextView)mCardWheelAd.findViewById(R.id.txv_ad_recommend_title)).setTextColor(getResources().getColor(R.color.text_black_gray));
		}
		if (ObjectUtils.isNotNull(mCardAppDetail)) {
			mCardAppDetail.setCardBackgroundColor(getResources().getColor(R.color.bg_card_view_night));
			mCardAppDetail.findViewById(R.id.imv_app_icon).postInvalidate();
			Button btnAppDown=(Button) mCardAppDetail.findViewById(R.id.imv_app_download);
			btnAppDown.setTextColor(getResources().getColor(R.color.text_title_bar_night));
			btnAppDown.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_green_night));
			((TextView)mCardAppDetail.findViewById(R.id.imv_app_title)).setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
			((TextView)mCardAppDetail.findViewById(R.id.imv_app_desc)).setTextColor(getResources().getColor(R.color.text_black_light));
		}
		// Night mode uses a drawable for the list background, while day mode sets a colour.
		mLsvLoadMore.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_list_view_night));
	}

	private void initViews(View parentView) {
		mSwlRefresh=(SwipeRefreshLayout) parentView.findViewById(R.id.swl_refresh);
		mLsvLoadMore=(LoadMoreListView) parentView.findViewById(R.id.lsv_load_more);
		// The padding and divider below come from dimension resources; the padding is applied to
		// the left and right only.
		mLsvLoadMore.addEmptyHeader();
		int divider_wdh_h=(int) getResources().getDimension(R.dimen.article_list_padding);
		int divider_hgt=(int) getResources().getDimension(R.dimen.article_list_divider);
		mLsvLoadMore.setPadding(divider_wdh_h, 0, divider_wdh_h, 0);
		mLsvLoadMore.setDivider(null);
		mLsvLoadMore.setDividerHeight(divider_hgt);
		
		// The banner card is added before the app card, so it sits above the app card in the list.
		mCardWheelAd=createWheelAdCard();
		if (ObjectUtils.isNotNull(mCardWheelAd)) {
			mLsvLoadMore.addHeaderView(mCardWheelAd);
		}
		// Builds the app card with its click handlers; it is null without an activity.
		mCardAppDetail=createAppCard();
		if (ObjectUtils.isNotNull(mCardAppDetail)) {
			// Clears the background of the included app layout, leaving the card colour set by the
			// skin methods.
			mCardAppDetail.findViewById(R.id.inc_recommend_app).setBackgroundDrawable(null);
			mLsvLoadMore.addHeaderView(mCardAppDetail);
		}
		mArticleListAdapter=new ArticleListAdapter2(getActivity(), this);
		mLsvLoadMore.setAdapter(mArticleListAdapter);
		mSwlRefresh.setOnRefreshListener(refreshListener);
		mLsvLoadMore.setLoadMoreListener(loadMoreListener);
		BackTopHelper.attachBackTopButton(getActivity(), mSwlRefresh, mLsvLoadMore,"推荐");
	}
	
	private CardView createWheelAdCard() {
		FragmentActivity ctx=getActivity();
		if (ObjectUtils.isEmpty(ctx)) {
			return null;
		}
		// The list is passed as parent only for layout params; attachToRoot is false because
		// addHeaderView attaches the card.
		View contentView=LayoutInflater.from(ctx).inflate(R.layout.view_ad_wheel, mLsvLoadMore,false);
		mVipWheelAd=(ViewPager) contentView.findViewById(R.id.vip_ad_recommend_wheel);
		mTxvWheelAdTitle=(TextView) contentView.findViewById(R.id.txv_ad_recommend_title);
		mLinWheelAdIndicator=(LinearLayout) contentView.findViewById(R.id.lin_ad_recommend_indicator);
		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this,contentView));
		return (CardView) contentView;
	}
	
	private CardView createAppCard() {
		FragmentActivity ctx=getActivity();
		if (ObjectUtils.isNull(ctx)) {
			return null;
		}
		CardView appLay=null;
		// Returns null when there is no activity, and then initViews adds no app header.
		appLay=(CardView) LayoutInflater.from(ctx).inflate(R.layout.view_recommend_app, null);
		Button ivDown=(Button) appLay.findViewById(R.id.imv_app_download);
		ivDown.setOnClickListener(new AppDownloadClickListener(this,ivDown));
		appLay.setOnClickListener(new AppDetailClickListener(this));
		return appLay;
	}
	
	final void loadArticleList() {
		FragmentActivity ctx=getActivity();
		if (ObjectUtils.isNull(ctx)) {
			return;
		}
		// The first page is requested with the index only; later pages also pass the extra
		// argument 12.
		new RequestBuilder().setRequest(mPageIndex==0?new RecommendArticleListRequest(mPageIndex):new RecommendArticleListRequest(mPageIndex,12)).setCallback(this).execute();
	}
	
	final void loadWheelAds() {
		// The tag 1 reaches onRequestSuccess as tParam[0] and selects the banner branch.
		new RequestBuilder().setRequest(new AppRecommendRequest2(1)).setCallback(this).setTag(Integer.valueOf(1)).execute();
	}
	
	private void loadAppRecommend() {
		new RequestBuilder().setRequest(new AppRecommendRequest2(7)).setCallback(this).setTag(Integer.valueOf(7)).execute();
	}
	
	private boolean parseArticleList(String result) {
		// An inactive page or empty text returns false, which callers treat as failure: the page
		// index rolls back and the error view can show.
		if (!isPageActive()
			||ObjectUtils.isEmpty(result)) {
			return false;
		}
		JSONObject json = null;
		try {
			json = new JSONObject(result);
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
		// A parse error is logged, json stays null, and the method returns false.
		if (ObjectUtils.isNull(json)) {
			return false;
		}
		// The returned flag comes from the success field alone, whether or not any rows were
		// added.
		boolean success=json.optBoolean("success");
		JSONArray dataJson=json.optJSONArray("data");
		// An empty first page only shows the busy tip, leaving the current items and the stored
		// cache as they were.
		if (ObjectUtils.isEmpty(dataJson)&&mPageIndex==0) {
			TipPopup.show(mSwlRefresh, getString(R.string.hint_system_is_busy_now));
		}else {
			List<ArticleListItemImpl> retData=ArticleListHelper.parseArticleItems(dataJson);
			// The first page replaces the items, scrolls to the top and stores the raw response
			// under the list cache key.
			if (mPageIndex==0) {
				mArticleListAdapter.clearItems();
				mArticleListAdapter.addItems(retData);
				mLsvLoadMore.setSelection(0);
				CacheManager.saveCache(getActivity(), "KEY_RECOMMEND_ARTICLE_LIST", result);
			}else {
				// Later pages go through ArticleListHelper.removeFilteredItems together with the
				// current items, and only its result is appended.
				List<ArticleListItemImpl> mergeData=ArticleListHelper.removeFilteredItems(mArticleListAdapter.getItems(), retData);
				mArticleListAdapter.addItems(mergeData);
			}
			mSwlRefresh.setRefreshing(false);
			mLsvLoadMore.setPullLoadEnable(true);
		}
		return success;
	}
	
	private boolean parseAppRecommendId(String result) {
		if (ObjectUtils.isEmpty(result)) {
			return false;
		}
		BannerResEntity ret=JsonUtils.fromJson(result, new BannerResponseType(this).getType());
		if (ObjectUtils.isNull(ret)) {
			return false;
		}
		List<BannerItemResEntity> mItems=ret.getData();
		if (ObjectUtils.isEmpty(mItems)) {
			return false;
		}
		boolean showAppDetail=false;
		try {
			// the operate content is a query string; a dummy base URL lets Uri parse out the app id
			String strParams=String.format("http://www.baidu.com?%s",mItems.get(0).getOperatecontent());
			Uri uri = Uri.parse(strParams);
			int appId=Integer.parseInt(uri.getQueryParameter("id"));
			this.mAppId = appId;
			TextView mTxvAppTitle=(TextView) mCardAppDetail.findViewById(R.id.imv_app_title);
			TextView mTxvAppDesc=(TextView) mCardAppDetail.findViewById(R.id.imv_app_desc);
			mTxvAppTitle.setText(mItems.get(0).getTitle());
			mTxvAppDesc.setText(mItems.get(0).getDescription());
			// The detail request is sent only after the title and description are set, and its
			// response is handled as task 1303.
			new RequestBuilder().setRequest(new AppDetailRequest(appId)).setCallback(this).execute();
			showAppDetail=true;
		} catch (Exception e) {
			ErrorLogger.log(e.toString());
		}
		return showAppDetail;
	}
	
	private void removeAppCard() {
		// A null card makes this a no-op; setting the field to null makes the skin methods skip
		// the card afterwards.
		if (!ObjectUtils.isNull(mCardAppDetail)) {
			mLsvLoadMore.removeHeaderView(mCardAppDetail);
			mCardAppDetail=null;
		}
	}
	
	private boolean parseAppDetail(String result) {
		FragmentActivity ctx=getActivity();
		if (ObjectUtils.isNull(ctx)) {
			return false;
		}
		AppRecommendDetailResEntity ret=JsonUtils.fromJson(result, new AppRecommendDetailResponseType(this).getType());
		if (ObjectUtils.isNull(ret)) {
			return false;
		}
		AppRecommendDetailDataResEntity detail=ret.getData();
		if (ObjectUtils.isNull(detail)) {
			return false;
		}
		// mAppInfo combines the id taken from the banner with the fields of the detail response.
		AppRecommendItemResEntity.Builder builder=new AppRecommendItemResEntity.Builder();
		builder.setId(mAppId);
		builder.setPkgname(detail.getPkgname());
		builder.setDownloadurl(detail.getDownurl());
		builder.setIntroduction(detail.getDescription());
		builder.setName(detail.getName());
		builder.setThumburl(detail.getIcon());
		builder.setSize(detail.getSize());
		mAppInfo=builder.getAppRecommendItemResEntity();
		Button mTxvAppDown=(Button) mCardAppDetail.findViewById(R.id.imv_app_download);
		ImageView mIvAppIcon=(ImageView) mCardAppDetail.findViewById(R.id.imv_app_icon);
		// The icon is loaded with Picasso only when a URL exists and image loading is enabled;
		// otherwise it is cleared so no earlier icon stays.
		if (ObjectUtils.isNotEmpty(mAppInfo.getThumburl())&&ImageLoadSettings.isImageLoadEnabled()) {
			com.squareup.picasso.Picasso.with(ctx).load(mAppInfo.getThumburl()).into(mIvAppIcon);
		}else {
			mIvAppIcon.setImageDrawable(null);
		}
		// The button label depends on whether the package is installed on the device.
		if (AppVersionUtils.isAppInstalled(ctx, mAppInfo.getPkgname())) {
			mTxvAppDown.setText("打开");
		}else {
			mTxvAppDown.setText("下载");
		}
		return true;
	}
	
	private boolean parseWheelAds(String result,boolean isUseCache) {
		FragmentActivity ctx=getActivity();
		if (ObjectUtils.isNull(ctx)) {
			return false;
		}
		if (ObjectUtils.isEmpty(result)) {
			return false;
		}
		BannerResEntity ret=JsonUtils.fromJson(result, new BannerReloadResponseType(this).getType());
		if (ObjectUtils.isNull(ret)) {
			return false;
		}
		List<BannerItemResEntity> mItems=ret.getData();
		if (ObjectUtils.isEmpty(mItems)) {
			return false;
		}
		// On the first load the pager starts at size times ten, e.g. 4 banners gives position 40,
		// and 40 % 4 is 0, so the first banner, its title and dot 0 line up. Later loads only swap
		// the data and the adapter, without repositioning or queuing another message.
		if (ObjectUtils.isEmpty(mFoldImgs)) {
			mFoldImgs.addAll(mItems);
			mVipWheelAd.setAdapter(new BannerPagerAdapter(ctx, mFoldImgs));
			mVipWheelAd.setOnPageChangeListener(pageChangeListener);
			mVipWheelAd.setCurrentItem(mItems.size()*10);
			mTxvWheelAdTitle.setText(mFoldImgs.get(0).getTitle());
			updateIndicator(0);
			mHandler.sendEmptyMessageDelayed(0, 3*1000);
		}else {
			mFoldImgs.clear();
			mFoldImgs.addAll(mItems);
			mVipWheelAd.setAdapter(new BannerPagerAdapter(ctx, mFoldImgs));
		}
		// Only network payloads are saved; cached ones were stored already.
		if (!isUseCache) {
			CacheManager.saveCache(ctx, "KEY_RECOMMEND_ARTICLE_LIST_WHEEL_AD",result);
		}
		return true;
	}
	
	/**
	 * True from 11:00 to 12:59 and from 16:00 to 17:59, in device local time.
	 */
	final boolean isMealTime(){
		int hour=Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		return (hour>=11&&hour<=12)||(hour>=16&&hour<=17);
	}
	
	private void updateListState(boolean hasData){
		// Counts adapter rows only, so headers are not included. An empty list shows the empty
		// view when hasData is true and the error view otherwise.
		int count=mArticleListAdapter.getCount();
		if (count==0) {
			if (hasData) {
				showEmpty();
			}else {
				showError();
			}
		}else {
			showContent();
			// Any rows present stop both the load-more footer and the swipe spinner.
			mLsvLoadMore.stopLoadMore();
			mSwlRefresh.setRefreshing(false);
		}
	}

	void updateIndicator(int nCurPage) {
		FragmentActivity ctx=getActivity();
		if (ObjectUtils.isNull(ctx)) {
			return;
		}
		// The dots are rebuilt on every call. The green dot is at nCurPage % size, e.g. page 41
		// with 4 banners gives dot 1. With no banners the loop does not run, so the modulo is
		// never computed.
		mLinWheelAdIndicator.removeAllViews();
		for (int i = 0; i < mFoldImgs.size(); i++) {
			ImageView imv = new ImageView(ctx);
			if (i == nCurPage % mFoldImgs.size()) {
				imv.setImageResource(R.drawable.ic_point_green);
			} else {
				imv.setImageResource(R.drawable.ic_point_gray);
			}
			imv.setPadding(4, 2, 4, 2);
			mLinWheelAdIndicator.addView(imv);
		}
		// The indicator is realigned to the right edge and centred vertically each time, which
		// needs RelativeLayout params from its parent.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.addRule(RelativeLayout.CENTER_VERTICAL);
		mLinWheelAdIndicator.setLayoutParams(params);
		mLinWheelAdIndicator.setPadding(0, 0, 0, 0);
	}
	
	@Override
	public void refreshListView() {
		// Shows the spinner first, then runs the same listener a swipe gesture would.
		mSwlRefresh.setRefreshing(true);
		refreshListener.onRefresh();
	}
	
}
