/*
 * Loads a categorized list of accounts with MicrnoNeedTask when the view is created and shows it
 * in an ExpandableListView, one group per category. onRequestSuccess parses the reply and passes
 * the categories to showNeedGroups, which rebuilds groupNames and childrenByGroup, sets a new
 * adapter, expands every group and consumes group clicks so none can collapse. A failed parse or
 * request shows the error state, and reloadContent sends the request again.
 */
package com.bradavia.android.weixin.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.adapter.MicrnoExpandableAdapter;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoNeedListResEntity;
import com.bradavia.android.weixin.entity.resp.MicrnoNeedResEntity;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.request.task.MicrnoNeedTask;
import com.bradavia.android.weixin.ui.base.MultiStateFragment;
import com.google.gson.reflect.TypeToken;
import com.tandy.android.fw2.callback.ResponseListener;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现页-必安微号列表
 */
public class FindMicroNoNeedFragment extends MultiStateFragment implements View.OnClickListener, ResponseListener {

	private ExpandableListView expandableList;
	
	/**
	 * Each successful response replaces the groups held in these fields.
	 */
	private List<String> groupNames = new ArrayList<String>();
    /** 用来存放二级列表数据集 */  
    private Map<String, List<MicrnoItemResEntity>> childrenByGroup = new HashMap<String, List<MicrnoItemResEntity>>();
    
    /**
     * Reused as the list for each group while building; after a build it refers to the last
     * group's list.
     */
    private List<MicrnoItemResEntity> items;
	private MicrnoExpandableAdapter adapter;
	
	@Override
	protected int getAboveContentId() {
		return R.id.lin_title_back;
	}
	
	@Override
	public View createContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.frg_find_microno_need, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(getString(R.string.title_find_micro_need));
		
		this.expandableList = (ExpandableListView) view.findViewById(R.id.elv_microno_necessary);
		// The white selector keeps pressed rows from showing the default highlight color.
		this.expandableList.setSelector(android.R.color.white);
		
		loadNeedList();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imb_back:
			Activity activity = getActivity();
			if (TypeCheckUtils.isNotNull(activity)) {
				activity.finish();
			}
			break;
		}
	}
	@Override
	public boolean onRequestSuccess(int requestId, String response, Object... params) {
		super.onRequestSuccess(requestId, response, params);
		
		Type type = new TypeToken<MicrnoNeedResEntity>() { }
				.getType();
		MicrnoNeedResEntity resNeed = (MicrnoNeedResEntity) JsonUtils
				.fromJson(response, type);
		// A null parse or a false success flag shows the error state.
		if (TypeCheckUtils.isNotNull(resNeed) && resNeed.getSuccess()) {
			showNeedGroups(resNeed.getData());
		} else {
			showError();
		}
		return false;
	}

	private void loadNeedList() {
		new RequestBuilder().setRequest(new MicrnoNeedTask())
		.setListener(this).send();
		
	}
	
	/**
	 * 展示必安微号列表
	 */
	private void showNeedGroups(List<MicrnoNeedListResEntity> entites) {
		FragmentActivity activity = getActivity();
		// Returns without showing content when the fragment is detached or the data is null.
		if (TypeCheckUtils.isNull(activity) || TypeCheckUtils.isNull(entites)) {
			return;
		}
		showContent();
		// Cleared first so a reload does not add groups to the previous ones.
		groupNames.clear();
		childrenByGroup.clear();
		for (MicrnoNeedListResEntity item : entites) {
			groupNames.add(item.getCategoryname());
			items = new ArrayList<MicrnoItemResEntity>();
			for (MicrnoItemResEntity thirdItem : item.getAccountlist()) {
				items.add(thirdItem);
			}
			// Children are keyed by category name: two categories with the same name give two
			// group entries but one map entry, holding the later list.
			childrenByGroup.put(item.getCategoryname(), items);
		}

		this.adapter = new MicrnoExpandableAdapter(activity, groupNames, childrenByGroup);
		this.expandableList.setAdapter(this.adapter);

		// Read right after setAdapter, before any group is expanded, the flat count equals the
		// number of groups.
		int num = expandableList.getCount();
		for(int i=0;i<num;i++)
		{
			expandableList.expandGroup(i);
		}
		
		// Returning true consumes the click, so groups stay expanded.
		this.expandableList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				return true;
			}
		});
	}
	@Override
	public boolean onRequestError(int requestId, String response, VolleyError error, Object... params) {
		super.onRequestError(requestId, response, error, params);
		showError();
		return false;
	}

	/**
	 * Sends the same request again.
	 */
	@Override
	public void reloadContent() {
		loadNeedList();
	}
}
