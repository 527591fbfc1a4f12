/*
 * Screen for a single public-account category. It puts the "KEY_MICRONO_CATEGROY_NAME" argument in
 * the title bar and embeds a FindMicroNoListFragment for the "KEY_MICRONO_CATEGROY_ID" argument in
 * the frl_categroy_list container. The back button leaves through goBack.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.callback.RequestCallback;

/**
 * 功能:公众号分类列表
 */
public  class FindMicroNoCategroyListFragment extends BaseFragment implements View.OnClickListener,AdapterView.OnItemClickListener,RequestCallback {
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_microno_categroy_list, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Both values are read straight from the arguments, so the fragment must be created with a
		// Bundle that holds them.
		String cateroyId= this.getArguments().getString("KEY_MICRONO_CATEGROY_ID");
		String cateroyName= this.getArguments().getString("KEY_MICRONO_CATEGROY_NAME");
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		((TextView) view.findViewById(R.id.txv_back_title)).setText(cateroyName);
		showCategoryList(cateroyId);
	}
	
	@Override
	public void invokedDaySkin() {
		super.invokedDaySkin();
		// These callbacks look up the title-bar views through getView(), so they rely on the
		// layout already being inflated.
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal);
		((ImageButton)getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back);
		((TextView)getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(android.R.color.white));
	}

	@Override
	public void invokedNightSkin() {
		super.invokedNightSkin();
		getView().findViewById(R.id.lin_title_back).setBackgroundResource(R.drawable.bg_title_bar_normal_night);
		((ImageButton)getView().findViewById(R.id.imb_back)).setImageResource(R.drawable.ic_back_night);
		((TextView)getView().findViewById(R.id.txv_back_title)).setTextColor(getResources().getColor(R.color.text_title_bar_night));
	}
	
	private void showCategoryList(String categoryId) { 
		FragmentManager fm = this.getChildFragmentManager();
		// If a child already sits in the container, for example one restored by the child fragment
		// manager after the view was recreated, nothing is added, so a second list is never
		// stacked on top.
		if (fm.findFragmentById(R.id.frl_categroy_list) != null) {
			return;
		}
		FragmentTransaction transaction = fm.beginTransaction();
		Bundle bundle = new Bundle();
		// The type constant and the category id are the only arguments the embedded list receives.
		bundle.putInt("KEY_MICRONO_TYPE", ProjectConstants.MicroNoType.MICRO_NO_TYPE_CATEGROY);
		bundle.putString("KEY_MICRONO_CATEGROY_ID", categoryId);
		// instantiate is Fragment's static factory; it builds the named class, here
		// FindMicroNoListFragment, with the bundle as its arguments.
		Fragment fragmentDetail = FindMicroNoListFragment.instantiate(this.getActivity(),FindMicroNoListFragment.class.getName(), bundle);
		transaction.add(R.id.frl_categroy_list,fragmentDetail);
		transaction.commit();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imb_back:
			goBack();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		 
	}

}
