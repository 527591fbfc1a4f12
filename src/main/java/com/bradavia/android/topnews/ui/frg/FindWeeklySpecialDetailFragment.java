/*
 * Shows one weekly special: it reads the special id from the arguments, requests its detail, and
 * fills a list header with the title, image, date, editor, hit count and description. Below the
 * header it lists account items, then any earlier specials. initViews wires up the header and
 * adapter and fires the first request. onRequestSuccess parses the response and hands it to
 * bindDetail, while a null parse or a network failure switches to the error state. The items list
 * belongs to this fragment and is shared with the adapter, so it is changed in place and the
 * adapter is notified afterwards.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.adapter.WeeklySpecialDetailAdapter;
import com.bradavia.android.topnews.common.DateUtils;
import com.bradavia.android.topnews.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.topnews.entity.resp.WeeklySpecialDetailRespEntity;
import com.bradavia.android.topnews.entity.resp.WeeklySpecialDetailsRespEntity;
import com.bradavia.android.topnews.entity.resp.WeeklySpecialItemRespEntity;
import com.bradavia.android.topnews.entity.resp.WeeklySpecialTitleEntity;
import com.bradavia.android.topnews.impl.ItemEntityImp;
import com.bradavia.android.topnews.request.RequestBuilder;
import com.bradavia.android.topnews.request.api.WeeklySpecialDetailRequest;
import com.bradavia.android.topnews.ui.base.MultiStateFragment;
import com.bradavia.android.topnews.ui.item.WeeklyItemHolder;
import com.bradavia.android.topnews.ui.item.WeeklyPreviousHolder;
import com.bradavia.android.topnews.ui.item.WeeklySpecialTitleViewProvider;
import com.bradavia.android.topnews.util.NetworkUtils;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.Helper;
import com.tandy.android.fw2.utils.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class FindWeeklySpecialDetailFragment extends MultiStateFragment implements View.OnClickListener, RequestCallback
{
	private ListView													listView;
	private WeeklySpecialDetailAdapter									adapter;

	/**
	 * Backing list handed to the adapter by reference; bindDetail appends into it and then
	 * notifies the adapter, so it must not be replaced by a new list.
	 */
	private ArrayList<ItemEntityImp>									items			= new ArrayList<ItemEntityImp>();

	ImageView															headerIcon;
	private TextView													headerTitle;
	/**创建日期*/
	private TextView													headerTime;
	/**编辑*/
	private TextView													headerEditor;
	/**点击数*/
	private TextView													headerHitCount;
	/**描述*/
	private TextView													headerDesc;
	/**header切换*/
	private TextView													headerSwitch;

	/**
	 * Whether the description is shown in full; starts false, and onClick flips it each time the
	 * switch label is tapped.
	 */
	private boolean														isExpand		= false;
	/**
	 * Special to fetch; stays 0 when no arguments were supplied, and bindStateViews sends it as it
	 * is.
	 */
	private int															specialId;

	@Override
	protected int getAboveContentId()
	{
		return R.id.lin_title_back;
	}

	@Override
	public View createContentView(LayoutInflater inflater)
	{
		return inflater.inflate(R.layout.frg_find_weekly_special_detail, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
	}

	private void initViews(View view)
	{
		/** *保存数据集 **/
		if (Helper.isNotNull(this.getArguments()))
		{
			this.specialId = this.getArguments().getInt("KEY_MICRONO_SPECIEAL_ID");
		}
		/** *顶部 **/
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(getString(R.string.title_find_weekly_special_detail));
		/** *设置数据 **/
		List viewProviderClasses = new ArrayList();
		viewProviderClasses.add(WeeklyItemHolder.class);
		viewProviderClasses.add(WeeklySpecialTitleViewProvider.class);
		viewProviderClasses.add(WeeklyPreviousHolder.class);
		/** *header **/
		View header = LayoutInflater.from(getActivity()).inflate(R.layout.item_find_weekly_special_header, null, false);
		headerIcon = (ImageView) header.findViewById(R.id.imv_weekly_special_header_icon);
		headerTitle = (TextView) header.findViewById(R.id.txv_weekly_special_header_title);
		headerTime = (TextView) header.findViewById(R.id.txv_weekly_special_header_time);
		headerEditor = (TextView) header.findViewById(R.id.txv_weekly_special_header_editor);
		headerHitCount = (TextView) header.findViewById(R.id.txv_weekly_special_header_hitcount);
		headerDesc = (TextView) header.findViewById(R.id.txv_weekly_special_header_desc);
		headerSwitch = (TextView) header.findViewById(R.id.txv_weekly_special_header_switch);
		headerSwitch.setOnClickListener(this);
		// The listener receives this fragment and is registered before the header is first laid
		// out.
		headerIcon.getViewTreeObserver().addOnGlobalLayoutListener(new HeaderLayoutListener(this));
		listView = (ListView) view.findViewById(R.id.lv_find_weekly_special_detail);
		// Added before setAdapter, with isSelectable false so that tapping the header does not
		// count as a list item click.
		listView.addHeaderView(header, null, false);
		adapter = new WeeklySpecialDetailAdapter(getActivity(), items, viewProviderClasses);
		listView.setAdapter(adapter);
		// Starts the first network request only after every header field above is assigned, since
		// the callbacks write into them.
		bindStateViews();
	}

	@Override
	public void reloadContent()
	{
		bindStateViews();
	}

	@Override
	public boolean onRequestSuccess(int flag, String result, Object... object)
	{
		super.onRequestSuccess(flag, result, object);
		// Parses with the generic type supplied by WeeklySpecialDetailType; a null result leads to
		// showError instead of binding.
		WeeklySpecialDetailRespEntity entity = (WeeklySpecialDetailRespEntity) JsonHelper.fromJson(result,
				new WeeklySpecialDetailType(this).getType());
		if (Helper.isNotNull(entity))
		{
			bindDetail(entity.getData());
		}
		else
		{
			showError();
		}
		return true;
	}

	@Override
	public boolean onRequestError(int flag, String error, VolleyError volleyError, Object... object)
	{
		super.onRequestError(flag, error, volleyError, object);
		showError();
		return false;
	}

	private void bindStateViews()
	{
		// Each call builds a fresh request for specialId with this fragment as the callback;
		// results arrive in onRequestSuccess or onRequestError.
		new RequestBuilder().setRequest(new WeeklySpecialDetailRequest(this.specialId)).setCallback(this).execute();
	}

	private void bindDetail(WeeklySpecialDetailsRespEntity entity)
	{
		if (!Helper.isNull(entity))
		{
			/** *header **/
			headerTitle.setText(entity.getTitle());
			// The large picture is loaded only when a URL is present and NetworkUtils allows image
			// loading; otherwise the icon keeps whatever the layout gives it.
			if (Helper.isNotEmpty((Object) entity.getLargepic()) && NetworkUtils.canLoadImage())
			{
				Picasso.with(getActivity()).load(entity.getLargepic()).into(headerIcon);
			}
			headerTime.setText(DateUtils.formatPublishDate(entity.getPublishdate()));
			headerEditor.setText(entity.getEditor());
			// Hit count followed by a fixed suffix, e.g. 120 becomes "120人看过".
			headerHitCount.setText(entity.getHitcount() + "人看过");
			// HTML in the description is converted to text and prefixed with five spaces as an
			// indent.
			headerDesc.setText("     " + Html.fromHtml(entity.getDescription()));
			/** *数据源 **/
			showContent();
			List<MicrnoItemResEntity> users = entity.getWxuserlist();
			List<WeeklySpecialItemRespEntity> itemRespEntities = entity.getPreviouslist();
			// Account entries go first; entries are appended, not replaced, so each successful
			// bind adds to what items already holds.
			items.addAll(users);
			// The section title row and the earlier specials are added only when there is at least
			// one earlier special, so an empty list leaves no title without rows under it.
			if (itemRespEntities.size() != 0)
			{
				WeeklySpecialTitleEntity titleEntity = new WeeklySpecialTitleEntity();
				titleEntity.title = "往期专辑";
				items.add(titleEntity);
				items.addAll(itemRespEntities);
			}
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v)
	{
		int id = v.getId();
		switch (id)
		{
			case R.id.imb_back:
				Activity activity = getActivity();
				if (Helper.isNotNull(activity))
				{
					activity.finish();
				}
				break;
			case R.id.txv_weekly_special_header_switch:
				// Toggles between full and collapsed text: expanded lifts the line cap and shows
				// the up arrow, collapsed caps the text at two lines and shows the down arrow.
				isExpand = !isExpand;
				if (isExpand)
				{
					headerDesc.setMaxLines(Integer.MAX_VALUE);
					/** *收起 **/
					headerSwitch.setText("收起");
					headerSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expend_arrow_up, 0);
				}
				else
				{
					headerDesc.setMaxLines(2);
					/** *展开 **/
					headerSwitch.setText("展开");
					headerSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_expend_arrow_down, 0);
				}
				break;
		}
	}
}
