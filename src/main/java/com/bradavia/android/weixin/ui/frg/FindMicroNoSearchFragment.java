/*
 * Runs a keyword search screen that shows three short result lists (micrno entries, articles and
 * recommended apps) in one scroll view, plus an autocomplete drop-down of suggested words.
 * submitSearch fires the article and micrno requests together, and adds the app request only when
 * the keyword mentions WeChat. Each reply comes back through onRequestSuccess, which passes it to
 * a handler that fills one adapter with at most three items and toggles that list's visibility.
 * requestCount, shared by the handlers, tallies the article and micrno replies so the "nothing
 * found" tip is decided only once both have arrived. initViews must run before any search or skin
 * change, because it creates every view reference and adapter they use.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.AppRecommendAdapter;
import com.bradavia.android.weixin.adapter.ArticleListAdapter3;
import com.bradavia.android.weixin.adapter.SearchMicrnoAdapter;
import com.bradavia.android.weixin.adapter.SearchWordAdapter;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.api.ArticleSearchRequest;
import com.bradavia.android.weixin.api.request.AppRecommendRequest;
import com.bradavia.android.weixin.request.api.MicrnoSearchRequest;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.AppRecommendItemResEntity;
import com.bradavia.android.weixin.entity.resp.AppRecommendResEntity;
import com.bradavia.android.weixin.entity.resp.ArticleItemContaierRespEntity;
import com.bradavia.android.weixin.entity.resp.ArticleListRespEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.bradavia.android.weixin.entity.resp.SearchWordItemResEntity;
import com.bradavia.android.weixin.entity.resp.SearchWordResEntity;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.bradavia.android.weixin.widget.DeleteableAutoCompleteTextView;
import com.bradavia.android.weixin.widget.UnScrollListView;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.ToastUtils;

import java.util.List;

/**
 * Implements View.OnClickListener so that one onClick serves both the back button and the search
 * button that initViews wires to this fragment.
 */
public class FindMicroNoSearchFragment extends MultiStateFragment implements
        View.OnClickListener {
    //region Fields
    private View[] headerFooterViews; //用于区别白天黑夜
    /**
     * Wraps the three result lists; it is scrolled to the top when results arrive and hidden when
     * both main searches come back empty.
     */
    private ScrollView scrollView;
    private UnScrollListView microNoCodeList;
    private UnScrollListView pagerList;
    private TextView tipsText, articlesTab, microTab;

    /**
     * Holds the typed keyword; when it is empty, submitSearch falls back to searchWord.
     */
    DeleteableAutoCompleteTextView searchInput;
    Button searchButton;
    UnScrollListView appList;

    private SearchWordAdapter searchWordAdapter;
    SearchMicrnoAdapter microNoCodeAdapter;
    private ArticleListAdapter3 articleAdapter;
    AppRecommendAdapter appAdapter;

    /**
     * Starts as the word passed in the arguments and is overwritten by each submitted keyword, so
     * reloadContent repeats the last search when the input has been cleared.
     */
    String searchWord;

    /**
     * Counts the article and micrno replies of the current search; submitSearch resets it to 0,
     * and the value 2 means both replies have been handled.
     */
    private int requestCount = 0;

    // @formatter:off
    private View.OnClickListener codeMoreClickListener = new FindMicroNoSearchWxCodeClickListener(
            FindMicroNoSearchFragment.this);
    /**
     * Each listener is built in a field initializer with a reference to this fragment; initViews
     * attaches them to the footers, the lists and the input.
     */
    private View.OnClickListener pagerMoreClickListener = new FindMicroNoSearchPagerClickListener(
            FindMicroNoSearchFragment.this);
    private View.OnClickListener appMoreClickListener = new FindMicroNoSearchTabClickListener(
            FindMicroNoSearchFragment.this);
    private AdapterView.OnItemClickListener codeItemClickListener = new FindMicroNoSearchUserItemClickListener(
            FindMicroNoSearchFragment.this);
    private AdapterView.OnItemClickListener appItemClickListener = new FindMicroNoSearchItemClickListener(
            FindMicroNoSearchFragment.this);
    /**
     * Both watchers are added to searchInput in initViews, with autoCompleteWatcher registered
     * first and inputWatcher registered later.
     */
    private TextWatcher inputWatcher = new FindMicroNoSearchQueryWatcher(
            FindMicroNoSearchFragment.this);
    private TextWatcher autoCompleteWatcher = new FindMicroNoSearchTextWatcher(
            FindMicroNoSearchFragment.this);
    // @formatter:on

    //endregion

    //region Public Methods

    @Override
    public void onPause() {
        // searchInput is only assigned in initViews, so the null check covers a pause before the
        // view was built.
        super.onPause();
        if (ObjectUtils.isNotNull(searchInput)) {
            AppVersionUtils.hideSoftInput(searchInput);
        }
    }

    @Override
    public View createContentView(final LayoutInflater inflater) {
        // Inflated without a parent and without attaching; the base class decides where the
        // content view goes.
        return inflater.inflate(R.layout.frg_find_microno_search, null, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        // showContent runs first so the page leaves its initial state even when no word is passed
        // in.
        super.onViewCreated(view, savedInstanceState);
        // parseArguments must run before the check below, since it is what fills searchWord from
        // the arguments.
        showContent();
        parseArguments();
        // Must run before submitSearch below, which reads searchInput and searchButton and hides
        // the button.
        initViews(view);

        // The input is left empty and only the hint shows the passed word, so
        // submitSearch falls back to searchWord and searches for it at once.
        if (ObjectUtils.isNotEmpty(searchWord)) {
            // The hint is the hint string, a colon, then the word; for a hint "Search" and word
            // "abc" the input shows "Search:abc".
            searchInput.setHint(getResources().getString(R.string.hint_find_search) + ":" + searchWord);
            submitSearch();
        }
    }

    @Override
    public void invokedDaySkin() {
        super.invokedDaySkin();

        // Uses getView, so it only works after onViewCreated; the title bar, back icon and search
        // button text switch to their day resources.
        this.getView().findViewById(R.id.rel_title_bar).setBackgroundResource(
                R.drawable.bg_title_bar_normal);
        ((ImageButton) this.getView().findViewById(R.id.imb_find_back)).setImageResource(R.drawable.ic_back);
        ((Button) this.getView().findViewById(R.id.btn_find_search)).setTextColor(this.getResources().getColor(
                android.R.color.white));

        this.searchInput.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_search_input));
        this.searchInput.setTextColor(this.getResources().getColor(R.color.txt_article_item_title));
        this.searchInput.setHintTextColor(this.getResources().getColor(R.color.text_green_light));
        this.searchInput.setCompoundDrawables(
                this.getResources().getDrawable(R.drawable.ic_edt_search), null,
                this.getResources().getDrawable(R.drawable.ic_delete), null);

        this.getView().findViewById(R.id.rel_find_search).setBackgroundColor(
                this.getResources().getColor(R.color.bg_gray_light));

        this.articlesTab.setTextColor(this.getResources().getColor(R.color.text_gray_dark));
        this.microTab.setTextColor(this.getResources().getColor(R.color.text_gray_dark));

        // Adapters are created in initViews; the guard skips any that do not exist yet, and
        // notifyDataSetChanged redraws rows so they pick up the new skin.
        if (ObjectUtils.isNotEmpty(this.searchWordAdapter)) {
            this.searchWordAdapter.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotEmpty(this.microNoCodeAdapter)) {
            this.microNoCodeAdapter.notifyDataSetChanged();

            // Half a density-independent pixel, truncated by the cast: density 2.0 gives 1 px,
            // while density 1.5 gives 0.75 which becomes 0.
            final int dividerHeight = (int) (0.5d * this.getResources().getDisplayMetrics().density);
            this.microNoCodeList.setDivider(this.getResources().getDrawable(
                    R.drawable.ic_divider_light));
            this.microNoCodeList.setDividerHeight(dividerHeight);
        }

        if (ObjectUtils.isNotEmpty(this.articleAdapter)) {
            this.articleAdapter.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotEmpty(this.appAdapter)) {
            this.appAdapter.notifyDataSetChanged();
        }

        // The array holds all twelve header and footer views and their text views; every element
        // gets the background, and the text views also get the text colour.
        if (ObjectUtils.isNotEmpty(headerFooterViews)) {
            for (int i = 0; i < headerFooterViews.length; i++) {
                View element = headerFooterViews[i];
                element.setBackgroundColor(this.getResources().getColor(R.color.bg_gray_light));
                if (element instanceof TextView) {
                    ((TextView) element).setTextColor(this.getResources().getColor(R.color.txt_article_item_title));
                }
            }
        }
    }

    @Override
    public void invokedNightSkin() {
        super.invokedNightSkin();
        // Mirrors invokedDaySkin with the night resources; both must change the same views or a
        // skin switch leaves some in the old look.
        this.getView().findViewById(R.id.rel_title_bar).setBackgroundResource(
                R.drawable.bg_title_bar_normal_night);
        ((ImageButton) this.getView().findViewById(R.id.imb_find_back)).setImageResource(R.drawable.ic_back_night);
        ((Button) this.getView().findViewById(R.id.btn_find_search)).setTextColor(this.getResources().getColor(
                R.color.text_title_bar_night));

        this.searchInput.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.bg_search_input_night));
        this.searchInput.setTextColor(this.getResources().getColor(R.color.txt_article_item_title_night));
        this.searchInput.setHintTextColor(this.getResources().getColor(R.color.text_green_light_night));
        this.searchInput.setCompoundDrawables(
                this.getResources().getDrawable(R.drawable.ic_edt_search_night), null,
                this.getResources().getDrawable(R.drawable.ic_delete_night), null);

        this.getView().findViewById(R.id.rel_find_search).setBackgroundResource(R.drawable.bg_gray_night);

        this.articlesTab.setTextColor(this.getResources().getColor(R.color.text_black_light));
        this.microTab.setTextColor(this.getResources().getColor(R.color.text_black_light));

        if (ObjectUtils.isNotEmpty(this.searchWordAdapter)) {
            this.searchWordAdapter.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotEmpty(this.microNoCodeAdapter)) {
            this.microNoCodeAdapter.notifyDataSetChanged();

            // Same truncated half-dp divider as the day skin, but drawn with the dark divider
            // drawable.
            final int dividerHeight = (int) (0.5d * this.getResources().getDisplayMetrics().density);
            this.microNoCodeList.setDivider(this.getResources().getDrawable(
                    R.drawable.ic_divider_dark));
            this.microNoCodeList.setDividerHeight(dividerHeight);
        }

        if (ObjectUtils.isNotEmpty(this.articleAdapter)) {
            this.articleAdapter.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotEmpty(this.appAdapter)) {
            this.appAdapter.notifyDataSetChanged();
        }

        if (ObjectUtils.isNotEmpty(headerFooterViews)) {
            for (int i = 0; i < headerFooterViews.length; i++) {
                View element = headerFooterViews[i];
                element.setBackgroundResource(R.drawable.bg_gray_night);
                if (element instanceof TextView) {
                    ((TextView) element).setTextColor(this.getResources().getColor(
                            R.color.txt_article_item_title_night));
                }
            }
        }
    }
    //endregion

    //region Override Methods
    @Override
    protected int getAboveContentId() {
        return R.id.rel_title_bar;
    }

    @Override
    public void reloadContent() {
        // Re-runs the search from the current input, or from searchWord if the input is empty.
        submitSearch();
    }

    //region Response Action
    @Override
    public boolean onRequestSuccess(int requestCode, String result, Object... params) {
        // Replies that arrive after the page is no longer active are dropped, and true is returned
        // without running the base handling.
        if (!isPageActive()) {
            return true;
        }
        super.onRequestSuccess(requestCode, result, params);

        // The request code picks the handler; a code not listed here is passed only to the base
        // class.
        switch (requestCode) {
            case 1301: {
                handleSearchWordResponse(result);
                break;
            }
            case 1007: {
                handleArticleResponse(result);
                break;
            }
            case 1102: {
                handleMicrnoResponse(result);
                break;
            }
            case 1302: {
                handleAppResponse(result);
                break;
            }
        }

        return true;
    }

    /**
     * 关键词处理
     */
    private void handleSearchWordResponse(String result) {
        // When both main replies of a search have been counted, the suggestion reply is dropped
        // and the counter returns to 0 instead of changing the drop-down.
        if (2 == requestCount) {
            requestCount = 0;
        } else {
            // Entity
            SearchWordResEntity searchList = JsonUtils.fromJson(result,
                    new FindMicroNoSearchWordResponseHandler(FindMicroNoSearchFragment.this).getType());
            // Parse failures or an unsuccessful reply leave the previous suggestions in place.
            if (ObjectUtils.isNotNull(searchList) && searchList.getSuccess()) {
                final List<SearchWordItemResEntity> searchWordList = searchList.getData();
                if (!ObjectUtils.isEmpty(searchWordList)) {
                    final String[] searchWords = new String[searchWordList.size()];
                    for (int i = 0; i < searchWordList.size(); i++) {
                        searchWords[i] = searchWordList.get(i).getWord();
                    }
                    // Clearing before appending replaces the drop-down items instead of adding to
                    // them; an empty list leaves the old items.
                    searchWordAdapter.clearItems();
                    searchWordAdapter.appendAll(searchWordList);
                }
            }
        }
    }

    /**
     * Article数据处理
     */
    private void handleArticleResponse(String result) {
        // Returning before the increment means a reply received while detached is not counted
        // toward the two expected replies.
        if (ObjectUtils.isNull(getActivity())) {
            return;
        }
        // Counted before parsing, so a failed or empty reply still moves the counter toward 2.
        requestCount++;
        // Entity
        final ArticleListRespEntity articleList = JsonUtils.fromJson(result,
                new FindMicroNoSearchArticleResponseHandler(FindMicroNoSearchFragment.this).getType());
        // Only a non-null, successful reply with a non-empty data list takes the display branch;
        // any other reply goes to the else branch below.
        if (ObjectUtils.isNotNull(articleList) && articleList.getSuccess()
                && ObjectUtils.isNotEmpty(articleList.getData())) {
            final List<ArticleItemContaierRespEntity> articles = articleList.getData();
            if (ObjectUtils.isEmpty(articles)) {
                // 未收到数据
                if (requestCount == 2) {
                    pagerList.setVisibility(View.GONE);
                    showEmptyWithHint(getString(R.string.hint_empty_search));
                } else {
                    pagerList.setVisibility(View.GONE);
                }
            } else {
                //显示列表
                pagerList.setVisibility(View.VISIBLE);

                // Showing the scroll view again undoes the empty-result state a previous search
                // may have left, and the tip and tabs are hidden.
                this.scrollView.setVisibility(View.VISIBLE);
                this.scrollView.scrollTo(0, 0);
                this.tipsText.setVisibility(View.GONE);
                this.microTab.setVisibility(View.GONE);
                this.articlesTab.setVisibility(View.GONE);

                showContent();
                articleAdapter.clearItems();
                // The highlight keyword is taken from the trimmed input text, not from searchWord.
                articleAdapter.setKeyword(searchInput.getText()
                        .toString()
                        .trim());
                // At most three articles are shown; a list of five becomes its first three through
                // subList, a view backed by the parsed list.
                articleAdapter.appendAll(articles.size() > 3 ? articles.subList(0, 3)
                        : articles);
            }
        } else {
            //不显示列表
            pagerList.setVisibility(View.GONE);
            // Whichever main reply arrives second decides the final state. For example, if the
            // article reply fails first (count 1) and the micrno reply then brings four items
            // (count 2), the micrno branch shows three of them.
            if (requestCount == 2) {
                // 当两者无数据时更新空状态
                if (articleAdapter.getCount() == 0
                        && microNoCodeAdapter.getCount() == 0) {
                    // Both adapters were cleared before the search, so a count of zero here means
                    // neither reply produced rows; the scroll view is replaced by the fixed tip
                    // text.
                    showContent();
                    this.scrollView.setVisibility(View.GONE);
                    this.microTab.setVisibility(View.GONE);
                    this.articlesTab.setVisibility(View.GONE);
                    this.tipsText.setVisibility(View.VISIBLE);
                    this.tipsText.setText("未找到相关内容，去“发现”看看吧");
                } else {
                    // At least one list has rows, so the page only needs to leave the loading
                    // state.
                    showContent();
                }
            }
        }
    }

    /**
     * Micrno数据处理
     */
    private void handleMicrnoResponse(String result) {
        // Same detach check as the article handler, so a reply that arrives while detached is not
        // counted.
        if (ObjectUtils.isNull(getActivity())) {
            return;
        }
        // Incremented before parsing, for the same reason as in the article handler.
        requestCount++;

        // Entity
        final MicrnoResEntity microNoList = JsonUtils.fromJson(result,
                new FindMicroNoSearchMicrnoResponseHandler(
                        FindMicroNoSearchFragment.this).getType());
        if (ObjectUtils.isNotNull(microNoList) && microNoList.getSuccess()
                && ObjectUtils.isNotEmpty(microNoList.getData())) {
            final List<MicrnoItemResEntity> microNos = microNoList.getData();
            if (ObjectUtils.isEmpty(microNos)) {

                if (requestCount == 2) {
                    // 未收到数据
                    microNoCodeList.setVisibility(View.GONE);
                    showEmptyWithHint(getString(R.string.hint_empty_search));
                } else {
                    microNoCodeList.setVisibility(View.GONE);
                }
                microNoCodeList.setVisibility(View.GONE);
                showEmptyWithHint(getString(R.string.hint_empty_search));
            } else {
                // Shows the micrno list and the scroll view, scrolls to the top, and hides the tip
                // and tabs, matching the article branch.
                showContent();
                microNoCodeList.setVisibility(View.VISIBLE);
                scrollView.setVisibility(View.VISIBLE);
                this.scrollView.scrollTo(0, 0);
                this.tipsText.setVisibility(View.GONE);
                this.microTab.setVisibility(View.GONE);
                this.articlesTab.setVisibility(View.GONE);

                microNoCodeAdapter.clearItems();
                // As for articles, the highlight keyword comes from the trimmed input text.
                microNoCodeAdapter.setKeyword(searchInput.getText()
                        .toString()
                        .trim());
                // Caps the shown entries at three, like the other two lists.
                microNoCodeAdapter.appendAll(microNos.size() > 3 ? microNos.subList(0,
                        3) : microNos);
            }
        } else {
            microNoCodeList.setVisibility(View.GONE);
            // Same second-reply check as in handleArticleResponse, so the empty tip appears
            // whichever reply finishes last.
            if (requestCount == 2) {
                // 当两者无数据时更新空状态
                if (articleAdapter.getCount() == 0
                        && microNoCodeAdapter.getCount() == 0) {
                    this.showContent();
                    this.scrollView.setVisibility(View.GONE);
                    this.microTab.setVisibility(View.GONE);
                    this.articlesTab.setVisibility(View.GONE);
                    this.tipsText.setVisibility(View.VISIBLE);
                    this.tipsText.setText("未找到相关内容，去“发现”看看吧");
                } else {
                    showContent();
                }
            }
        }
    }

    /**
     * Does not touch requestCount, so the app list never affects the empty-result decision.
     */
    private void handleAppResponse(String result) {

        if (ObjectUtils.isNull(getActivity())) {
            return;
        }
        // Entity
        AppRecommendResEntity appRecommend = JsonUtils.fromJson(result,
                new FindMicroNoSearchAppResponseHandler(FindMicroNoSearchFragment.this)
                        .getType());

        if (ObjectUtils.isNotNull(appRecommend) && appRecommend.getSuccess()) {
            List<AppRecommendItemResEntity> apps = appRecommend.getData();
            if (ObjectUtils.isEmpty(apps)) {
                appList.setVisibility(View.GONE);
            } else {
                appList.setVisibility(View.VISIBLE);
                // At most three apps are shown; replaceAll swaps out any earlier recommendations.
                appAdapter.replaceAll(apps.size() > 3 ? apps.subList(0, 3) : apps);
            }
        } else {
            appList.setVisibility(View.GONE);
        }
    }

    //endregion

    //region Error Action
    @Override
    public boolean onRequestError(int requestCode, String result, VolleyError error, Object... params) {

        // Failures after the page becomes inactive are ignored; otherwise any failed request code,
        // the app request included, switches the whole page to the error state.
        if (!isPageActive()) {
            return true;
        }
        showError();
        return super.onRequestError(requestCode, result, error, params);
    }
    //endregion
    //endregion

    //region Click Action
    @Override
    public void onClick(View v) {
        // The back button leaves the screen; the search button starts a new search.
        switch (v.getId()) {
            case R.id.imb_find_back:
                goBack();
                break;
            case R.id.btn_find_search: {
                // Closes the suggestion drop-down, then empties all three lists so the empty check
                // at count 2 only sees rows from the new search.
                searchInput.dismissDropDown();

                //清除列表
                appList.setVisibility(View.GONE);
                microNoCodeList.setVisibility(View.GONE);
                pagerList.setVisibility(View.GONE);
                articleAdapter.clearItems();
                articleAdapter.notifyDataSetChanged();
                microNoCodeAdapter.clearItems();
                microNoCodeAdapter.notifyDataSetChanged();
                appAdapter.clearItems();
                appAdapter.notifyDataSetChanged();
                submitSearch();
                break;
            }
        }
    }

    /**
     * 按输入内容（或传入的关键词）发起搜索请求
     */
    private void submitSearch() {
        // Resets the counter before any request is sent so the new replies count from zero.
        AppVersionUtils.hideSoftInput(searchInput);
        requestCount = 0;

        String keyword = searchInput.getText()
                .toString()
                .trim();

        // With an empty input, a passed-in word is used instead; with neither, a toast asks for
        // input and no request is sent.
        if (ObjectUtils.isEmpty(keyword)) {
            if (!ObjectUtils.isNotEmpty(searchWord)) {
                ToastUtils.show("请输入搜索内容");
                return;
            } else
                keyword = searchWord;
        }
        // Storing the keyword lets reloadContent repeat this search later.
        searchWord = keyword;
        searchButton.setVisibility(View.GONE);

        // The loading state stays until a handler calls showContent, showEmptyWithHint, or the
        // error path calls showError.
        showLoading();

        // The article and micrno requests are sent together with the same keyword and 0, and both
        // report back to this fragment.
        new RequestBuilder().setRequest(
                new ArticleSearchRequest(keyword, 0)).setListener(
                FindMicroNoSearchFragment.this).execute();

        new RequestBuilder().setRequest(new MicrnoSearchRequest(
                keyword, 0)).setListener(FindMicroNoSearchFragment.this).execute();

        // The app request is sent only for WeChat-related keywords; otherwise the app list stays
        // hidden.
        if (containsWechatKeyword(keyword))
            new RequestBuilder().setRequest(
                    new AppRecommendRequest(0, 1))
                    .setListener(FindMicroNoSearchFragment.this).execute();
        else
            appList.setVisibility(View.GONE);
    }

    /**
     * True when the keyword contains 微信, or contains "weixin" or "wechat" in any letter case;
     * "WeChat tips" is lowercased to "wechat tips" and matches, while an empty or null keyword
     * gives false.
     */
    private boolean containsWechatKeyword(String keyword) {

        boolean result = false;

        if (ObjectUtils.isEmpty(keyword))
            return result;

        if (keyword.contains("微信"))
            result = true;
        try {
            // Any exception from the lowercase check is logged and treated as no match.
            if (keyword.toLowerCase().contains("weixin"))
                result = true;
        } catch (Exception e1) {
            ErrorLogger.log(e1.toString());
        }
        try {
            if (keyword.toLowerCase().contains("wechat"))
                result = true;
        } catch (Exception e2) {
            ErrorLogger.log(e2.toString());
        }

        return result;
    }
    //endregion

    //region Private Methods
    private void parseArguments() {
        // Without arguments searchWord keeps its value; with arguments, a missing key sets it to
        // null.
        Bundle arguments = getArguments();
        if (!ObjectUtils.isNull(arguments)) {
            searchWord = arguments.getString("KEY_MICRONO_SEARCH_WORD");
        }
    }

    /**
     * Builds three header and footer pairs from the same two layouts, each with its own label
     * text, before it looks up the fragment's views.
     */
    private void initViews(final View contentView) {

        Resources res = getResources();
        View microNocodeHerderView = View.inflate(getActivity(), R.layout.item_find_search_header, null);
        View microNocodeFootView = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
        TextView microNocodeHeaderText = (TextView) microNocodeHerderView.findViewById(R.id.txv_find_search_header_text);
        TextView microNocodeFooterText = (TextView) microNocodeFootView.findViewById(R.id.txv_find_search_footer_text);
        microNocodeHeaderText.setText(res.getString(R.string.label_microno_search_code));
        microNocodeFooterText.setText(res.getString(R.string.label_microno_search_code_more));

        View articleHeaderView = View.inflate(getActivity(), R.layout.item_find_search_header, null);
        View articleFooterView = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
        TextView articleHeaderText = (TextView) articleHeaderView.findViewById(R.id.txv_find_search_header_text);
        TextView articleFooterText = (TextView) articleFooterView.findViewById(R.id.txv_find_search_footer_text);
        articleHeaderText.setText(res.getString(R.string.label_microno_search_pager));
        articleFooterText.setText(res.getString(R.string.label_microno_search_pager_more));

        View appHeaderView = View.inflate(getActivity(), R.layout.item_find_search_header, null);
        View appFooterView = View.inflate(getActivity(), R.layout.item_find_search_footer, null);
        TextView appHeaderText = (TextView) appHeaderView.findViewById(R.id.txv_find_search_header_text);
        TextView appFooterText = (TextView) appFooterView.findViewById(R.id.txv_find_search_footer_text);
        appHeaderText.setText(res.getString(R.string.label_microno_search_app));
        appFooterText.setText(res.getString(R.string.label_microno_search_app_more));

        // Collected so both skin methods can recolour every header, footer and label in a single
        // loop.
        headerFooterViews = new View[]{microNocodeHerderView, microNocodeFootView, microNocodeHeaderText,
                microNocodeFooterText, articleHeaderView, articleFooterView, articleHeaderText, articleFooterText,
                appHeaderView, appFooterView, appHeaderText, appFooterText};

        // The footer click listeners open the "more" views for each list; the micrno and article
        // footers use separate listeners.
        microNocodeFootView.setOnClickListener(codeMoreClickListener);
        articleFooterView.setOnClickListener(pagerMoreClickListener);
        appFooterView.setOnClickListener(appMoreClickListener);
        // Gives the article footer a minimum height of 100 dp; at density 3.0 that is 300 px.
        articleFooterView.setMinimumHeight((int) (100 * getResources().getDisplayMetrics().density));
        articleFooterText.setGravity(Gravity.TOP);

        contentView.findViewById(R.id.imb_find_back).setOnClickListener(this);
        searchButton = (Button) contentView.findViewById(R.id.btn_find_search);
        searchInput = (DeleteableAutoCompleteTextView) contentView.findViewById(R.id.edt_find_search);
        tipsText = (TextView) contentView.findViewById(R.id.txv_find_search_tips);
        articlesTab = (TextView) contentView.findViewById(R.id.imv_find_search_articles);
        microTab = (TextView) contentView.findViewById(R.id.imv_find_search_micro);

        scrollView = (ScrollView) contentView.findViewById(R.id.scv_search_content);

        microNoCodeList = (UnScrollListView) contentView.findViewById(R.id.lv_find_microno_search_code);
        pagerList = (UnScrollListView) contentView.findViewById(R.id.lv_find_microno_search_pager);
        appList = (UnScrollListView) contentView.findViewById(R.id.lv_find_microno_search_app);

        // Removing the list backgrounds lets the container background, set by the skin methods,
        // show through.
        this.appList.setBackgroundDrawable(null);
        this.microNoCodeList.setBackgroundDrawable(null);
        this.pagerList.setBackgroundDrawable(null);

        int padding = (int) getResources().getDimension(R.dimen.article_list_padding);
        int divider = (int) getResources().getDimension(R.dimen.article_list_divider);

        // The bottom padding is 0 so the article footer touches the end of the list.
        this.pagerList.setPadding(padding, padding, padding, 0);
        this.pagerList.setHeaderDividersEnabled(false);
        this.pagerList.setDivider(null);
        this.pagerList.setDividerHeight(divider);

        microNocodeHeaderText.setPadding(padding, padding, 0, padding);
        appHeaderView.setPadding(padding, padding, 0, padding);

        // The micrno and app lists get item click listeners; the article list gets none here.
        microNoCodeList.setOnItemClickListener(codeItemClickListener);
        appList.setOnItemClickListener(appItemClickListener);

        // Registered before inputWatcher, which is added later in this method.
        searchInput.addTextChangedListener(autoCompleteWatcher);
        searchInput.setDropDownBackgroundDrawable(null);
        // Multiplying by 0 gives an offset of 0 at any density.
        int verticalOffset = (int) (0 * getResources().getDisplayMetrics().density);
        searchInput.setDropDownVerticalOffset(verticalOffset);

        // Headers and footers are added before setAdapter, which older ListView versions require.
        microNoCodeList.addHeaderView(microNocodeHerderView);
        microNoCodeList.addFooterView(microNocodeFootView);
        pagerList.addHeaderView(articleHeaderView);
        pagerList.addFooterView(articleFooterView);
        appList.addHeaderView(appHeaderView);
        appList.addFooterView(appFooterView);

        // The three result adapters are created here; the response handlers and skin methods
        // depend on them existing.
        microNoCodeAdapter = new SearchMicrnoAdapter(getActivity());
        microNoCodeList.setAdapter(microNoCodeAdapter);

        articleAdapter = new ArticleListAdapter3(getActivity());
        pagerList.setAdapter(articleAdapter);

        appAdapter = new AppRecommendAdapter(getActivity());
        appList.setAdapter(appAdapter);

        searchButton.setOnClickListener(this);
        searchInput.addTextChangedListener(inputWatcher);

        // The suggestion adapter feeds the input's drop-down and is filled by
        // handleSearchWordResponse.
        searchWordAdapter = new SearchWordAdapter(getActivity());
        searchInput.setAdapter(searchWordAdapter);
    }

    //endregion
}
