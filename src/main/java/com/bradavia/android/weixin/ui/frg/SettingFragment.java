/*
 * Builds the settings screen: two check boxes restored from stored preferences, the app version,
 * the disk cache size, and a logout button shown only while a user is logged in. One click
 * listener and one checked-change listener are shared by all the controls. The listeners and
 * dialog callbacks call back into the package-visible methods here to confirm and clear the cache,
 * confirm logout, refresh the logout button and start an update check. The cacheDir field is set
 * in onViewCreated and must be set before clearCache runs, because clearCache lists its files.
 */
package com.bradavia.android.weixin.ui.frg;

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

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.cache.ChannelCache;
import com.bradavia.android.weixin.cache.store.CacheManager.DiskCache;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.ui.base.BaseFragment;
import com.bradavia.android.weixin.ui.popup.MessageDialog;
import com.bradavia.android.weixin.ui.popup.ToastUtil;
import com.bradavia.android.weixin.util.EventTracker;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;
import com.tandy.android.fw2.utils.ToastUtils;

import java.io.File;

public class SettingFragment extends BaseFragment {
  // ~ Instance fields
  // --------------------------------------------------------------------------------------------
  private CompoundButton.OnCheckedChangeListener checkedListener = new SettingCheckedChangeListener(this);

  /**
   * This one instance is attached to every clickable row below and to the logout button.
   */
  private View.OnClickListener     clickListener    = new SettingClickListener(this);
  private CheckBox    pushCheckBox;
  private TextView    cacheSizeText;
  /**
   * The DiskCache folder under the app cache directory; it is rebuilt after a clear so the size
   * shown is read from disk again.
   */
  File cacheDir;

  // ~ Override methods
  // --------------------------------------------------------------------------------------------
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated into the container without attaching, so the fragment system adds the view itself.
    return inflater.inflate(R.layout.frg_setting, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Init views
    initViews(view);
    //缓存目录
    cacheDir = new File(getActivity().getCacheDir(), DiskCache.class.getSimpleName());
    //统计字节数目
    cacheSizeText
        .setText(Formatter.formatFileSize(getActivity(), calcDirSize(cacheDir)));
  } 

  // ~ Methods
  // --------------------------------------------------------------------------------------------

  /**
   * Init views
   * 
   * @param view
   */
  private void initViews(View view) {
    // Both check boxes default to true when nothing is stored under their preference keys.
    pushCheckBox = ((CheckBox) view.findViewById(R.id.chb_setting_push));
    // Default push
    pushCheckBox.setChecked(PrefsManager.getInstance().getBoolean("PUSH_SWITCH", true));
    // Attached after setChecked so that restoring the saved state does not fire the listener as if
    // the user had tapped it.
    pushCheckBox.setOnCheckedChangeListener(checkedListener);
    CheckBox noPicCheckBox = (CheckBox) view.findViewById(R.id.chb_setting_without_pic);
    //默认加载图像
    noPicCheckBox.setChecked(PrefsManager.getInstance().getBoolean("IS_ENABLE_LOAD_IMAGE", true));
    noPicCheckBox.setOnCheckedChangeListener(checkedListener);
    view.findViewById(R.id.imb_back).setOnClickListener(clickListener);
    view.findViewById(R.id.rel_setting_cache).setOnClickListener(clickListener);
    view.findViewById(R.id.rel_setting_update).setOnClickListener(clickListener);
    view.findViewById(R.id.txv_setting_about).setOnClickListener(clickListener);
    view.findViewById(R.id.txv_setting_feed_back).setOnClickListener(clickListener);
    view.findViewById(R.id.txv_setting_test).setOnClickListener(clickListener);
    // Only looked up here; onViewCreated fills it after initViews returns and cacheDir is known.
    cacheSizeText = (TextView) view.findViewById(R.id.txv_setting_cache_size);
    TextView titleText = (TextView) view.findViewById(R.id.txv_back_title);
    titleText.setText(R.string.title_setting);
    TextView versionText = (TextView) view.findViewById(R.id.txv_setting_current_version);
    //当前版本号
    versionText.setText("V" + AppVersionUtils.getVersionName());
    // Show the logout button when logged in
    updateLogoutButton();
  }// end initViews(View view)


  /**
   * Returns early when the fragment is detached. Otherwise it re-reads the login state and sets
   * visibility, so it can be called again after that state changes.
   */
  final void updateLogoutButton() {
    FragmentActivity activity = getActivity();
    if (ObjectUtils.isNull(activity)) {
      return;
    } // if
    Button btn = (Button) getView().findViewById(R.id.btn_setting_login_out);
    btn.setOnClickListener(clickListener);
    if (UserSession.isLogin()) {
      btn.setVisibility(View.VISIBLE);
    } else {
      btn.setVisibility(View.GONE);
    } // if
  }
  
  /**
   * Clearing runs only from the OK button through SettingClearCacheDialogListener; cancel passes
   * no listener.
   */
  final void confirmClearCache() {
    FragmentActivity activity = getActivity();
    if (ObjectUtils.isNull(activity)) {
      return;
    } // if
    MessageDialog.Builder builder = new MessageDialog.Builder(activity);
    // Clear cache title and content
    builder.setTitleRes(R.string.label_clear_cache_title)
        .setMessageRes(R.string.label_clear_cache_message)
        .setPositiveButtonRes(android.R.string.ok, new SettingClearCacheDialogListener(this));
    // Cancel
    builder.setNegativeButtonRes(android.R.string.cancel, null);
    builder.create().show();
  }
  
  /**
   * The OK button hands the activity to LogoutDialogListener.
   */
  final void showLoginOutDialog() {
    FragmentActivity activity = getActivity();
    if (ObjectUtils.isNull(activity)) {
      return;
    } // if
    MessageDialog.Builder builder = new MessageDialog.Builder(activity);
    builder.setTitleRes(R.string.label_login_out_title)
        .setMessageRes(R.string.label_login_out_message)
        .setPositiveButtonRes(android.R.string.ok, new LogoutDialogListener(this, activity));
    builder.setNegativeButtonRes(android.R.string.cancel, null);
    builder.create().show();
    // Recorded each time the dialog opens, whether or not the user confirms.
    EventTracker.onEvent(R.string.event_type_setting, R.string.event_name_setting_login_out);
  }

  /**
   * Adds up the length of each direct entry of dir without walking into subfolders. A null dir, or
   * an empty or unreadable listing, gives 0. For example, files of 1024 and 2048 bytes give 3072,
   * which Formatter shows as a readable size.
   */
  private long calcDirSize(File dir) {
    long total = 0;
    if (ObjectUtils.isNull(dir)) {
      return total;
    }
    File[] files = dir.listFiles();
    if (ObjectUtils.isEmpty(files)) {
      return total;
    } 
    for (int i = 0; i < files.length; i++) {
      total += files[i].length();
    }
    return total;
  } // end calcDirSize(File dir)
  
  final void clearCache(File dir) {
    FragmentActivity activity = getActivity();
    if (ObjectUtils.isNull(activity)) {
      return;
    } 
    if (ObjectUtils.isNull(dir)) {
      return;
    } 
    // When there is nothing to delete only a toast is shown, and the size text is left as it is.
    if (ObjectUtils.isEmpty(dir.listFiles())) {
      ToastUtils.show("已没有缓存数据");
    } 
    else {
      // The deletes run on the calling thread, so the dialog is dismissed as soon as the loop
      // ends.
      ProgressDialog progressDialog =
          ProgressDialog.show(getActivity(), "", "缓存清理中");
      progressDialog.show();
      //清除所有缓存数据
      File[] files = cacheDir.listFiles();
      for (File file : files) {
        file.delete();
      } 
      //取消
      progressDialog.dismiss();
      //展示toast
      ToastUtil.showSuccessRes(activity, R.drawable.ic_toast_success,
          R.string.hint_clear_cache_success);
      // The size is recomputed from disk, so any file that failed to delete still counts in the
      // new figure.
      cacheDir = new File(getActivity().getCacheDir(), DiskCache.class.getSimpleName());
      //设置缓存尺寸
      cacheSizeText
          .setText(Formatter.formatFileSize(getActivity(), calcDirSize(cacheDir)));
      // 清除栏目缓存
      ChannelCache.getInstance().clear(getActivity(), "KEY_CHANNEL_LSIT");
    }
  }

  final void checkUpdate() {
    FragmentActivity activity = getActivity();
    if (ObjectUtils.isNull(activity)) {
      return;
    } 
    // Automatic popups are turned off so that AppUpdateListener can handle the update result
    // instead.
    com.umeng.update.UmengUpdateAgent.update(activity);
    com.umeng.update.UmengUpdateAgent.setUpdateAutoPopup(false);
    com.umeng.update.UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this, activity));
  }
  
} // end class SettingFragment
