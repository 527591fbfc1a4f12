/*
 * Dialog button listener with an empty body, used for the cancel button of the mobile-data
 * warning.
 */
package com.bradavia.android.weixin.helper;

import android.content.DialogInterface;

final class NoopDialogClickListener implements DialogInterface.OnClickListener
{
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// do nothing
	}
}
