package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.cache.CacheManager;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.bradavia.android.weixin.ui.popup.ToastUtil;

class LogoutRunnable implements Runnable
{
	final LogoutTask task;

	LogoutRunnable(LogoutTask logoutTask)
	{
		task = logoutTask;
	}

	@Override
	public void run()
	{
		// The toast, the cache clear and the logout button update happen only after a successful
		// logout. The dialog is dismissed either way.
		if (UserSession.logout(task.listener.fragment.getActivity()))
		{
			ToastUtil.showSuccessMessage(task.listener.fragment.getActivity(), "成功退出");

			CacheManager.getInstance().clearAll();

			// 改变状态
			task.listener.fragment.updateLogoutButton();
		}

		LoadingDialog.dismiss();

	}
}
