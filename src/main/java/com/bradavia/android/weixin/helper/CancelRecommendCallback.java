/*
 * Handles the reply to a cancel-recommend request the same way as the add callback: success goes
 * to ArticleManagerHelper.handleResult, and error shows a failure toast and closes the loading
 * dialog.
 */
package com.bradavia.android.weixin.helper;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.ToastUtils;

final class CancelRecommendCallback implements RequestCallback
{
	@Override
	public boolean onRequestSuccess(int type, String result, Object... args)
	{
		ArticleManagerHelper.handleResult(result);
		return false;
	}
	
	@Override
	public boolean onRequestError(int type, String result, VolleyError error, Object... args)
	{
		ToastUtils.show("取消推荐失败");
		LoadingDialog.dismiss();
		return false;
	}
}
