/*
 * Shows a single fragment, named by the intent's "KEY_FRAGMENT_NAME" extra, in a
 * GestureFrameLayout, optionally fullscreen. showFragment reuses a fragment already registered
 * under that name as its tag, or builds a new one with the "KEY_FRAGMENT_ARGUMENTS" bundle. It
 * then replaces the container's content with that fragment and points the gesture callback at it
 * when allowed. Activity results go to that fragment.
 */
package com.bradavia.android.weixin.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;
import com.bradavia.android.weixin.impl.GestureResultImpl;
import com.bradavia.android.weixin.ui.base.BaseFragmentActivity;
import com.bradavia.android.weixin.ui.frg.CommonWebViewFragment;
import com.bradavia.android.weixin.ui.frg.HelperFragment;
import com.bradavia.android.weixin.widget.GestureFrameLayout;
import com.tandy.android.fw2.utils.ObjectUtils;

public class DetailFragmentActivity extends BaseFragmentActivity {

	private Fragment currentFragment;

	private GestureFrameLayout contentLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate and before the content view is created.
		NightModeHelper.applyTheme(this);
		Intent intent = this.getIntent();
		// Window flags and requestWindowFeature are set before super.onCreate and setContentView.
		// The no-title feature must be requested before content is added.
		boolean isFullscreen = intent.getBooleanExtra("fullscreen", false);
		if (isFullscreen) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
		super.onCreate(savedInstanceState);
		contentLayout = new GestureFrameLayout(this);
		contentLayout.setBackgroundDrawable(null);
		// This id is the container that showFragment's replace transaction targets.
		contentLayout.setId(R.id.frl_detail);
		setContentView(contentLayout);
		String fragName = intent.getStringExtra("KEY_FRAGMENT_NAME");
		Bundle arguments = intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");
		// A missing or empty fragment name leaves the container empty.
		if (ObjectUtils.isNotNull(fragName) && !"".equals(fragName)) {
			showFragment(fragName, arguments);
		}
	}

	@Override
	protected View getContentView() {
		return contentLayout;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (ObjectUtils.isNotNull(currentFragment)) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 打开Fragment
	 */
	private void showFragment(String fragmentName, Bundle arguments) {
		// The fragment class name doubles as its tag. When a fragment is found under that tag, it
		// is reused and the new arguments are not applied.
		currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentName);
		if (ObjectUtils.isNull(currentFragment)) {
			currentFragment = instantiateFragment(fragmentName, arguments);
		}
		if (ObjectUtils.isNotNull(currentFragment)) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			// Tagging with the class name lets the lookup above find this fragment again.
			transaction.replace(R.id.frl_detail, currentFragment, fragmentName);
			transaction.commitAllowingStateLoss();
			// Only GestureResultImpl fragments other than CommonWebViewFragment and HelperFragment
			// receive gestures. Any other fragment clears the callback.
			if (currentFragment instanceof GestureResultImpl
					&& !currentFragment.getClass().getName().equals(CommonWebViewFragment.class.getName())
					&& !currentFragment.getClass().getName().equals(HelperFragment.class.getName())) {
				contentLayout.setGestureActionCallBack((GestureResultImpl) currentFragment);
			} else {
				contentLayout.setGestureActionCallBack(null);
			}
		}
	}

	/**
	 * 构建Fragment
	 */
	private Fragment instantiateFragment(String fragmentName, Bundle arguments) {
		try {
			// Reflective creation. On failure the trace is printed, null is returned, and
			// showFragment then skips the transaction.
			return Fragment.instantiate(this, fragmentName, arguments);
		} catch (Exception exc) {
			exc.printStackTrace();
		}
		return null;
	}
}
