/*
 * Hosts a child fragment whose class name comes from the arguments, under a back button and a
 * title bar. onCreate reads the title and class name from the arguments. onViewCreated sets the
 * title, then puts an instance of the named class into the nested container, passing it the same
 * arguments. An empty or missing class name makes it go back instead of showing anything.
 */
package com.bradavia.android.weixin.ui.frg;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 内嵌fragment
 */
public class CommonNestedFragment extends BaseFragment {

	/**
	 * Both stay null when the fragment has no arguments.
	 */
	private String		title, fragmentName;

	// --------------------------------------------
	// 覆盖方法
	// --------------------------------------------	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 加载paramsBundle中的数据
		loadArguments();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_common_nested_fragment, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 初始化显示界面
		initViews(view);
		// 显示嵌套Fragment
		showNestedFragment();
	}

	// --------------------------------------------
	// 初始化类方法
	// --------------------------------------------	
	/**
	 * 加载paramsBundle中的数据
	 */
	private void loadArguments(){
		Bundle args = getArguments();
		if(!TypeCheckUtils.isNull(args)){
			// A missing KEY_WEB_TITLE falls back to the R.string.title_detail text in initViews.
			this.title = args.getString("KEY_WEB_TITLE");
			this.fragmentName = args.getString("KEY_FRAGMENT_NAME");
		}
	}
	
	/**
	 * 初始化显示界面
	 */
	private void initViews(View view){
		// 返回
		view.findViewById(R.id.imb_back).setOnClickListener(backClickListener);
		// 标题
		if (TypeCheckUtils.isNotEmpty(title)) {
			((TextView) view.findViewById(R.id.txv_back_title)).setText(title);
		} else {
			((TextView) view.findViewById(R.id.txv_back_title))
					.setText(R.string.title_detail);
		}
	}
	
	/**
	 * 显示嵌套的fragment
	 */
	private void showNestedFragment(){
		// With no class to show, the fragment closes itself through goBack.
		if(TypeCheckUtils.isEmpty(fragmentName)){
			goBack();
		}else{
			FragmentActivity ctx = getActivity();
			if(!TypeCheckUtils.isNull(ctx)){
				FragmentManager childFM = getChildFragmentManager();
				FragmentTransaction ft = childFM.beginTransaction();
				// The child gets the same arguments bundle as this fragment, so it can read the
				// keys it needs from there. replace discards any child already in the container.
				ft.replace(R.id.frl_nested_fragment, Fragment.instantiate(ctx, fragmentName, getArguments()));
				// commitAllowingStateLoss lets the commit go ahead even after the activity's state
				// has been saved, instead of throwing; the trade-off is that this transaction may
				// be lost if the state is restored.
				ft.commitAllowingStateLoss();
			}
		}
	}
	
	// --------------------------------------------
	// 按钮点击及回调事件
	// --------------------------------------------	
	private View.OnClickListener	backClickListener	= new NestedBackClickListener(this);
}
