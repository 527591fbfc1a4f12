/*
 * Settings screen: it shows two boolean preferences as check boxes, the size of the disk cache
 * folder, the app version, and a logout button whose visibility follows LoginManager.isLogin().
 * Every clickable row shares one click listener and both boxes share one checked-change listener;
 * each listener is built with this fragment, and the package-visible final methods here are what
 * they can call. cacheDir is resolved in onViewCreated and again after clearing, and the size text
 * relies on initViews having bound cacheSizeView first. The clear-cache and logout confirmations
 * pass their positive action to separate listener objects, while cancel simply closes the dialog.
 */
package com.bradavia.android.topnews.ui.frg;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.cache.disk.DiskCache;
import com.bradavia.android.topnews.manager.LoginManager;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.bradavia.android.topnews.ui.widget.CommonDialog;
import com.bradavia.android.topnews.ui.widget.ToastUtil;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.PreferencesHelper;
import com.tandy.android.fw2.utils.ToastHelper;
import com.tandy.android.fw2.utils.TypeCheckUtils;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;

/**
 * FUNC:设置界面
 */
public class SettingFragment extends BaseFragment {

	/**
	 * Folder under the app cache directory named after DiskCache's simple class name;
	 * package-visible because clearCache deletes from this field and recomputes it.
	 */
	File						cacheDir;
	private TextView			cacheSizeView;
	private CheckBox			pushCheckBox;

	/** 选择监听 */
	private CompoundButton.OnCheckedChangeListener	checkedChangeListener	= new SettingCheckedChangeListener(this);

	/** 点击监听 */
	private View.OnClickListener		clickListener			= new SettingClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frg_setting, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run first because it binds cacheSizeView, which the size text below
		// writes to.
		initViews(view);
		cacheDir = new File(getActivity().getCacheDir(), DiskCache.class.getSimpleName());
		// The size is the sum of the folder's direct file lengths, turned into a short localized
		// string by Formatter.
		cacheSizeView.setText(Formatter.formatFileSize(getActivity(), calculateCacheSize(cacheDir)));
	}

	/**
	 * 初始化
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		pushCheckBox = (CheckBox) view.findViewById(R.id.chb_setting_push);
		// Both preferences default to true when never stored, so a fresh install shows both boxes
		// checked.
		boolean pushSwitch = PreferencesHelper.getInstance().getBoolean("PUSH_SWITCH", true);
		// The saved state is applied before the listener is attached, so restoring it does not
		// fire the listener as if the user had toggled it.
		pushCheckBox.setChecked(pushSwitch);
		pushCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		CheckBox loadPicCheckBox = (CheckBox) view.findViewById(R.id.chb_setting_without_pic);
		boolean isLoadPicSwitch = PreferencesHelper.getInstance().getBoolean("IS_ENABLE_LOAD_IMAGE", true);
		loadPicCheckBox.setChecked(isLoadPicSwitch);
		loadPicCheckBox.setOnCheckedChangeListener(checkedChangeListener);

		// All rows share one listener instance, so it has to tell them apart itself.
		view.findViewById(R.id.imb_back).setOnClickListener(clickListener);
		view.findViewById(R.id.rel_setting_cache).setOnClickListener(clickListener);
		view.findViewById(R.id.rel_setting_update).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_setting_about).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_setting_feed_back).setOnClickListener(clickListener);
		cacheSizeView = (TextView) view.findViewById(R.id.txv_setting_cache_size);
		TextView titleView = (TextView) view.findViewById(R.id.txv_back_title);
		titleView.setText(R.string.title_setting);
		TextView currentVersionView = (TextView) view.findViewById(R.id.txv_setting_current_version);
		currentVersionView.setText("V" + DeviceIdUtils.getVersionName());
		
		// Runs last; it finds the button through getView() rather than the view passed to
		// initViews.
		updateLogoutButton();
	}

	/**
	 * 显示、隐藏「退出登录」按钮
	 */
	final void updateLogoutButton() {
		// Skips all work while the fragment has no activity, so it can be called back after
		// detaching without touching views.
		if (!TypeCheckUtils.isNull(getActivity())) {
			Button logoutButton = (Button) getView().findViewById(R.id.btn_setting_login_out);
			logoutButton.setOnClickListener(clickListener);
			if (LoginManager.isLogin()) {
				logoutButton.setVisibility(View.VISIBLE);
			} else {
				logoutButton.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * 确认是否删除缓存
	 */
	final void confirmClearCache() {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			CommonDialog.Builder builder = new CommonDialog.Builder(activity);
			builder.setTitle(R.string.label_clear_cache_title);
			builder.setMessage(R.string.label_clear_cache_message);
			// Only the positive button carries an action; the negative one has a null listener and
			// just dismisses.
			builder.setPositiveButton(android.R.string.ok, new ClearCacheConfirmListener(this));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.create().show();
		}
	}

	/**
	 * 是否确认注销登录
	 */
	final void confirmLogout() {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			CommonDialog.Builder builder = new CommonDialog.Builder(activity);
			builder.setTitle(R.string.label_login_out_title);
			builder.setMessage(R.string.label_login_out_message);
			builder.setPositiveButton(android.R.string.ok, new LogoutConfirmListener(this, activity));
			builder.setNegativeButton(android.R.string.cancel, null);
			builder.create().show();
		}
	}

	/**
	 * 用来计算缓存文件夹大小
	 * 
	 * @param dir
	 * @return
	 */
	private long calculateCacheSize(File dir) {
		long size = 0;
		// Only direct entries of the folder are summed and subfolders are not descended into; for
		// example, two files of 100 and 300 bytes give 400.
		if (!TypeCheckUtils.isNull((Object) dir)) {
			File[] fileList = dir.listFiles();
			if (!TypeCheckUtils.isEmpty((Object) fileList)) {
				for (int i = 0; i < fileList.length; i++) {
					size += fileList[i].length();
				}
			}
		}
		return size;
	}

	final void clearCache(File dir) {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			File[] fileList = dir.listFiles();
			// An empty or unlistable folder shows the no-cache toast and skips the progress dialog
			// entirely.
			if (fileList != null && fileList.length != 0) {
				// The dialog is shown and dismissed on the calling thread around a synchronous
				// delete loop.
				ProgressDialog pd = ProgressDialog.show(getActivity(), "", "缓存清理中");
				pd.show();
				// 删除缓存文件
				for (File file : cacheDir.listFiles()) {
					file.delete();
				}
				pd.dismiss();
				ToastUtil.show(activity, R.drawable.ic_toast_success, R.string.hint_clear_cache_success);
				// Recomputes the size so the label shows what remains after deletion; any file
				// whose delete returned false is still counted.
				cacheDir = new File(getActivity().getCacheDir(), DiskCache.class.getSimpleName());
				cacheSizeView.setText(Formatter.formatFileSize(getActivity(), calculateCacheSize(cacheDir)));
			} else {
				ToastHelper.show("已没有缓存数据");
			}
		}
	}

	final void checkUpdate() {
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity)) {
			// Automatic popup is turned off and UpdateResultListener is installed, so the update
			// result is handled by that listener rather than a default dialog.
			UmengUpdateAgent.update(activity);
			UmengUpdateAgent.setUpdateAutoPopup(false);
			UmengUpdateAgent.setUpdateListener(new UpdateResultListener(this, activity));
		}
	}
}
