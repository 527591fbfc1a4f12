/*
 * Shows a searchable city list grouped under first-letter section headers, with a pinned header,
 * an index bar, and a header view that holds the current city and a hot-city grid. loadCities
 * copies the cities from CityCache into allCities and starts CityGroupTask. That task sorts and
 * groups a list off the UI thread, then swaps the grouped list and section positions into the
 * fragment and rebuilds the list adapter. Search text goes through CityFilter, which matches
 * against allCities, hides the index bar while a keyword is present, and runs a new CityGroupTask
 * on the matches.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.CityListAdapter;
import com.bradavia.android.weixin.adapter.HotCityGridAdapter;
import com.bradavia.android.weixin.cache.CityCache;
import com.bradavia.android.weixin.entity.resp.CityItemRespEntity;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.widget.UnScrollGridView;
import com.bradavia.android.weixin.widget.listviewfilter.IndexBarView;
import com.bradavia.android.weixin.widget.listviewfilter.PinnedHeaderListView;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 城市选择
 * ClassName CitySelectFragment
 */
public class CitySelectFragment extends BaseFragment {
	/**
	 * Set in initViews and reused by each grouping run; setupListAdapter gives it a new adapter
	 * every time.
	 */
	PinnedHeaderListView	listView;
	private EditText		searchInput;
	private TextView		emptyView;

	/**
	 * The master copy that every search filters. It is filled once in loadCities and is reordered
	 * in place by the first grouping run, which sorts the list it receives.
	 */
	private ArrayList<CityItemRespEntity>	allCities			= new ArrayList<CityItemRespEntity>();
	/**
	 * Holds city rows with a synthetic header entry inserted before each new first letter.
	 * sectionPositions holds the indexes of those header entries. Both are replaced together in
	 * onPostExecute.
	 */
	private ArrayList<CityItemRespEntity>	displayCities;
	private ArrayList<Integer>				sectionPositions;
	private View							headerView;

	HotCityGridAdapter		hotCityAdapter;
	CityListAdapter		cityAdapter;

	// --------------------------------------------
	// 覆盖方法
	// --------------------------------------------
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 软键面板不遮挡输入框
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_city_select, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// 加载城市
		loadCities();
	}

	// --------------------------------------------
	// 初始化方法
	// --------------------------------------------
	private void initViews(View view) {
		// 城市
		listView = (PinnedHeaderListView) view
				.findViewById(R.id.lsv_city_select);
		// 搜索框
		searchInput = (EditText) view.findViewById(R.id.edt_city_search);
		// 空数据
		emptyView = (TextView) view.findViewById(R.id.txv_city_select_empty);

		// 添加头
		headerView = createHeaderView();
		listView.addHeaderView(headerView);

		// 绑定title
		CityItemRespEntity cityBean = CityCache.getInstance().getCurrentCity();
		if (TypeCheckUtils.isNull(cityBean)) {
			((TextView) view.findViewById(R.id.txv_back_title))
					.setText(R.string.title_select_city);
		} else {
			((TextView) view.findViewById(R.id.txv_back_title))
					.setText(getString(R.string.title_current_city,
							cityBean.getName()));
		}
		view.findViewById(R.id.imb_back).setOnClickListener(headerClickListener);
		// 表项目单击
		listView.setOnItemClickListener(itemClickListener);
		// 表项目监听
		searchInput.addTextChangedListener(searchWatcher);
	}

	/**
	 * 加载城市
	 */
	private void loadCities() {
		// Empty lists are installed before the first grouping completes, so the fields are not
		// null while the task runs.
		this.displayCities = new ArrayList<CityItemRespEntity>();
		this.sectionPositions = new ArrayList<Integer>();

		// If the cache is empty, allCities stays empty and the task leads to the empty state.
		List<CityItemRespEntity> cities = CityCache.getInstance().getCities();
		if (TypeCheckUtils.isNotEmpty(cities)) {
			allCities.addAll(cities);
		}
		// An empty keyword makes showResultState show the current-city and hot-city rows.
		new CityGroupTask("").execute(allCities);
	}

	/**
	 * 分组任务
	 */
	private class CityGroupTask extends AsyncTask<ArrayList<CityItemRespEntity>, Void, Void> {
		/**
		 * The search text that produced this run. showResultState uses it to choose which header
		 * rows to show.
		 */
		private String keyword;
		private ArrayList<CityItemRespEntity> groupedCities = new ArrayList<CityItemRespEntity>();
		private ArrayList<Integer> groupedPositions = new ArrayList<Integer>();

		public CityGroupTask(String keyword) {
			this.keyword = keyword;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(ArrayList<CityItemRespEntity>... arg) {
			// Each task groups into its own new lists, which replace the shared lists on the UI
			// thread. An empty input therefore leaves displayCities empty, and handleResult shows
			// the empty state.
			ArrayList<CityItemRespEntity> clone = arg[0];
			if (clone.size() <= 0) {
				return null;
			}

			// 排序
			Collections.sort(clone, new FirstLetterComparator());

			// 将第一条记录的首字母作为第一个标题
			String lastFirstLetter = "";
			// Walks the sorted cities and starts a new section whenever the uppercased first
			// character changes. For firstletters "beijing", "baoding", "chengdu", the output is
			// [B, beijing, baoding, C, chengdu] and the positions are [0, 3].
			for (CityItemRespEntity cityItemRespEntity : clone) {
				String firstLetter = cityItemRespEntity.getFirstletter()
						.substring(0, 1).toUpperCase(Locale.getDefault());
				if (!lastFirstLetter.equals(firstLetter)) {
					// 构造一条分组标题数据
					CityItemRespEntity.Builder eBuilder = new CityItemRespEntity.Builder();
					eBuilder.setFirstletter(cityItemRespEntity.getFirstletter()
							.substring(0, 1)
							.toUpperCase(Locale.getDefault()));
					eBuilder.setCode(cityItemRespEntity.getCode());
					eBuilder.setFlag(cityItemRespEntity.getFlag());
					eBuilder.setName(cityItemRespEntity.getName());
					eBuilder.setPcode(cityItemRespEntity.getPcode());

					// The header entry copies code, flag, name and pcode from the first city in
					// its section, but its firstletter is just the single uppercase letter.
					groupedCities.add(eBuilder.getCityItemRespEntity());
					groupedCities.add(cityItemRespEntity);
					// Just after the add, the city's index minus 1 is the header's index.
					groupedPositions.add(groupedCities
							.indexOf(cityItemRespEntity) - 1);
					lastFirstLetter = firstLetter;
				} else {
					groupedCities.add(cityItemRespEntity);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs on the UI thread, so the fields are replaced only here and never while the
			// background step is writing.
			displayCities = groupedCities;
			sectionPositions = groupedPositions;
			handleResult(result);
		}

		/**
		 * 显示空状态
		 */
		private void showEmptyState() {
			emptyView.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
		}

		/**
		 * 显示正常状态
		 */
		private void showResultState() {
			emptyView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			if(TypeCheckUtils.isNotNull(headerView)){
				if(TypeCheckUtils.isNotEmpty(keyword)){
					// 有关键字时只显示搜索结果
					headerView.findViewById(R.id.txv_select_city_result)
							.setVisibility(View.VISIBLE);
					headerView.findViewById(R.id.lin_location_city)
							.setVisibility(View.GONE);
					headerView.findViewById(R.id.inc_location_city)
							.setVisibility(View.GONE);
					headerView.findViewById(R.id.lin_hot_city)
							.setVisibility(View.GONE);
					headerView.findViewById(R.id.grd_select_hot_city)
							.setVisibility(View.GONE);
				}else{
					// 显示定位城市和热门城市
					headerView.findViewById(R.id.txv_select_city_result)
							.setVisibility(View.GONE);
					headerView.findViewById(R.id.lin_location_city)
							.setVisibility(View.VISIBLE);
					headerView.findViewById(R.id.inc_location_city)
							.setVisibility(View.VISIBLE);
					headerView.findViewById(R.id.lin_hot_city)
							.setVisibility(View.VISIBLE);
					headerView.findViewById(R.id.grd_select_hot_city)
							.setVisibility(View.VISIBLE);
				}
			}
		}

		/**
		 * 处理结果
		 */
		protected void handleResult(Void result) {
			// A cancelled task leaves the views as they were.
			if (!isCancelled()) {
				if (displayCities.size() <= 0) {
					// 显示空处理
					showEmptyState();
				} else {
					// 显示正常处理
					setupListAdapter();
					showResultState();
				}
			}
			super.onPostExecute(result);
		}
	}

	private void setupListAdapter() {
		FragmentActivity ctx = getActivity();
		// The task finishes asynchronously, so the activity may be gone by then; without it
		// nothing is rebuilt.
		if (!TypeCheckUtils.isNull(ctx)) {
			// 设置adapter
			cityAdapter = new CityListAdapter(ctx, displayCities,
					sectionPositions, this);
			listView.setAdapter(cityAdapter);

			// 设置pinned header
			View pinnedHeaderView = LayoutInflater.from(ctx).inflate(
					R.layout.item_city, listView, false);

			listView.setPinnedHeaderView(pinnedHeaderView);

			// 设置index bar
			IndexBarView indexBarView = (IndexBarView) LayoutInflater.from(ctx)
					.inflate(R.layout.view_city_index_bar, listView, false);
			// The index bar is bound to the same list and positions as the adapter, so its letters
			// line up with the section headers. The adapter also serves as the list's scroll
			// listener.
			indexBarView.bind(listView, displayCities, sectionPositions);
			listView.setIndexBarView(indexBarView);

			// 设置 section preview view
			View headerViewPreview = LayoutInflater.from(ctx).inflate(
					R.layout.item_city_selection, listView, false);
			listView.setPreviewView(headerViewPreview);
			// 设置滚动监听
			listView.setOnScrollListener(cityAdapter);
		}
	}

	/**
	 * 汉字首字母排序规则
	 */
	public class FirstLetterComparator implements Comparator<Object> {
		@Override
		public int compare(Object arg0, Object arg1) {
			return compareFirstLetter((CityItemRespEntity) arg0,
					(CityItemRespEntity) arg1);
		}

		public int compareFirstLetter(CityItemRespEntity c1,
				CityItemRespEntity c2) {
			String f1 = c1.getFirstletter();
			String f2 = c2.getFirstletter();
			// Compares the whole firstletter string, ignoring case, so "Baoding" and "baoding" are
			// equal and "baoding" sorts before "beijing".
			return f1.compareToIgnoreCase(f2);
		}
	}

	private View createHeaderView() {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.view_city_select_head, null);

		// With no current city, the location rows are hidden. Otherwise the current city is shown
		// in the added-channel style, and tapping it runs the same listener as the back button.
		CityItemRespEntity cityBean = CityCache.getInstance().getCurrentCity();
		if (TypeCheckUtils.isNull(cityBean)) {
			view.findViewById(R.id.lin_location_city).setVisibility(View.GONE);
			view.findViewById(R.id.inc_location_city).setVisibility(View.GONE);
		} else {
			((TextView) view.findViewById(R.id.text_item)).setText(cityBean
					.getName());
			((TextView) view.findViewById(R.id.text_item))
					.setTextColor(getResources().getColor(
							R.color.text_green_light));
			((TextView) view.findViewById(R.id.text_item))
					.setBackgroundResource(R.drawable.bg_channel_added);

			((TextView) view.findViewById(R.id.text_item))
					.setOnClickListener(headerClickListener);
		}

		// With no hot cities, the hot-city row and grid are hidden. Otherwise the grid taps share
		// itemClickListener with the main list.
		if(TypeCheckUtils.isEmpty(CityCache.getInstance().getHotCities())){
			view.findViewById(R.id.lin_hot_city).setVisibility(View.GONE);
			view.findViewById(R.id.grd_select_hot_city)
					.setVisibility(View.GONE);
		}else {
			UnScrollGridView gv = ((UnScrollGridView) view
					.findViewById(R.id.grd_select_hot_city));
			hotCityAdapter = new HotCityGridAdapter(getActivity());
			gv.setAdapter(hotCityAdapter);
			gv.setOnItemClickListener(itemClickListener);
		}
		return view;
	}

	// --------------------------------------------
	// 覆盖方法
	// --------------------------------------------
	/**
	 * 筛选的过滤方法
	 */
	public class CityFilter extends Filter {
		/**
		 * 刷选
		 */
		@Override
		protected FilterResults performFiltering(CharSequence prefix) {
			// Matching is case-insensitive in the default locale against either the name or the
			// firstletter. Typing "bei" matches a city whose name starts with "bei" or whose
			// firstletter starts with "bei".
			String lowPrefix = prefix.toString().toLowerCase(Locale.getDefault());
			FilterResults results = new FilterResults();
			// An empty prefix returns allCities itself rather than a copy, so grouping then sorts
			// the master list.
			if (prefix == null || prefix.toString().length() <= 0) {
				synchronized (this) {
					results.count = allCities.size();
					results.values = allCities;
				}
			} else {
				ArrayList<CityItemRespEntity> phones = new ArrayList<CityItemRespEntity>();
				synchronized (this) {
					for (CityItemRespEntity contact : allCities) {
						if (contact.getName().toLowerCase(Locale.getDefault())
								.startsWith(lowPrefix)
								|| contact.getFirstletter()
										.toLowerCase(Locale.getDefault())
										.startsWith(lowPrefix)) {
							phones.add(contact);
						}

					}
					results.count = phones.size();
					results.values = phones;
				}
			}
			return results;
		}

		/**
		 * 处理
		 */
		@Override
		protected void publishResults(CharSequence prefix,
				FilterResults filterResults) {
			@SuppressWarnings("unchecked")
			ArrayList<CityItemRespEntity> phones = (ArrayList<CityItemRespEntity>) filterResults.values;
			// Runs on the UI thread. The prefix becomes the new task's keyword, so any non-empty
			// search hides the current-city and hot-city rows.
			updateIndexBar(prefix.toString());
			new CityGroupTask(prefix.toString()).execute(phones);
		}

	}

	/**
	 * 更新index bar
	 */
	private void updateIndexBar(String keyword) {
		// The index bar is shown only for the full, unfiltered list.
		if (TypeCheckUtils.isNull(keyword) || keyword.length() <= 0) {
			listView.setIndexBarVisibility(true);
		} else {
			listView.setIndexBarVisibility(false);
		}
	}

	// --------------------------------------------
	// 按钮点击及回调事件
	// --------------------------------------------
	private View.OnClickListener	headerClickListener	= new CityBackClickListener(
														this);

	/**
	 * The main list and the hot-city grid both use this listener. Like the other two, it is
	 * created when the fragment is constructed and so is ready before initViews attaches it.
	 */
	private AdapterView.OnItemClickListener	itemClickListener	= new CityItemClickListener(
															this);

	private TextWatcher		searchWatcher		= new CitySearchWatcher(this);
}
