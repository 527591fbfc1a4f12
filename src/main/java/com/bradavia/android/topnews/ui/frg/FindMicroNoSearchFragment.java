/*
 * Runs a keyword search across several result sections and shows the results in stacked
 * non-scrolling lists inside one scroll view. Submitting a keyword clears the adapters and sends
 * three or four requests: an account search, then either an article search or a beauty-article
 * list depending on isAdultKeyword, plus app recommendations when the keyword mentions WeChat.
 * Replies come back through onTaskResult and are routed by request id to handlers. The handlers
 * parse the JSON, show at most the first three items per section, and switch between the content,
 * empty and error states. responseCount is reset per search and incremented by the account and
 * article handlers, so the second of those two replies decides whether the screen ends in error or
 * content. Each edit also requests suggestion words for the autocomplete dropdown, and section
 * footers hand the current input to a paged "more" fragment or to the app search activity.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.AppRecommendAdapter;
import com.bradavia.android.topnews.adapter.ArticleListAdapter;
import com.bradavia.android.topnews.adapter.BeautifulGirlAdapter;
import com.bradavia.android.topnews.adapter.CodeAdapter;
import com.bradavia.android.topnews.adapter.SuggestAdapter;
import com.bradavia.android.topnews.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.topnews.entity.resp.AppRecommendResEntity;
import com.bradavia.android.topnews.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.topnews.entity.resp.ArticleListRespEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoResEntity;
import com.bradavia.android.topnews.entity.resp.SearchWordItemResEntity;
import com.bradavia.android.topnews.entity.resp.SearchWordResEntity;
import com.bradavia.android.topnews.helper.ArticleNavigator;
import com.bradavia.android.topnews.net.RequestBuilder;
import com.bradavia.android.topnews.net.requester.AppRecommendRequester;
import com.bradavia.android.topnews.net.requester.ArticleSearchRequester;
import com.bradavia.android.topnews.net.requester.BeautifulGirlRequester;
import com.bradavia.android.topnews.net.requester.MicrnoSearchRequester;
import com.bradavia.android.topnews.net.requester.SearchWordTipsRequester;
import com.bradavia.android.topnews.ui.act.AppDetailActivity;
import com.bradavia.android.topnews.ui.act.AppSearchActivity;
import com.bradavia.android.topnews.ui.act.FindMicroNoSearchActivity;
import com.bradavia.android.topnews.ui.base.BaseCompatActivity;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.util.Logger;
import com.bradavia.android.topnews.widget.DeleteableAutoCompleteTextView;
import com.bradavia.android.topnews.widget.UnScrollListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 微信公众号搜索
 */
public class FindMicroNoSearchFragment extends MultiStateFragment implements View.OnClickListener {

	// ========================views===============================
	DeleteableAutoCompleteTextView searchInput;
	/**
	 * Hidden when a search starts; inputWatcher shows or hides it depending on whether the text
	 * will be non-empty after an edit.
	 */
	Button searchButton;
	
	/**
	 * Hidden as soon as any article or account section receives data.
	 */
	private TextView tipsText;
	/**
	 * Made visible and scrolled back to the top whenever a section receives data, so new results
	 * start at the top.
	 */
	private ScrollView contentScroll;
	
	/**
	 * Gets a header and a footer in initViews, so adapter index = list position - 1.
	 */
	private UnScrollListView codeList;//公众号列表
	
	private UnScrollListView pagerList;//相关文章列表
	
	private UnScrollListView beautyList;//美女文章列表
		
	UnScrollListView appList;//精品应用列表
	
	
	// ========================adapter=============================
	private SuggestAdapter suggestAdapter;
	
	/**
	 * Cleared at the start of each search; its count is part of the all-sections-empty check in
	 * the three result handlers.
	 */
	CodeAdapter codeAdapter;
	
	private ArticleListAdapter pagerAdapter;
	
	private BeautifulGirlAdapter beautyAdapter;
	
	/**
	 * Filled only when isWechatKeyword accepts the keyword; its count is not part of the all-empty
	 * check.
	 */
	AppRecommendAdapter appAdapter;
	
	// ========================data=============================
	private int responseCount = 0;//响应次数
	
	/**
	 * Fires a suggestion request on every edit that leaves non-blank trimmed text, with this
	 * fragment as the listener.
	 */
	private TextWatcher suggestWatcher = new TextWatcher() {

		@Override
		public void afterTextChanged(Editable s) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Reads the widget text rather than s and trims it, so whitespace-only input sends no
			// request.
			String keyword = searchInput.getText().toString().trim();
			if (TypeCheckUtils.isEmpty((Object) keyword)) {
				return;
			}
			//获取输入提示
			new RequestBuilder().setRequester(new SearchWordTipsRequester(keyword)).setListener(FindMicroNoSearchFragment.this).execute();
		}
	};
	
	/**
	 * Opens the paged screen in account mode with the raw (untrimmed) input text; the cast
	 * requires the host activity to be FindMicroNoSearchActivity.
	 */
	private OnClickListener codeFooterListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FindMicroNoSearchActivity activity = (FindMicroNoSearchActivity) getActivity();
			activity.switchFragment(FindMicroNoSearchActivity.TAG_FRG_MICRONO_SEARCH_MORE, searchInput.getText().toString(), FindMicroNoSearchMoreFragment.TYPE_ACCOUNT);
		}
	};
	
	/**
	 * Same as the account footer but in article mode.
	 */
	private OnClickListener pagerFooterListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FindMicroNoSearchActivity activity = (FindMicroNoSearchActivity) getActivity();
			activity.switchFragment(FindMicroNoSearchActivity.TAG_FRG_MICRONO_SEARCH_MORE, searchInput.getText().toString(), FindMicroNoSearchMoreFragment.TYPE_ARTICLE);
		}
	};
	
	/**
	 * Also opens article mode, so the paged screen runs a plain article search for the keyword.
	 */
	private OnClickListener beautyFooterListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			FindMicroNoSearchActivity activity = (FindMicroNoSearchActivity) getActivity();
			activity.switchFragment(FindMicroNoSearchActivity.TAG_FRG_MICRONO_SEARCH_MORE, searchInput.getText().toString(), FindMicroNoSearchMoreFragment.TYPE_ARTICLE);
		}
	};
	
	/**
	 * Passes the trimmed input and the TERM_TYPE_MICRONO term type to the app search screen.
	 */
	private OnClickListener appFooterListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			((BaseCompatActivity) getActivity()).showActivity(AppSearchActivity.class,
					AppSearchFragment.getBundle(searchInput.getText().toString().trim(), AppSearchActivity.TERM_TYPE_MICRONO));
		}
	};
	
	/**
	 * Subtracts one for the header row before looking up the account, then opens it by its
	 * wxuserid.
	 */
	private OnItemClickListener codeItemListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			MicrnoItemResEntity item = codeAdapter.getItem(position - 1);
			if (TypeCheckUtils.isNotNull(item)) {
				ArticleNavigator.openMicroNo(getActivity(), item.getWxuserid());
			}
		}
	};

	/**
	 * Accepts only positions 1..count. For example, with 3 apps, positions 1-3 map to items 0-2,
	 * while 0 (header) and 4 (footer) are ignored.
	 */
	private OnItemClickListener appItemListener = new OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			if (position < 1 || position > appAdapter.getCount()) {
				return;
			}
			AppRecommendItemResEntity recommendEntity = (AppRecommendItemResEntity) appAdapter.getItem(position-1);
			((BaseCompatActivity) getActivity()).showActivity(AppDetailActivity.class, AppDetailFragment.getBundle(recommendEntity.getArticleid(), recommendEntity.getLogo(), getString(R.string.label_certification_offical), recommendEntity.getName()));
		}
	};

	/**
	 * The null check covers a pause before initViews has bound searchInput.
	 */
	@Override
	public void onPause() {
		super.onPause();
		
		if (TypeCheckUtils.isNotNull(searchInput))
		{
			DeviceIdUtils.hideSoftInput(searchInput);
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		
		// Inflated without a parent; attaching is left to the base class.
		return inflater.inflate(R.layout.frg_find_microno_search, null, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Enters the content state first; initViews must then run before any handler, because
		// every handler uses the views and adapters it binds.
		showContent();
		initViews(view);
	}

	//返回view 在title下方
	@Override
	protected int getAboveContentId() {
		// Id of the title bar that the state views are placed under.
		return R.id.rel_title_bar;
	}

	@Override
	public void reloadContent() {
		// Reruns the whole search with whatever text is currently in the input box.
		bindStateViews();
	}
	
	@Override
	public boolean onTaskResult(int reqId, String result, Object... params) {
		// Routes replies by request id and always reports them as handled, whatever the id.
		super.onTaskResult(reqId, result, params);
		switch (reqId) {
			case 1102://公众号搜索
				handleMicronos(result);
				break;
			case 1007://相关文章搜索
				handleArticles(result);
				break;
			case 1013://妹子搜索
				handleGirlArticles(result);
				break;
			// Suggestion-word reply; fills the autocomplete dropdown.
			case 1301:
				setEmptyHint(result);
				break;
			// App recommendation reply; it does not count towards responseCount.
			case 1302:
				handleAppRecommend(result);
				break;
			default:
				break;
		}
		return true;
	}

	/**
	 * Replaces suggestAdapter's contents with the reply's items. A null, failed or empty reply
	 * leaves the previous suggestions in place.
	 */
	private void setEmptyHint(String result) {
		Type type = new TypeToken<SearchWordResEntity>() {}.getType();
		String json = result;
		SearchWordResEntity entity = (SearchWordResEntity) JsonUtils.fromJson(json, type);
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			List<SearchWordItemResEntity> resultList = entity.getData();
			if (!TypeCheckUtils.isEmpty(resultList)) {
				String[] keys = new String[resultList.size()];
				for (int i = 0; i < resultList.size(); i++) {
					SearchWordItemResEntity infoEntity = resultList.get(i);
					keys[i] = infoEntity.getWord();
				}
				suggestAdapter.clearData();
				suggestAdapter.addData(resultList);
			}
		}
	}	
	
	/**
	 * Shows up to three related articles tagged with the current keyword. On a failed or empty
	 * reply it hides the section and, if this is the second counted reply, picks error or content.
	 */
	private void handleArticles(String result)
	{
		// A detached fragment drops the reply before counting it, so a late reply cannot reach 2
		// for a newer search.
		if (TypeCheckUtils.isNull(getActivity())) {
			return;
		}
		
		// Together with the account reply, this is one of exactly two counted replies per search.
		responseCount++;
		Type type = new TypeToken<ArticleListRespEntity>() {}.getType();
		String json = result;
		ArticleListRespEntity entity = (ArticleListRespEntity) JsonUtils.fromJson(json, type);
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()
				&& TypeCheckUtils.isNotEmpty(entity.getData())) {
			List<ArticleItemContaierRespEntity> resultList = entity.getData();
			if (TypeCheckUtils.isEmpty(resultList)) {
				if (responseCount == 2) {
					pagerList.setVisibility(View.GONE);
					showEmpty(getString(R.string.hint_empty_search));
				}
				else{
					pagerList.setVisibility(View.GONE);
				}	
			}
			else
			{				
				pagerList.setVisibility(View.VISIBLE);
				contentScroll.setVisibility(View.VISIBLE);
				// Resets the scroll so the newly filled sections are seen from the top.
				contentScroll.scrollTo(0, 0);
				tipsText.setVisibility(View.GONE);
				showContent();
				pagerAdapter.clearData();
				pagerAdapter.setKeyword(searchInput.getText().toString().trim());
				// Caps the section at three. For example, 8 results become subList(0, 3), items
				// 0-2, which is a view over the reply list.
				pagerAdapter.addData(resultList.size()>3?resultList.subList(0, 3):resultList);
			}
		} 		
		else{
			// Failed, null or empty reply: the section stays hidden regardless of order.
			pagerList.setVisibility(View.GONE);// 如果都为空 则显示error
			if (responseCount == 2) {
				// Beauty is part of the check even though only one of the two article sections is
				// requested; bindStateViews empties both, so the unrequested one counts as zero.
				if (beautyAdapter.getCount() == 0 && pagerAdapter.getCount() == 0 && codeAdapter.getCount() == 0)
				{
					showError();
				}
				else{
					showContent();
				}
			}
		}
	}
	
	/**
	 * Same flow as handleArticles, but for the beauty section, with no keyword highlighting.
	 */
	private void handleGirlArticles(String result)
	{
		if (TypeCheckUtils.isNull(getActivity())) {
			return;
		}
		
		responseCount++;
		Type type = new TypeToken<ArticleListRespEntity>() {}.getType();
		String json = result;
		ArticleListRespEntity entity = (ArticleListRespEntity) JsonUtils.fromJson(json, type);
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()
				&& TypeCheckUtils.isNotEmpty(entity.getData())) {
			List<ArticleItemContaierRespEntity> resultList = entity.getData();
			if (TypeCheckUtils.isEmpty(resultList)) {
				if (responseCount == 2) {
					beautyList.setVisibility(View.GONE);
					showEmpty(getString(R.string.hint_empty_search));
				}
				else{
					beautyList.setVisibility(View.GONE);
				}	
			}
			else
			{				
				beautyList.setVisibility(View.VISIBLE);
				contentScroll.setVisibility(View.VISIBLE);
				contentScroll.scrollTo(0, 0);
				tipsText.setVisibility(View.GONE);
				showContent();
				// setData replaces the list outright instead of clear-then-add.
				beautyAdapter.setData(resultList.size()>3?resultList.subList(0, 3):resultList);
			}
		} 		
		else{
			beautyList.setVisibility(View.GONE);// 如果都为空 则显示error
			if (responseCount == 2) {
				if (beautyAdapter.getCount() == 0 && pagerAdapter.getCount() == 0 && codeAdapter.getCount() == 0)
				{
					showError();
				}
				else{
					showContent();
				}
			}
		}
	}	
	
	/**
	 * Shows up to three matching accounts. Like the article handlers, it counts the reply and, on
	 * failure at the second reply, chooses error or content.
	 */
	private void handleMicronos(String result)
	{
		if (TypeCheckUtils.isNull(getActivity())) {
			return;
		}
		
		responseCount++;
		Type type = new TypeToken<MicrnoResEntity>() {}.getType();
		String json = result;
		MicrnoResEntity entity = (MicrnoResEntity) JsonUtils.fromJson(json, type);
		
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()
				&& TypeCheckUtils.isNotEmpty(entity.getData())) {
			List<MicrnoItemResEntity> resultList = entity.getData();
			
			if (TypeCheckUtils.isEmpty(resultList)) {
				if (responseCount == 2) {
					codeList.setVisibility(View.GONE);// 如果都为空 则显示empty
					showEmpty(getString(R.string.hint_empty_search));
				}
				else{
					codeList.setVisibility(View.GONE);
				}
				
				codeList.setVisibility(View.GONE);
				showEmpty(getString(R.string.hint_empty_search));
			}
			else
			{
				// Switches to content before showing the section, so it can override the loading
				// state while the other reply is still pending.
				showContent();
				codeList.setVisibility(View.VISIBLE);
				contentScroll.setVisibility(View.VISIBLE);
				contentScroll.scrollTo(0, 0);
				tipsText.setVisibility(View.GONE);
				
				codeAdapter.clearData();
				// The keyword is set before adding data so the rows are built with it.
				codeAdapter.setKeyword(searchInput.getText().toString().trim());
				codeAdapter.addData(resultList.size()>3?resultList.subList(0, 3):resultList);
			}	
		} else {//如果无数据
			// Example: the article reply succeeds first with 2 items (count 1), then this reply
			// fails (count 2). pagerAdapter holds 2, so the screen shows content instead of error.
			codeList.setVisibility(View.GONE);
			if (responseCount == 2) {
				if (beautyAdapter.getCount() == 0 && pagerAdapter.getCount() == 0 && codeAdapter.getCount() == 0)
				{
					showError();
				}
				else{
					showContent();
				}
			}
		}
	}
	
	/**
	 * Hides or fills only the app section; it changes neither the screen state nor responseCount.
	 */
	private void handleAppRecommend(String result)
	{
		if (TypeCheckUtils.isNull(getActivity())) {
			return;
		}
		Type type = new TypeToken<AppRecommendResEntity>() {}.getType();
		String json = result;
		AppRecommendResEntity entity = (AppRecommendResEntity) JsonUtils.fromJson(json, type);
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			List<AppRecommendItemResEntity> recommendItemResEntitieList = entity.getData();
			if (TypeCheckUtils.isEmpty(recommendItemResEntitieList)) {
				
				appList.setVisibility(View.GONE);
			}
			else
			{
				appList.setVisibility(View.VISIBLE);
				// Shows at most the first three recommended apps.
				appAdapter.setData(recommendItemResEntitieList.size()>3?recommendItemResEntitieList.subList(0, 3):recommendItemResEntitieList);
			}
		}else{
			appList.setVisibility(View.GONE);
		}
	}

	/**
	 * Switches to the error state for any failed request, whatever its task id, including
	 * suggestion and app requests.
	 */
	@Override
	public boolean onRequestFailed(int currentTaskId, String result, VolleyError error, Object... params) {
		// 进入error状态
		showError();
		return super.onRequestFailed(currentTaskId, result, error, params);
	}

	@Override
	public void onClick(View v) {
		// The back button closes the activity; the search button starts a new search.
		switch (v.getId()) {
		case R.id.imb_find_back:
			finishActivity();
			break;
		case R.id.btn_find_search:
			bindStateViews();
			break;
		default:
			break;
		}
	}
	
	private void bindStateViews() {
		
		// Hides the keyboard, then validates the input. Blank input only shows a toast and leaves
		// the current results and state untouched.
		DeviceIdUtils.hideSoftInput(searchInput);
		
		// Must be zeroed before the new requests go out, so the "== 2" checks count only this
		// search's replies.
		responseCount = 0;
		String keyword = searchInput.getText().toString().trim();
		if (TypeCheckUtils.isEmpty((Object) keyword)) {
			ToastUtils.show("请输入搜索内容");
		} else {
			// Stores the keyword in the field, which inputWatcher also writes on every edit.
			this.keyword = keyword;
			
			searchButton.setVisibility(View.GONE);
			showLoading();
			// Clearing every result adapter here lets the all-empty check at the second reply see
			// only this search's data.
			codeAdapter.clearData();
			pagerAdapter.clearData();
			beautyAdapter.setData(new ArrayList<ArticleItemContaierRespEntity>());
			// Exactly one of the two article requests is sent, and the other section is hidden.
			// Together with the account request, this gives two counted replies.
			if (isAdultKeyword(keyword))//敏感词
			{
				// 获取美女文章列表
				new RequestBuilder().setRequester(new BeautifulGirlRequester(0)).setListener(FindMicroNoSearchFragment.this).execute();
				pagerList.setVisibility(View.GONE);
			}
			else
			{
				// 获取相关文章列表
				new RequestBuilder().setRequester(new ArticleSearchRequester(keyword, 0)).setListener(FindMicroNoSearchFragment.this).execute();
				beautyList.setVisibility(View.GONE);
			}
			// 获取公众号列表
			new RequestBuilder().setRequester(new MicrnoSearchRequester(keyword, 0)).setListener(FindMicroNoSearchFragment.this).execute();

			// App recommendations are requested only for keywords that mention WeChat; otherwise
			// that section is hidden.
			if (isWechatKeyword(keyword))
			{
				//获取精品应用
				new RequestBuilder().setRequester(new AppRecommendRequester(0,1)).setListener(FindMicroNoSearchFragment.this).execute();
			}
			else{
				appList.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Written by bindStateViews on each search and by inputWatcher before each edit.
	 */
	String keyword;//输入框中的内容
	
	/**
	 * Returns true if the keyword contains the Chinese word, or, case-insensitively, "weixin" or
	 * "wechat". For example, "WeChat tips" lowercases to "wechat tips" and matches. Empty input
	 * returns false.
	 */
	private boolean isWechatKeyword(String keyword)
	{
		boolean result = false;
			
		if (!TypeCheckUtils.isEmpty((Object) keyword)) {
			
			if(keyword.contains("微信"))
			{
				return true;
			}
			
			try {
				
				if(keyword.toLowerCase().contains("weixin")||keyword.toLowerCase().contains("wechat"))
				{
					return true;
				}
				
			} catch (Exception e) {
				
				Logger.log(e.toString());
			}
		}
		return result;
	}
	
	/**
	 * Scans all four terms without stopping early; a match on either the Chinese word or its
	 * lowercase-compared pinyin sets the result. For example, "MeiNv" lowercases to "meinv" and
	 * matches index 0.
	 */
	private boolean isAdultKeyword(String keyword)
	{
		boolean result = false;
		// The two arrays are parallel: the loop runs over keywords.length and indexes pinyins with
		// the same i, so any new term must be added to both at the same position.
		String[] keywords = {"美女","成人","黄色","裸体"};
		String[] pinyins = {"meinv","chengren","huangse","luoti"};
		if (!TypeCheckUtils.isEmpty((Object) keyword)) {
			for (int i = 0; i < keywords.length; i++) {
				
				if(keyword.contains(keywords[i]))
				{
					result = true;
				}
				
				if(keyword.toLowerCase().contains(pinyins[i]))
				{
					result = true;
				}
			}
		}
		
		return result;
	}

	// =========================================tools=============================================
	private void initViews(View view) {
		// Builds a header/footer pair for each of the four sections from the same two layouts,
		// wires the footers, and attaches them before setAdapter, as ListView requires on older
		// platform versions.
		Resources resources = getResources();
		
		View codeHeader = View.inflate(getActivity(), R.layout.item_find_search_header, null);
		View codeFooter = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
		TextView txvCodeHeader = (TextView) codeHeader.findViewById(R.id.txv_find_search_header_text);
		TextView txvCodeFooter = (TextView) codeFooter.findViewById(R.id.txv_find_search_footer_text);
		txvCodeHeader.setText(resources.getString(R.string.label_microno_search_code));
		txvCodeFooter.setText(resources.getString(R.string.label_microno_search_code_more));
		
		
		View pagerHeader = View.inflate(getActivity(), R.layout.item_find_search_header, null);
		View pagerFooter = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
		TextView txvpagerHeader = (TextView) pagerHeader.findViewById(R.id.txv_find_search_header_text);
		TextView txvpagerFooter = (TextView) pagerFooter.findViewById(R.id.txv_find_search_footer_text);
		txvpagerHeader.setText(resources.getString(R.string.label_microno_search_pager));
		txvpagerFooter.setText(resources.getString(R.string.label_microno_search_pager_more));
		
		View appHeader = View.inflate(getActivity(), R.layout.item_find_search_header, null);
		View appFooter = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
		TextView txvappHeader = (TextView) appHeader.findViewById(R.id.txv_find_search_header_text);
		TextView txvappFooter = (TextView) appFooter.findViewById(R.id.txv_find_search_footer_text);
		txvappHeader.setText(resources.getString(R.string.label_microno_search_app));
		txvappFooter.setText(resources.getString(R.string.label_microno_search_app_more));
		
		View beautyHeader = View.inflate(getActivity(), R.layout.item_find_search_header, null);
		View beautyFooter = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
		TextView txvbeautyHeader = (TextView) beautyHeader.findViewById(R.id.txv_find_search_header_text);
		TextView txvbeautyFooter = (TextView) beautyFooter.findViewById(R.id.txv_find_search_footer_text);
		// The beauty section reuses the related-article labels.
		txvbeautyHeader.setText(resources.getString(R.string.label_microno_search_pager));
		txvbeautyFooter.setText(resources.getString(R.string.label_microno_search_pager_more));
		
		codeFooter.setOnClickListener(codeFooterListener);
		pagerFooter.setOnClickListener(pagerFooterListener);
		appFooter.setOnClickListener(appFooterListener);
		beautyFooter.setOnClickListener(beautyFooterListener);
		
		view.findViewById(R.id.imb_find_back).setOnClickListener(this);
		searchButton = (Button) view.findViewById(R.id.btn_find_search);
		searchInput = (DeleteableAutoCompleteTextView) view.findViewById(R.id.edt_find_search);
		tipsText = (TextView) view.findViewById(R.id.txv_find_search_tips);
		
		contentScroll = (ScrollView)view.findViewById(R.id.scv_search_content);	
		
		codeList = (UnScrollListView) view.findViewById(R.id.lv_find_microno_search_code);
		pagerList = (UnScrollListView) view.findViewById(R.id.lv_find_microno_search_pager);
		appList = (UnScrollListView) view.findViewById(R.id.lv_find_microno_search_app);
		beautyList = (UnScrollListView) view.findViewById(R.id.lv_find_microno_search_beautiful_girl);
		
		codeList.setOnItemClickListener(codeItemListener);
		appList.setOnItemClickListener(appItemListener);
		// inputWatcher reacts before each edit (button visibility), while suggestWatcher, added
		// further down, reacts during the edit (suggestion requests).
		searchInput.addTextChangedListener(inputWatcher);
		codeList.addHeaderView(codeHeader);
		codeList.addFooterView(codeFooter);
		pagerList.addHeaderView(pagerHeader);
		pagerList.addFooterView(pagerFooter);
		appList.addHeaderView(appHeader);
		appList.addFooterView(appFooter);
		beautyList.addHeaderView(beautyHeader);
		beautyList.addFooterView(beautyFooter);
		
		
		codeAdapter= new CodeAdapter(getActivity());
		codeList.setAdapter(codeAdapter);
		
		pagerAdapter = new ArticleListAdapter(getActivity());
		pagerList.setAdapter(pagerAdapter);
		
		appAdapter = new AppRecommendAdapter(getActivity());
		appList.setAdapter(appAdapter);
		
		beautyAdapter = new BeautifulGirlAdapter(getActivity());
		beautyList.setAdapter(beautyAdapter);

		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(suggestWatcher);
		suggestAdapter = new SuggestAdapter(getActivity());
		// The suggestion adapter backs the autocomplete dropdown that setEmptyHint refills.
		searchInput.setAdapter(suggestAdapter);
		
		// 延迟弹出软键盘
		searchInput.postDelayed(new Runnable() {		
			// Runs 200 ms after setup; focus is requested before showSoftInput because the
			// keyboard is shown for the focused view.
			public void run() {
				InputMethodManager inputManager = (InputMethodManager) searchInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);						
				searchInput.requestFocus();
				inputManager.showSoftInput(searchInput, 0);				
			}
		}, 200);
	}
	
	/**
	 * Computes the text length after the pending edit as s.length() - count + after. For example,
	 * "ab" with both characters deleted gives 2 - 2 + 0 = 0, so the button hides; with one deleted
	 * it gives 1 and the button stays visible.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, final int count, final int after) {
			// When the current text is empty, any edit is an insertion, so the button is simply
			// shown.
			if(!TypeCheckUtils.isEmpty((Object)s.toString()))
			{
				searchButton.setVisibility(s.length() - count + after > 0 ? View.VISIBLE : View.GONE);
				// Called before the edit, so this stores the pre-edit trimmed text.
				keyword = searchInput.getText().toString().trim();
			}
			else{
				searchButton.setVisibility(View.VISIBLE);
			}
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};

}
