/*
 * Shows paged search results for either public accounts (type 1) or articles (type 2), with the
 * type and the starting keyword read once from the fragment arguments in onCreate. initViews
 * builds the list with the adapter for that type and sends the first request at loadOffset 0.
 * onRequestSuccess routes each response by request code to the article, account or suggestion
 * handler. loadOffset is the shared paging state: submitSearch resets it to 0, the result handlers
 * replace rows when it is 0 and append otherwise, and onRequestError rewinds it after a failed
 * later page. Two text watchers and a load-more listener are built with a reference to this
 * fragment, whose package-visible fields and request methods are open to them.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.ArticleListAdapter3;
import com.bradavia.android.weixin.adapter.SearchMicrnoAdapter;
import com.bradavia.android.weixin.adapter.SearchWordAdapter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ArticleSearchRequest;
import com.bradavia.android.weixin.request.api.MicrnoSearchRequest;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.entity.resp.SearchWordItemResEntity;
import com.bradavia.android.weixin.entity.resp.SearchWordResEntity;
import com.bradavia.android.weixin.helper.PageRouter;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.DeleteableAutoCompleteTextView;
import com.bradavia.android.weixin.widget.LoadMoreListView;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FindMicroNoSearchMoreFragment extends MultiStateFragment implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	/** 公众号搜索 */
	public static final int					SEARCH_TYPE_MICRONO	= 1;
	/** 文章搜索 */
	public static final int					SEARCH_TYPE_ARTICLE	= 2;
	/**
	 * Hidden as soon as a keyword search is submitted.
	 */
	Button									searchButton;
	DeleteableAutoCompleteTextView			searchEdit;
	private LoadMoreListView				resultList;
	private TextView						aboutText;
	private SearchWordAdapter				suggestAdapter;
	private SearchMicrnoAdapter				micronoAdapter;
	private ArticleListAdapter3				articleAdapter;
	/**
	 * Starts as the keyword from the arguments, is replaced by each submitted keyword, and is
	 * shown as the input hint.
	 */
	String									searchWord;

	/** 搜索类型 */
	int										searchType;

	/**
	 * Paging position sent with every search request; 0 means the first page, which tells the
	 * result handlers to replace rows instead of appending them.
	 */
	int										loadOffset;

	/** 输入框监听 */
	private TextWatcher						searchTextWatcher	= new FindMicroNoSearchMoreQueryWatcher(this);
	private TextWatcher						suggestTextWatcher	= new FindMicroNoSearchMoreTextWatcher(this);
	/** 列表加载更多 */
	private LoadMoreListView.OnLoadMoreListener	loadMoreListener	= new FindMicroNoSearchMoreLoadMoreListener(this);


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments are read without a null check, so this fragment needs a Bundle. A missing
		// type key yields 0, which takes the article branches, because most branches test only for
		// SEARCH_TYPE_MICRONO.
		searchType = getArguments().getInt("KEY_MICRONO_SEARCH_TYPE");
		searchWord = getArguments().getString("KEY_MICRONO_SEARCH_WORD");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only the article adapter is refreshed on resume; it stays null until initViews runs for
		// an article search.
		if (ObjectUtils.isNotNull(articleAdapter)) {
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
		initViews(view);
	}

	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// Relies on getView() and on searchEdit, aboutText and resultList set in initViews, so
		// calling it before the view exists throws NullPointerException.
		this.getView().findViewById(R.id.rel_title_bar)
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title_bar_normal));
		((ImageButton) getView().findViewById(R.id.imb_find_back))
				.setImageResource(R.drawable.ic_back);
		((Button) getView().findViewById(R.id.btn_find_search))
				.setTextColor(getResources().getColor(android.R.color.white));
		searchEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_search_input));
		searchEdit.setTextColor(getResources().getColor(R.color.txt_article_item_title));
		searchEdit.setHintTextColor(getResources().getColor(R.color.text_green_light));
		searchEdit.setCompoundDrawables(getResources().getDrawable(R.drawable.ic_edt_search),
				null, getResources().getDrawable(R.drawable.ic_delete), null);
		aboutText.setTextColor(getResources().getColor(R.color.txt_article_item_title));
		aboutText.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		resultList.setBackgroundColor(getResources().getColor(R.color.bg_gray_light));
		getView().findViewById(R.id.view_horizontal_line)
				.setBackgroundResource(R.drawable.ic_divider_light);
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		this.getView().findViewById(R.id.rel_title_bar)
				.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_title_bar_normal_night));
		((ImageButton) getView().findViewById(R.id.imb_find_back))
				.setImageResource(R.drawable.ic_back_night);
		((Button) getView().findViewById(R.id.btn_find_search)).setTextColor(getResources().getColor(R.color.text_title_bar_night));
		searchEdit.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_search_input_night));
		searchEdit.setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
		searchEdit.setHintTextColor(getResources().getColor(R.color.text_green_light_night));
		searchEdit.setCompoundDrawables(getResources().getDrawable(R.drawable.ic_edt_search_night),
				null, getResources().getDrawable(R.drawable.ic_delete_night), null);
		aboutText.setTextColor(getResources().getColor(R.color.txt_article_item_title_night));
		aboutText.setBackgroundResource(R.drawable.bg_gray_night);
		resultList.setBackgroundResource(R.drawable.bg_list_view_night);
		getView().findViewById(R.id.view_horizontal_line)
				.setBackgroundResource(R.drawable.ic_divider_dark);
	}

	@Override
	protected int getAboveContentId() {
		return R.id.rel_title_bar;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imb_find_back:
			goBack();
			break;
		case R.id.btn_find_search:
			submitSearch();
			break;
		}
	}

	@Override
	public void reloadContent() {
	}

	@Override
	public boolean onRequestSuccess(int reqType, String response, Object... exArgs) {
		// Responses that arrive after the page is inactive are dropped but still reported as
		// handled. Codes 1007, 1102 and 1301 go to the article, account and suggestion handlers;
		// any other code is ignored.
		if (isPageActive()) {
			super.onRequestSuccess(reqType, response, exArgs);
			switch (reqType) {
			case 1007:
				handleArticleResult(response);
				break;
			case 1102:
				handleMicronoResult(response);
				break;
			case 1301:
				handleSuggestResult(response);
				break;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public boolean onRequestError(int reqType, String response, VolleyError error, Object... args) {
		// While the page is inactive nothing is touched and true is returned without calling
		// super; otherwise the base class decides the result.
		boolean ret = true;
		if (isPageActive()) {
			if (searchType == SEARCH_TYPE_MICRONO) {
				// With no rows yet the whole page switches to the error state. With rows already
				// shown, the failure belongs to a later page, so the rows stay and only a toast
				// appears.
				if (micronoAdapter.getCount() == 0) {
					showError();
				} else {
					ToastUtils.show(R.string.label_network_break);
					// Rewinds loadOffset to the last page the current rows fill, counting 20 rows
					// per page: with 40 rows it becomes 40 / 20 - 1 = 1.
					loadOffset = (micronoAdapter.getCount()) / 20 - 1;
					resultList.stopLoadMore();
				}
			} else {//article
				if (articleAdapter.getCount() == 0) {
					showError();
				} else {
					ToastUtils.show(R.string.label_network_break);
					loadOffset = (articleAdapter.getCount()) / 20 - 1;
					resultList.stopLoadMore();
				}
			}
			ret = super.onRequestError(reqType, response, error, args);
		}
		return ret;
	}

	private void handleSuggestResult(String response) {
		// The parse Type comes from the helper built with this fragment; a null or unsuccessful
		// response leaves the suggestions unchanged.
		SearchWordResEntity searchWordResEntity = JsonUtils.fromJson(response,
				new FindMicroNoSearchMoreWordResponseHandler(this).getType());
		if (ObjectUtils.isNotNull(searchWordResEntity)) {
			boolean isSuccessful = searchWordResEntity.getSuccess();
			if (isSuccessful) {
				List<SearchWordItemResEntity> data = searchWordResEntity.getData();
				// An empty word list also keeps the previous suggestions; otherwise the old ones
				// are cleared before the new entities are added.
				if (!ObjectUtils.isEmpty(data)) {
					String[] values = new String[data.size()];
					for (int i = 0; i < data.size(); i++) {
						SearchWordItemResEntity word = data.get(i);
						values[i] = word.getWord();
					}
					suggestAdapter.clearItems();
					suggestAdapter.appendAll(data);
				}
			}
		}
	}

	private void submitSearch() {
		// hide input method
		AppVersionUtils.hideSoftInput(searchEdit);
		String keyword = searchEdit.getText().toString().trim();
		// Input made only of whitespace is empty after trim, so it only produces a toast: no
		// request is sent and no state changes.
		if (ObjectUtils.isEmpty(keyword)) {
			ToastUtils.show("请输入搜索内容");
			return;
		}

		searchWord = keyword;
		searchButton.setVisibility(View.GONE);
		// A new keyword always starts from the first page, so the next result replaces the
		// existing rows.
		loadOffset = 0;
		showLoading();
		if (searchType == SEARCH_TYPE_MICRONO) {
			requestMicronoSearch(keyword);
		} else {
			// Article rows are cleared at once, while account rows stay visible until the first
			// page arrives and handleMicronoResult replaces them.
			articleAdapter.clearItems();
			articleAdapter.notifyDataSetChanged();
			requestArticleSearch(keyword);
		}
	}

	/**
	 * Sends the current loadOffset, so callers set it first; this fragment is the listener, so the
	 * reply comes back through onRequestSuccess or onRequestError.
	 */
	final void requestArticleSearch(String keywords) {
		new RequestBuilder().setRequest(new ArticleSearchRequest(keywords, loadOffset)).setListener(this).execute();
	}

	final void requestMicronoSearch(String keyword) {
		new RequestBuilder().setRequest(new MicrnoSearchRequest(keyword, loadOffset)).setListener(this).execute();
	}

	private void initViews(View contentView) {
		contentView.findViewById(R.id.imb_find_back).setOnClickListener(this);
		searchButton = (Button) contentView.findViewById(R.id.btn_find_search);
		searchEdit = (DeleteableAutoCompleteTextView) contentView.findViewById(R.id.edt_find_search);
		resultList = (LoadMoreListView) contentView.findViewById(R.id.lv_find_microno_search_more);
		// The empty header shifts adapter positions by one, which is why onItemClick reads
		// position - 1.
		resultList.addEmptyHeader();
		int listPadding = (int) getResources().getDimension(R.dimen.article_list_padding);
		int listDivider = (int) getResources().getDimension(R.dimen.article_list_divider);
		resultList.setPadding(listPadding, 0, listPadding, 0);
		// Only the article list drops its divider drawable and uses the article divider height as
		// spacing between rows.
		if (searchType == SEARCH_TYPE_ARTICLE) {
			resultList.setDivider(null);
			resultList.setDividerHeight(listDivider);
		}
		resultList.setLoadMoreListener(loadMoreListener);
		aboutText = (TextView) contentView.findViewById(R.id.txv_find_search_about);
		searchEdit.addTextChangedListener(suggestTextWatcher);
		searchEdit.addTextChangedListener(searchTextWatcher);
		// The incoming keyword becomes the hint, not the text, so the field starts empty; pressing
		// search on untouched input shows the empty-input toast.
		if (ObjectUtils.isNotEmpty(searchWord)) {
			searchEdit.setHint(searchWord);
		}

		searchEdit.dismissDropDown();

		// Each adapter is assigned before its first request, so the handler for the active type
		// finds it set; only account rows get a click listener.
		if (searchType == SEARCH_TYPE_MICRONO) {
			aboutText.setText("相关公众号");
			resultList.setOnItemClickListener(this);
			micronoAdapter = new SearchMicrnoAdapter(getActivity());
			resultList.setAdapter(micronoAdapter);
			requestMicronoSearch(searchWord);
		} else {
			aboutText.setText("相关文章");
			articleAdapter = new ArticleListAdapter3(getActivity());
			resultList.setAdapter(articleAdapter);
			requestArticleSearch(searchWord);
		}

		searchButton.setOnClickListener(this);
		suggestAdapter = new SearchWordAdapter(getActivity());
		searchEdit.setAdapter(suggestAdapter);
	}

	@SuppressWarnings("unchecked")
	private void handleArticleResult(String response) {
		ArticleListRespEntity articleListRespEntity = JsonUtils.fromJson(response,
				new FindMicroNoSearchMoreArticleResponseHandler(this).getType());
		if (ObjectUtils.isNotNull(articleListRespEntity)) {
			boolean isSuccessful = articleListRespEntity.getSuccess();
			if (isSuccessful) {
				List<ArticleItemContaierRespEntity> data = articleListRespEntity.getData();
				int totalNum = articleListRespEntity.getTotal();
				// An empty page goes to handleEmptyPage, which separates an empty first page from
				// the end of paging.
				if (ObjectUtils.isEmpty(data)) {// 无数据
					handleEmptyPage();
				} else {
					showContent();
					// Offset 0 means a new search, so old rows are dropped before the first page
					// is added.
					if (loadOffset == 0) {
						articleAdapter.clearItems();
						articleAdapter.appendAll(data);
					} else {
						articleAdapter.appendAll(data);
					}
					resultList.stopLoadMore();

					// The server total bounds paging. For example, with a total of 45 and pages of
					// 20, 20 and 5 rows, the third page gives 45 >= 45, which turns off load-more
					// and shows the last-page toast.
					boolean isLastPage = articleAdapter.getItems().size() >= totalNum;
					resultList.setPullLoadEnable(!isLastPage);
					if (isLastPage) {
						ToastUtils.show(R.string.label_last_page);
					}
				}
			}
		}
	}

	/** An empty first page shows the empty state; an empty later page ends paging. */
	private void handleEmptyPage() {
		if (loadOffset == 0) {
			showEmpty();
		} else {
			resultList.stopLoadMore();
			resultList.setPullLoadEnable(false);
		}
	}

	@SuppressWarnings("unchecked")
	private void handleMicronoResult(String response) {
		MicrnoResEntity microResEntity = JsonUtils.fromJson(response,
				new FindMicroNoSearchMoreMicrnoResponseHandler(this).getType());
		if (ObjectUtils.isNotNull(microResEntity)) {
			boolean isSuccessful = microResEntity.getSuccess();
			if (isSuccessful) {
				List<MicrnoItemResEntity> data = microResEntity.getData();
				int totalNum = microResEntity.getTotal();
				if (ObjectUtils.isEmpty(data)) {
					handleEmptyPage();
				} else {
					showContent();
					if (loadOffset == 0) {
						micronoAdapter.clearItems();
						micronoAdapter.appendAll(data);
					} else {
						// Drops incoming accounts whose wxuserid matches one already listed, so an
						// overlapping page adds no repeated rows. Matches are collected first and
						// removed from data after the scan. If anything throws, the error is
						// printed and data is appended with whatever removals were done before the
						// failure.
						try {
							List<MicrnoItemResEntity> tmpDatas = new LinkedList<MicrnoItemResEntity>(micronoAdapter.getItems());
							List<MicrnoItemResEntity> duplicateDatas = new ArrayList<MicrnoItemResEntity>();
							for (MicrnoItemResEntity addMicroo : data) {
								for (MicrnoItemResEntity originalMicroo : tmpDatas) {
									if (originalMicroo.getWxuserid() == addMicroo.getWxuserid()) {
										duplicateDatas.add(addMicroo);
										break;
									}
								}
							}
							for (MicrnoItemResEntity duplicate : duplicateDatas) {
								data.remove(duplicate);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						micronoAdapter.appendAll(data);
					}
					resultList.stopLoadMore();
					// Counts the rows left after de-duplication against the server total; unlike
					// the article path, reaching the end shows no toast.
					boolean isLastPage = micronoAdapter.getItems().size() >= totalNum;
					resultList.setPullLoadEnable(!isLastPage);
				}
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position - 1 skips the empty header. This listener is registered only for account
		// searches, so micronoAdapter is set here.
		MicrnoItemResEntity micro = micronoAdapter.getItem(position - 1);
		if (ObjectUtils.isNotNull(micro)) {
			PageRouter.openMicrnoDetail(getActivity(), micro.getWxuserid());
		}
	}

}
