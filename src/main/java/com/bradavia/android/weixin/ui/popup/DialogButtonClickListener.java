/*
 * Set on both buttons of one dialog. Any id other than btn_dialog_ok counts as the negative
 * button. The callbacks receive BUTTON_POSITIVE or BUTTON_NEGATIVE as their which value.
 */
package com.bradavia.android.weixin.ui.popup;

import android.content.DialogInterface;
import android.view.View;

import com.bradavia.android.weixin.R;

/**
 * Shared click listener of the two MessageDialog buttons: closes the dialog, then hands the click
 * to the listener the builder holds for that button, if any.
 */
final class DialogButtonClickListener implements View.OnClickListener
{
	final MessageDialog.Builder	builder;
	final MessageDialog			dialog;

	DialogButtonClickListener(MessageDialog.Builder builder, MessageDialog dialog)
	{
		this.builder = builder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		// The dialog is always dismissed first, even when the builder holds no listener for the
		// button clicked.
		dialog.dismiss();
		if (v.getId() == R.id.btn_dialog_ok)
		{
			if (builder.positiveListener != null)
			{
				builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
			}
		}
		else if (builder.negativeListener != null)
		{
			builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		}
	}
}
