/*
 * Shows a paged result list for one search type taken from the fragment arguments: accounts
 * (TYPE_ACCOUNT) or articles (anything else). initViews picks the matching adapter and requests
 * page 0. Replies are routed by request id: page 0 replaces the list, later pages append, and
 * account pages first drop accounts whose wxuserid is already listed. pageIndex and searchWord are
 * shared by the search button, load-more and failure handling. Load-more is switched off once the
 * list holds at least the reply's total. Typing also fires suggestion requests that fill the
 * autocomplete dropdown.
 */
package com.bradavia.android.topnews.ui.frg;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.ArticleListAdapter;
import com.bradavia.android.topnews.adapter.CodeAdapter;
import com.bradavia.android.topnews.adapter.SuggestAdapter;
import com.bradavia.android.topnews.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.topnews.entity.resp.ArticleListRespEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.topnews.entity.resp.MicrnoResEntity;
import com.bradavia.android.topnews.entity.resp.SearchWordItemResEntity;
import com.bradavia.android.topnews.entity.resp.SearchWordResEntity;
import com.bradavia.android.topnews.helper.ArticleNavigator;
import com.bradavia.android.topnews.net.RequestBuilder;
import com.bradavia.android.topnews.net.requester.ArticleSearchRequester;
import com.bradavia.android.topnews.net.requester.MicrnoSearchRequester;
import com.bradavia.android.topnews.net.requester.SearchWordTipsRequester;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.widget.DeleteableAutoCompleteTextView;
import com.bradavia.android.topnews.widget.refresh.XListView;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 微信公众号更多搜索
 */
public class FindMicroNoSearchMoreFragment extends MultiStateFragment implements View.OnClickListener, AdapterView.OnItemClickListener, XListView.XListViewListener {

	// ========================views===============================
	DeleteableAutoCompleteTextView searchInput;
	/**
	 * Hidden when a search starts; inputWatcher toggles it as the text changes.
	 */
	Button searchButton;
	
	/**
	 * Handlers use this.resultList because their local result lists shadow this field.
	 */
	private XListView resultList;
	
	private TextView aboutText;
	
	// ========================adapter=============================
	private SuggestAdapter suggestAdapter;
	
	/**
	 * Only the adapter matching searchType is created, so the other stays null; every use is
	 * guarded by the searchType branch it belongs to.
	 */
	private CodeAdapter accountAdapter;
	private ArticleListAdapter articleAdapter;
	
	// ========================data=============================
	private int searchType;
	/**
	 * Starts as the word passed in the arguments and is replaced on each button search; paging
	 * always requests with it.
	 */
	private String searchWord;
	/**
	 * Zero-based page sent to the requesters; page 0 means the reply replaces the list.
	 */
	private int pageIndex;
	
	/**
	 * Read from the KEY_MICRONO_SEARCH_TYPE argument. A missing key reads as 0, which does not
	 * equal TYPE_ACCOUNT, so the screen runs in article mode.
	 */
	public static final int TYPE_ACCOUNT = 1;
	public static final int TYPE_ARTICLE = 2;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be set before creation, or this line throws.
		searchType = getArguments().getInt("KEY_MICRONO_SEARCH_TYPE");
		searchWord = getArguments().getString("KEY_MICRONO_SEARCH_WORD");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Only the article list is redrawn on resume; it is null in account mode.
		if (TypeCheckUtils.isNotNull(articleAdapter))
		{
			articleAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public View createContentView(LayoutInflater inflater) {
		
		return inflater.inflate(R.layout.frg_find_microno_search_more, null, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// No separate load step is needed, because initViews sends the first page request itself.
		initViews(view);
	}

	//返回view 在title下方
	@Override
	protected int getAboveContentId() {
		return R.id.rel_title_bar;
	}

	@Override
	public void onClick(View v) {
		// The back button closes the activity; the search button runs a fresh search.
		switch (v.getId()) {
		case R.id.imb_find_back:
			finishActivity();
			break;
		case R.id.btn_find_search:
			bindErrorClick();
			break;
		default:
			break;
		}
	}

	/**
	 * Empty, so a reload does nothing on this screen; new searches go through the search button.
	 */
	@Override
	public void reloadContent() {
		
	}
	
	@Override
	public boolean onTaskResult(int reqId, String result, Object... params) {
		// Routes replies by request id and always reports them as handled.
		super.onTaskResult(reqId, result, params);
		switch (reqId) {
			case 1007:
				handleArticles(result);
				break;
			case 1102:
				handleAccounts(result);
				break;
			case 1301:
				setEmptyHint(result);
				break;
			default:
				break;
		}
		return true;
	}
	
	@Override
	public boolean onRequestFailed(int currentTaskId, String result, VolleyError error, Object... params) {
		// With nothing loaded, the whole screen shows the error state. Otherwise it toasts and
		// steps pageIndex back, assuming 20 per page. For example, 40 items loaded gives 40 / 20 -
		// 1 = 1, so the next load-more asks for page 2 again.
		if (searchType == TYPE_ACCOUNT) {
			if (accountAdapter.getCount() == 0) {
				showError();
			} else {
				ToastUtils.show(R.string.label_network_break);
				pageIndex = accountAdapter.getCount() / 20 - 1;
				resultList.stopLoadMore();
			}
		} else {
			if (articleAdapter.getCount() == 0) {
				showError();
			} else {
				ToastUtils.show(R.string.label_network_break);
				pageIndex = articleAdapter.getCount() / 20 - 1;
				resultList.stopLoadMore();
			}
		}

		return super.onRequestFailed(currentTaskId, result, error, params);
	}

	/**
	 * Replaces the suggestion dropdown items; a null, failed or empty reply keeps the old ones.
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
	
	// =========================================tools=============================================
	private void bindErrorClick() {
		
		// Blank input only shows a toast. Otherwise it resets to page 0, makes the keyword the new
		// searchWord, shows loading, clears the current mode's adapter and requests page 0.
		DeviceIdUtils.hideSoftInput(searchInput);
		
		String keyword = searchInput.getText().toString().trim();
		if (TypeCheckUtils.isEmpty((Object) keyword)) {
			ToastUtils.show("请输入搜索内容");
		} else {
			searchButton.setVisibility(View.GONE);
			pageIndex = 0;
			// Later load-more pages use this new word instead of the original argument.
			searchWord = keyword;
			showLoading();
			if (searchType == TYPE_ACCOUNT) {
				requestAccounts(keyword);
				accountAdapter.clearData();
				accountAdapter.notifyDataSetChanged();
			} else {
				articleAdapter.clearData();
				articleAdapter.notifyDataSetChanged();
				setErrorHint(keyword);
			}
		}
	}

	/**
	 * Requests page pageIndex of the article search for keyword.
	 */
	private void setErrorHint(String keyword) {
		
		new RequestBuilder().setRequester(new ArticleSearchRequester(keyword, pageIndex)).setListener(this).execute();
	}

	/**
	 * Requests page pageIndex of the account search for keyword.
	 */
	private void requestAccounts(String keyword) {
		
		new RequestBuilder().setRequester(new MicrnoSearchRequester(keyword, pageIndex)).setListener(this).execute();
	}
	
	private void initViews(View view) {
		view.findViewById(R.id.imb_find_back).setOnClickListener(this);
		searchButton = (Button) view.findViewById(R.id.btn_find_search);
		searchInput = (DeleteableAutoCompleteTextView) view.findViewById(R.id.edt_find_search);
		
		resultList = (XListView) view.findViewById(R.id.lv_find_microno_search_more);
		// Pull-to-refresh is turned off; this fragment is still registered as the list's load
		// listener.
		resultList.setPullRefreshEnable(false);	
		resultList.setXListViewListener(this);
		
		aboutText = (TextView) view.findViewById(R.id.txv_find_search_about);
		
		searchInput.addTextChangedListener(suggestWatcher);
		searchInput.addTextChangedListener(inputWatcher);
		
		// Only account mode registers the item listener, which is what keeps onItemClick from
		// touching a null accountAdapter.
		if (searchType == TYPE_ACCOUNT) {
			aboutText.setText("相关公众号");
			resultList.setOnItemClickListener(this);
			accountAdapter = new CodeAdapter(getActivity());
			resultList.setAdapter(accountAdapter);
			requestAccounts(searchWord);
		} else {
			aboutText.setText("相关文章");
			articleAdapter = new ArticleListAdapter(getActivity());
			resultList.setAdapter(articleAdapter);
			setErrorHint(searchWord);
		}
		
		searchButton.setOnClickListener(this);
		suggestAdapter = new SuggestAdapter(getActivity());
		searchInput.setAdapter(suggestAdapter);
	}

	/**
	 * Same post-edit length rule as the main search screen: length - removed + inserted > 0 shows
	 * the button.
	 */
	private TextWatcher inputWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, final int count, final int after) {
			if(!TypeCheckUtils.isEmpty((Object)s.toString()))
			{
				searchButton.setVisibility(s.length() - count + after > 0 ? View.VISIBLE : View.GONE);
			}
			else{
				searchButton.setVisibility(View.VISIBLE);
			}
			
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	};
	
	/**
	 * Sends a suggestion request for each edit that leaves non-blank trimmed text.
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
			String keyword = searchInput.getText().toString().trim();
			if (TypeCheckUtils.isEmpty((Object) keyword)) {
				return;
			}
			new RequestBuilder().setRequester(new SearchWordTipsRequester(keyword)).setListener(FindMicroNoSearchMoreFragment.this).execute();
		}
	};

	//当下拉刷新时调用
	@Override
	public void onRefresh() {
		// Paging uses searchWord, which holds the argument word or the last searched keyword.
		pageIndex = 0;
		// With pageIndex back at 0, the reply clears and refills the list.
		if (searchType == TYPE_ACCOUNT) {
			requestAccounts(searchWord);
		} else {
			setErrorHint(searchWord);
		}
	}

	//当上拉加载时调用
	@Override
	public void onLoadMore() {
		// Incremented before the request; a failed request steps it back in onRequestFailed.
		pageIndex++;
		if (searchType == TYPE_ACCOUNT) {
			requestAccounts(searchWord);
		} else {
			setErrorHint(searchWord);
		}
	}
	/**
	 * Adds an article page, then turns load-more off once the list holds at least the reply's
	 * total. An empty page switches the whole screen to the empty state, even after earlier pages.
	 */
	private void handleArticles(String result)
	{
		int total = 0;
		Type type = new TypeToken<ArticleListRespEntity>() {}.getType();
		String json = result;
		ArticleListRespEntity entity = (ArticleListRespEntity) JsonUtils.fromJson(json, type);
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			List<ArticleItemContaierRespEntity> resultList = entity.getData();
			total = entity.getTotal();
			if (TypeCheckUtils.isEmpty(resultList)) {
				// 如果都为空 则显示empty
				showEmpty();
			} else {

				showContent();

				// Page 0 replaces the list; any later page appends to it.
				if(pageIndex==0){
					articleAdapter.clearData();
					articleAdapter.addData(resultList);
				}
				else{
					articleAdapter.addData(resultList);
				}

				// Ends both refresh and load-more indicators after each non-empty page.
				this.resultList.stopRefresh();
				this.resultList.stopLoadMore();

				// Example: total 45, with pages of 20, 20 and 5 loaded, gives 45 >= 45, so
				// load-more is disabled and the last-page toast is shown.
				boolean isLastPage = (articleAdapter.getDataList().size()>=total);

				this.resultList.setPullLoadEnable(!isLastPage);

				if (isLastPage) {

					ToastUtils.show(R.string.label_last_page);
				}
			}
		}
	}
	
	/**
	 * Same paging as handleArticles, plus duplicate removal on later pages; no last-page toast.
	 */
	private void handleAccounts(String result)
	{
		Type type = new TypeToken<MicrnoResEntity>() {}.getType();
		String json = result;
		MicrnoResEntity entity = (MicrnoResEntity) JsonUtils.fromJson(json, type);
		if (TypeCheckUtils.isNotNull(entity) && entity.getSuccess()) {
			List<MicrnoItemResEntity> resultList = entity.getData();
			int total = entity.getTotal();
			if (TypeCheckUtils.isEmpty(resultList)) {
				// 如果都为空 则显示empty
				showEmpty();
			} else {
				
				showContent();

				if(pageIndex==0){
					accountAdapter.clearData();
					accountAdapter.addData(resultList);
				}
				else{
					// 去掉已在列表中的公众号
					try {
						// For each new account, scans a copy of the current list for a matching
						// wxuserid (compared with ==) and collects the first match.
						List<MicrnoItemResEntity> tempList2 = new LinkedList<>(accountAdapter.getDataList());
						List<MicrnoItemResEntity> willDeleted = new ArrayList<>();
						for(MicrnoItemResEntity s : resultList){
							for(MicrnoItemResEntity ss : tempList2){
								if(ss.getWxuserid()==s.getWxuserid()){
									willDeleted.add(s);
									break;
								}
							}
						}

						// Removes the collected duplicates only after the scan, so resultList is
						// not changed while it is being iterated.
						for(MicrnoItemResEntity ss : willDeleted){
							resultList.remove(ss);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// Example: a page of 20 with 3 already-listed accounts appends 17.
					accountAdapter.addData(resultList);
				}
				
				this.resultList.stopRefresh();
				this.resultList.stopLoadMore();

				// Compares the list size with the reply's total; skipped duplicates keep the size
				// below what was received.
				boolean isLastPage = (accountAdapter.getDataList().size()>=total);

				this.resultList.setPullLoadEnable(!isLastPage);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Subtracts one from the list position before the adapter lookup and opens the account by
		// its wxuserid only when an item is found.
		MicrnoItemResEntity accountItem = accountAdapter.getItem(position - 1);
		if (TypeCheckUtils.isNotNull(accountItem)) {

			ArticleNavigator.openMicroNo(getActivity(), accountItem.getWxuserid());
		}
	}
}
