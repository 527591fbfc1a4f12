/*
 * On a dialog click, closes the dialog and leaves the login fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import android.content.DialogInterface;

class UserLoginCancelListener implements DialogInterface.OnClickListener
{
	final UserLoginFragment fragment;

	UserLoginCancelListener(UserLoginFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The dialog is dismissed before goBack, so it does not stay open over the next screen.
		dialog.dismiss();
		fragment.goBack();
	}
}
