/*
 * Handles the reply to an add-recommend request: on success the raw result goes to
 * ArticleManagerHelper.handleResult, and on error a failure toast is shown and the loading dialog
 * is closed.
 */
package com.bradavia.android.weixin.helper;

import com.android.volley.VolleyError;
import com.bradavia.android.weixin.ui.popup.LoadingDialog;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.utils.ToastUtils;

final class AddRecommendCallback implements RequestCallback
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
		ToastUtils.show("添加推荐失败");
		LoadingDialog.dismiss();
		return false;
	}
}
