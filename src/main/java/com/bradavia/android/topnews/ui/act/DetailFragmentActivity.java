/*
 * Hosts one fragment, named by class in the launch intent, inside a swipe-gesture container whose
 * id is the fragment slot. Arguments come from the intent's bundle, or are built from the microno
 * ids when no bundle is given. Opening the microno article list first broadcasts a local close
 * action and only then registers this instance's own receiver, so earlier instances showing that
 * list finish and just one stays open. Activity results are passed on to the current fragment.
 */
package com.bradavia.android.topnews.ui.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.impl.GestureResultImpl;
import com.bradavia.android.topnews.shake.AppLaunchHelper;
import com.bradavia.android.topnews.ui.base.BaseFragmentActivity;
import com.bradavia.android.topnews.ui.frg.MicrnoArticleListFragment;
import com.bradavia.android.topnews.widget.SwipeGestureDetector;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 详细显示界面Activity
 */
public class DetailFragmentActivity extends BaseFragmentActivity {
	/**
	 * 日志输出标志
	 **/
	private static final String TAG = DetailFragmentActivity.class.getSimpleName();

	private boolean returnToMain;//是否要跳转到首页

	private Fragment currentFragment;  // 当前显示的Fragment

	private SwipeGestureDetector contentView;
	private DetailReceiver detailReceiver;//广播接收器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppLaunchHelper.beforeCreate(this);
		super.onCreate(savedInstanceState);

		// The SwipeGestureDetector is itself the content view and, with id frl_detail, the
		// container that showFragment places the fragment into.
		contentView = new SwipeGestureDetector(this);
		contentView.setBackgroundDrawable(null);
		//FrameLayout添加的布局
		contentView.setId(R.id.frl_detail);
		setContentView(contentView);
		
		//获取Intent参数
		Intent intent = getIntent();
		String fragmentClass = intent.getStringExtra("KEY_FRAGMENT_NAME");
		Bundle arguments = intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS");

		// A missing or empty class name shows nothing and leaves the container empty.
		if(TypeCheckUtils.isNotNull((Object) fragmentClass) && !"".equals(fragmentClass)){
			if(TypeCheckUtils.isNull(arguments)){
				//读取微闻刊相关参数
				int micronoId = intent.getIntExtra("KEY_MICRONO_ID", 0);
				int systemMicronoId = intent.getIntExtra("KEY_SYSTEM_MICRNO_ID", 0);
				// Both ids default to 0, so a bundle is built only when at least one id was
				// passed; with both at 0 the fragment gets null arguments.
				if(micronoId != 0 || systemMicronoId != 0){
					arguments = new Bundle();
					arguments.putInt("KEY_MICRONO_ID", micronoId);
					arguments.putInt("KEY_SYSTEM_MICRNO_ID", systemMicronoId);
				}
			}
			showFragment(fragmentClass, arguments);
		}

		//通知关闭已打开的微闻刊页面
		if(MicrnoArticleListFragment.class.getName().equals(fragmentClass)){
			LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("ACTION_DETAIL_MICRONO_ARTICLE_LIST"));
		}
		registerDetailReceiver();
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
		// Pairs with the registration made at the end of onCreate.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(detailReceiver);
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
	
		if(returnToMain){
			startActivity(new Intent(this, MainActivity.class));
		}
		super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The fragment did not start the request through this activity's result flow, so results
		// are handed to it by hand here.
		if(TypeCheckUtils.isNotNull(currentFragment)){
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 显示Fragment主页面
	 */
	private void showFragment(String fragmentClassName, Bundle args) {
		
		// The tag is the class name, so a fragment already held by the manager under that tag,
		// such as one restored after recreation, is reused and the new args are ignored.
		currentFragment = getSupportFragmentManager().findFragmentByTag(fragmentClassName);
		//新建
		if(TypeCheckUtils.isNull(currentFragment)){
			currentFragment = createFragment(fragmentClassName, args);
		}
		//显示
		if(TypeCheckUtils.isNotNull(currentFragment)){
			
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.frl_detail, currentFragment, fragmentClassName);
			// commitAllowingStateLoss lets the replace go through even after state has been saved,
			// at the cost of that transaction possibly being lost on restore.
			ft.commitAllowingStateLoss();
			//滑动返回监听
			if(currentFragment instanceof GestureResultImpl){
				contentView.setGestureActionCallBack((GestureResultImpl)currentFragment);
			}
		}
	}

	/**
	 * 新建详细页面Fragment主页面
	 */
	private Fragment createFragment(String fragmentClassName, Bundle args) {
		Fragment fragment = null;
		
		try {
			// A bad class name throws here; the exception is printed and null returned, so
			// showFragment shows nothing.
			fragment = Fragment.instantiate(this, fragmentClassName, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fragment;
	}
	
	/**订阅微闻刊详情广播**/
	private void registerDetailReceiver(){
		
		// The close action is added only when the current fragment's class is exactly
		// MicrnoArticleListFragment, since subclasses have other names; otherwise the receiver
		// listens to an empty filter, which still keeps the unregister in onDestroy valid.
		IntentFilter intentFilter = new IntentFilter();
		//广播通知关闭
		if(TypeCheckUtils.isNotNull(currentFragment) 
				&& currentFragment.getClass().getName().equals(MicrnoArticleListFragment.class.getName())){
			intentFilter.addAction("ACTION_DETAIL_MICRONO_ARTICLE_LIST");
		}
		
		detailReceiver = new DetailReceiver();
		LocalBroadcastManager.getInstance(this).registerReceiver(detailReceiver, intentFilter);
	}
	
	/**订阅操作广播**/
	private class DetailReceiver extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			if(TypeCheckUtils.isNull(intent)){
				return;
			}else if("ACTION_DETAIL_MICRONO_ARTICLE_LIST".equals(intent.getAction())){
				DetailFragmentActivity.this.finish();
			}
		}
	}
}
