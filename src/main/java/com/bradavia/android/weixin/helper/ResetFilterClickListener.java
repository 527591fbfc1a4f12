/*
 * Click listener that only calls ArticleManagerHelper.dismissDialog.
 */
package com.bradavia.android.weixin.helper;

import android.view.View;

final class ResetFilterClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v)
	{
		ArticleManagerHelper.dismissDialog();
	}
}
