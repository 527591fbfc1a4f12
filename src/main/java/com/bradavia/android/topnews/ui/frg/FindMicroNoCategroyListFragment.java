/*
 * Shows one category's list under a title bar. It reads the category id and name from its
 * arguments, shows the name as the title, and embeds a FindMicroNoListFragment with list type 1
 * and that category id. The back button finishes the hosting activity.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.TypeCheckUtils;

public class FindMicroNoCategroyListFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, RequestCallback {
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_find_microno_categroy_list, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		String categroyId=getArguments().getString("KEY_MICRONO_CATEGROY_ID");
		String categroyName=getArguments().getString("KEY_MICRONO_CATEGROY_NAME");
		view.findViewById(R.id.imb_back).setOnClickListener(this);
		TextView textView=(TextView) view.findViewById(R.id.txv_back_title);
		textView.setText(categroyName);
		// The child fragment manager restores the embedded list after re-creation, so adding it
		// only when the container is empty keeps two lists from stacking.
		if(getChildFragmentManager().findFragmentById(R.id.frl_categroy_list)==null){
			addListFragment(categroyId);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
	
	private void addListFragment(String categroyId){
		 FragmentTransaction transaction=getChildFragmentManager().beginTransaction();
		 Bundle bundle=new Bundle();
		 bundle.putInt("KEY_MICRONO_TYPE", 1);
		 bundle.putString("KEY_MICRONO_CATEGROY_ID", categroyId);
		 // The category id is passed on unchanged, under the same key it arrived with.
		 Fragment fragment=FindMicroNoListFragment.instantiate(getActivity(), FindMicroNoListFragment.class.getName(), bundle);
		 transaction.add(R.id.frl_categroy_list, fragment);
		 // Unlike the banner in FindFragment, this uses a plain commit, which is not allowed after
		 // the host state has been saved.
		 transaction.commit();
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.imb_back){
			Activity activity=getActivity();
			if(TypeCheckUtils.isNotNull(activity)){
				activity.finish();
			}
		}
	}

}
