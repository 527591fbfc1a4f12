/*
 * Drives the left slide-out menu: it shows the login state (nickname and avatar), sends each menu
 * entry to a navigation call, toggles night mode, and runs offline downloading. Offline work
 * starts when a local ACTION_START_OFF_LINE broadcast carries a channel list. The fragment then
 * binds OffLineService, and once connected it polls the service's progress every 200 ms, updating
 * the label and progress image until the value reaches 100 or the user stops it. The bound service
 * and its connection are shared state: stopOffLine clears both, and a null offLineService is what
 * the rest of the code reads as no download running.
 */
package com.bradavia.android.topnews.ui.frg;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.app.ProjectApplication;
import com.bradavia.android.topnews.entity.resp.ChannelItemRespEntity;
import com.bradavia.android.topnews.request.LoginManager;
import com.bradavia.android.topnews.service.OffLineService;
import com.bradavia.android.topnews.shake.AppLaunchHelper;
import com.bradavia.android.topnews.shake.ArticleNavigator;
import com.bradavia.android.topnews.shake.NetworkHelper;
import com.bradavia.android.topnews.ui.act.MainActivity;
import com.bradavia.android.topnews.ui.base.BaseFragment;
import com.bradavia.android.topnews.ui.dialog.AppDialog;
import com.bradavia.android.topnews.util.NotificationHelper;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.widget.CircleImageView;
import com.bradavia.android.topnews.widget.ProgressBarImage;
import com.tandy.android.fw2.utils.PreferenceHelper;
import com.tandy.android.fw2.utils.ToastUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

import java.util.ArrayList;

/**
 * 左侧菜单页面
 * 
 */
public class LeftSlidingFragment extends BaseFragment
{
	/** 昵称 */
	private TextView nicknameView;

	/** 头像 */
	private CircleImageView avatarView;

	// ---------------------离线用---------------------//
	/** 网络弹出对话框 */
	private AppDialog	networkDialog			= null;
	/** 为 true 时不再弹出网络对话框 */
	boolean				networkDialogShowing	= false;
	/** 离线服务 */
	OffLineService		offLineService;
	/** 离线连接对象 */
	private OfflineServiceConnection	serviceConnection;
	
	/** Action 处理 */
	private LeftMenuReceiver	receiver;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The receiver is registered here and removed in onDestroy, so it lives for the whole
		// fragment lifetime, including while the view is torn down and rebuilt.
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_USER_LOGIN_OUT");
		filter.addAction("ACTION_START_OFF_LINE");
		receiver = new LeftMenuReceiver();
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
				receiver, filter);
	}

	@Override
	public View onCreateView(
			LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.frg_left_menu, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		bindViews(view);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// This runs on every resume, so a login finished in another screen shows up when the menu
		// is seen again; the tag checks inside keep an unchanged avatar from being reloaded.
		refreshUserInfo();
	}

	@Override
	public void onDestroy()
	{
		// This unbinds if a connection is still held; stopOffLine nulls serviceConnection after
		// unbinding, so a download stopped earlier is not unbound a second time here.
		LocalBroadcastManager.getInstance(getActivity())
			.unregisterReceiver(receiver);
		unbindOffLineService();
		super.onDestroy();
	}

	/**
	 * 初始化视图
	 * @param view
	 */
	private void bindViews(View view)
	{
		nicknameView = (TextView) view.findViewById(R.id.txv_left_menu_user_nickname);
		avatarView = (CircleImageView) view.findViewById(R.id.imv_left_menu_user_avatar);
		view.findViewById(R.id.txv_left_menu_collect).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_find).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_recommend).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_rss).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_setting).setOnClickListener(clickListener);
		view.findViewById(R.id.rel_left_menu_night).setOnClickListener(clickListener);
		view.findViewById(R.id.rel_left_menu_offline).setOnClickListener(clickListener);
		view.findViewById(R.id.lin_left_menu_user_login).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_comment).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_recommend_article).setOnClickListener(clickListener);
		view.findViewById(R.id.txv_left_menu_chat).setOnClickListener(clickListener);
		
		// A stored IS_MENABLE of 0 hides the recommended-content entry; any other value, or no
		// value (default 1), keeps it visible.
		int isEnable=PreferenceHelper.getInstance().getInt("IS_MENABLE", 1);
	     if(isEnable==0){
		    view.findViewById(R.id.txv_left_menu_recommend).setVisibility(View.GONE);
	    }
		refreshUserInfo();
		updateNightModeText();
	}

	/**
	 * 刷新登陆信息
	 */
	private void refreshUserInfo()
	{
		// When logged out, the login prompt and default avatar are shown and both tags are reset
		// to an empty string, so the next logged-in refresh sees a differing value and loads the
		// real nickname and avatar.
		if (!LoginManager.isLogin())
		{
			nicknameView.setText(R.string.label_left_menu_click_to_login);
			avatarView.setImageResource(R.drawable.ic_left_menu_user_avatar);
			nicknameView.setTag("");
			avatarView.setTag("");
		}
		else if (TypeCheckUtils.isNull(avatarView) || TypeCheckUtils.isNull(nicknameView))
		{
			if (TypeCheckUtils.isNotNull(nicknameView))
			{
				nicknameView.setText(R.string.label_left_menu_click_to_login);
				nicknameView.setTag("");
			}
			if (TypeCheckUtils.isNotNull(avatarView))
			{
				avatarView.setImageResource(R.drawable.ic_left_menu_user_avatar);
				avatarView.setTag("");
			}
		}
		else
		{
			String nickname = LoginManager.getNickname();
			Object currentValue = nicknameView.getTag();
			// The tag holds the last nickname shown, and the text is written only when the
			// nickname is non-empty, is not the literal text "null", and differs from the tag;
			// e.g. tag "" and nickname "reader" sets both to "reader", and a second call with
			// "reader" changes nothing.
			if (TypeCheckUtils.isNotEmpty((Object) nickname) && !"null".equals(nickname)
					&& (TypeCheckUtils.isNull(currentValue) || !nickname.equals(String.valueOf(currentValue))))
			{
				nicknameView.setText(nickname);
				nicknameView.setTag(nickname);
			}

			String avatarUrl = LoginManager.getAvatarUrl();
			currentValue = avatarView.getTag();
			// The same rule applies to the avatar: Picasso loads the URL only when it differs from
			// the URL kept in the tag, so onResume does not restart the image request each time.
			if (TypeCheckUtils.isNotEmpty((Object) avatarUrl) && !"null".equals(avatarUrl)
					&& (TypeCheckUtils.isNull(currentValue) || !avatarUrl.equals(String.valueOf(currentValue))))
			{// 加载用户头像
				Picasso.with(getActivity()).load(avatarUrl).into(avatarView);
				avatarView.setTag(avatarUrl);
			}
		}
	}

	/**
	 * 点击事件
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			switch (view.getId())
			{
				case R.id.lin_left_menu_user_login:// 请登录
					// The row's tag is read as a Boolean: a true tag goes to the home page, while
					// a null or false tag opens the login screen.
					if (!TypeCheckUtils.isNull(view.getTag()) && ((boolean) view.getTag()))
					{
						showHomePage();
					}
					else
					{
						ArticleNavigator.openLogin(getActivity());
					}
					break;
				case R.id.txv_left_menu_collect:// 我的收藏
					ArticleNavigator.openMyCollections(getActivity());
					break;
				case R.id.txv_left_menu_find:// 好友荐
					ArticleNavigator.openRecommend(getActivity());
					break;
				case R.id.txv_left_menu_recommend:// 优质推荐
					ArticleNavigator.openRecommendListPage(getActivity());
					break;
				case R.id.txv_left_menu_rss:// 优质转载
					ArticleNavigator.openWeChatList(getActivity());
					break;
				case R.id.txv_left_menu_setting:// 设置
					ArticleNavigator.openSetting(getActivity(), true);
					break;
				case R.id.rel_left_menu_night:// 夜间模式
					toggleNightMode();
					break;
				case R.id.rel_left_menu_offline:// 离线下载
					// Tapping offline download either opens offline channel selection (when no
					// service is bound) or cancels the running download; see stopOffLine.
					stopOffLine();
					break;
				case R.id.txv_left_menu_comment:
					ArticleNavigator.openCommentList(getActivity());
					break;
				case R.id.txv_left_menu_recommend_article:
					ArticleNavigator.openCheckWeChatList(getActivity());
					break;
                case R.id.txv_left_menu_chat:
                	ArticleNavigator.openChat(getActivity());
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 显示主页
	 */
	final void showHomePage()
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity) && activity instanceof MainActivity)
		{
			// initSlidingMenu hands back the main content fragment; page 0 is selected and the
			// sliding menu is shown. Nothing happens if the host is not MainActivity or no
			// fragment is returned.
			MainFragment mainFragment = ((MainActivity) activity).initSlidingMenu();
			if (!TypeCheckUtils.isNull(mainFragment))
			{
				mainFragment.selectPage(0);
				((MainActivity) activity).showMenu();
			}
		}
	}
	/**
	 * 切换白天黑夜
	 */
	final void toggleNightMode()
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity))
		{
			// The label is computed before AppLaunchHelper toggles the mode, so it reflects the
			// mode as read at this moment.
			updateNightModeText();
			AppLaunchHelper.toggleNightMode(activity);
		}
	}
	/**
	 * 更新夜间模式的文字以及图标
	 */
	private void updateNightModeText()
	{
		// The activity check keeps the lookup from running once the fragment is detached. In night
		// mode the row offers day mode (day text and icon); otherwise it offers night mode.
		if (!TypeCheckUtils.isNull(getActivity()))
		{
			TextView nightModeTextView = (TextView) getView().findViewById(R.id.txv_left_menu_night);
			if (AppLaunchHelper.isNightMode())
			{
				nightModeTextView.setText(R.string.label_left_menu_day);
				nightModeTextView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_left_menu_day, 0, 0, 0);
			}
			else
			{
				nightModeTextView.setText(R.string.label_left_menu_night);
				nightModeTextView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.ic_left_menu_night, 0, 0, 0);
			}
		}
	}
	
	// --------------------------------------离线相关-------------------------------------------//
	/**
	 * 开始离线或离线设置
	 */
	final void stopOffLine()
	{
		// A null service means no download is running, so the tap opens the offline channel
		// selection page instead of stopping anything.
		if (TypeCheckUtils.isNull(offLineService))
		{
			ArticleNavigator.openOfflineChannels(getActivity());
		}
		else
		{
			// This unbinds first, then calls the service's onDestroy directly, then clears both
			// fields. updateOffLineProgress then sees a null service and resets the label and
			// progress image to 0, and the polling loop ends because its next tick also finds no
			// service.
			unbindOffLineService();
			if (TypeCheckUtils.isNotNull(offLineService))
			{
				offLineService.onDestroy();
			}
			offLineService = null;
			serviceConnection = null;
			updateOffLineProgress();
		}
	}

	/**
	 * 更新进度
	 */
	final void updateOffLineProgress()
	{
		FragmentActivity activity = getActivity();
		if (!TypeCheckUtils.isNull(activity))
		{
			if (TypeCheckUtils.isNull(offLineService))
			{
				((TextView) getView().findViewById(R.id.txv_left_menu_offline))
						.setText(R.string.label_left_menu_offline);
				((ProgressBarImage) getView().findViewById(R.id.imv_left_menu_offline))
						.setProgress(0);
			}
			else
			{
				// getChannelCount is used as a percentage that feeds both the download label and
				// the progress image; e.g. 45 shows 45% and schedules another check.
				int currentProgress = offLineService.getChannelCount();
				((TextView) getView().findViewById(R.id.txv_left_menu_offline))
						.setText("下载" + currentProgress + "%");
				((ProgressBarImage) getView().findViewById(R.id.imv_left_menu_offline))
						.setProgress(currentProgress);
				// At 100 or more the download is stopped and a completion notification with an
				// empty Intent is posted; the extra updateOffLineProgress call finds a null
				// service and only resets the views.
				if (currentProgress >= 100)
				{// 离线完成
					stopOffLine();
					updateOffLineProgress();
					NotificationHelper.showNotification(activity,
							R.drawable.ic_launcher,
							null,
							"微信精选",
							"离线完成",
							new Intent());
				}
				else
				{
					// The Handler posts to the calling thread's looper. Each tick re-enters this
					// method, which reposts only while a service is bound and progress is under
					// 100, so the loop ends once the service is cleared or the activity is gone.
					new Handler().postDelayed(new Runnable()
					{
						@Override
						public void run()
						{
							updateOffLineProgress();
						}
					}, 200L);
					
					// The network check runs on every tick, so a switch away from Wi-Fi in the
					// middle of a download is caught within about 200 ms.
					showNetworkDialog();
				}
			}
		}
	}
	/**
	 * 非WiFi网络时暂停离线并弹出提示
	 */
	private void showNetworkDialog()
	{
		FragmentActivity activity = getActivity();
		// This acts only off Wi-Fi and only while networkDialogShowing is false; once the user
		// accepts mobile data, that flag stays true for this fragment instance and no further
		// prompts appear.
		if (!TypeCheckUtils.isNull(activity)
				&& !networkDialogShowing
				&& !NetworkHelper.getInstance(activity).isWifi())
		{
			// With no connection at all, the download is cancelled outright instead of asking the
			// user.
			if (!NetworkHelper.getInstance(activity).isConnected())
			{
				ToastUtils.show("网络不可用");
				stopOffLine();
			}
			else
			{
				if (TypeCheckUtils.isNotNull(offLineService))
				{
					// Sync is paused before the dialog appears: OK resumes it with reStartSync,
					// and Cancel stops the whole download.
					offLineService.stopSync();
				}

				try
				{
					// The dialog is built once and then reused on later prompts; its buttons
					// dismiss it themselves.
					if (TypeCheckUtils.isNull(networkDialog))
					{
						networkDialog = new AppDialog.AlertDialogBuilder(activity)
								.setTitle(R.string.label_3g_network_title)
								.setMessage(R.string.label_3g_network_message)
								.setPositiveButton(android.R.string.ok,
										new DialogInterface.OnClickListener()
										{
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
												networkDialog.dismiss();
												networkDialogShowing = true;
												if (TypeCheckUtils.isNotNull(offLineService))
												{
													offLineService.reStartSync();
												}
											}
										})
								.setNegativeButton(android.R.string.cancel,
										new DialogInterface.OnClickListener()
										{
											@Override
											public void onClick(DialogInterface dialog, int which)
											{
												networkDialog.dismiss();
												stopOffLine();
											}
										})
								.create();
					}
					networkDialog.show();
				}
				catch (Exception ex)
				{
					// Showing a dialog can throw, for example when the activity window is no
					// longer valid; the error is only logged and polling goes on.
					Logger.error(ex.toString());
				}

			}
		}
	}
	
	/**
	 * 开始离线
	 */
	private void startOffLineDownload(ArrayList<ChannelItemRespEntity> channelList)
	{
		// A null or empty list does nothing. The list reaches OffLineService as a parcelable extra
		// in the bind Intent.
		if (!TypeCheckUtils.isEmpty(channelList))
		{
			// 保存频道
			Intent offIntent = new Intent(ProjectApplication
				.getAppContext(), OffLineService.class);
			offIntent.putParcelableArrayListExtra("KEY_OFF_LINE_CHANNEL_LIST", channelList);
			
			// 创建服务连接
			if (TypeCheckUtils.isNull(serviceConnection))
			{
				serviceConnection = new OfflineServiceConnection();
			}
			
			// 保存选择的离线频道
			StringBuilder aliasNames = new StringBuilder();
			// A semicolon follows every alias name, because i never equals size() inside the loop;
			// e.g. aliases a and b are stored as "a;b;".
			for (int i = 0; i < channelList.size(); i++)
			{
				aliasNames.append(channelList.get(i).getAliasname());
				if (i != channelList.size())
				{
					aliasNames.append(";");
				}
			}
			PreferenceHelper.getInstance().putString("SELECTED_OFFLINE_CHANNEL", aliasNames.toString());
			// Binding goes through the application context, so it does not depend on this
			// fragment's activity. BIND_AUTO_CREATE creates the service if needed, and
			// onServiceConnected then starts the progress polling.
			ProjectApplication
				.getAppContext()
				.bindService(offIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
	}

	/**
	 * 注销Service
	 */
	private void unbindOffLineService()
	{
		if (!TypeCheckUtils.isNull(serviceConnection))
		{
			ProjectApplication.getAppContext().unbindService(serviceConnection);
		}
	}
	
	// --------------------------------------离线启动服务Connection-------------------------------------------//
	
	/**
	 * 离线链接服务
	 */
	private class OfflineServiceConnection implements ServiceConnection
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			// Clearing the field makes the next poll reset the views and stop repeating.
			offLineService = null;
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			// This stores the service obtained from the binder and starts the 200 ms progress
			// loop.
			offLineService = ((OffLineService.OffLineBinder) service).getService();
			updateOffLineProgress();
		}
	}
	
	// --------------------------------------广播-------------------------------------------//
	
	/**
	 * 左侧菜单广播
	 */
	private class LeftMenuReceiver extends BroadcastReceiver
	{

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (!TypeCheckUtils.isNull(intent))
			{
				if ("ACTION_USER_LOGIN_OUT".equals(intent.getAction()))
				{// 退出登陆
					refreshUserInfo();
				}
				else if ("ACTION_START_OFF_LINE".equals(intent.getAction()))
				{
					// The channel list is read from the broadcast extra under the same key that
					// the service Intent uses.
					ArrayList<ChannelItemRespEntity> channelList = intent.getParcelableArrayListExtra("KEY_OFF_LINE_CHANNEL_LIST");
					startOffLineDownload(channelList);
				}
			}
		}
	}
}
