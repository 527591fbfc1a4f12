/*
 * Custom dialog whose Builder collects a title, a message, two optional buttons with listeners,
 * and cancel behaviour, then inflates a day or night layout in create(). Text can be passed
 * directly or as resource ids, which are resolved through the Builder's Context. Both buttons
 * share one DialogButtonClickListener built from the Builder and the dialog; the positive and
 * negative listener fields are package-visible for it. Which buttons are visible, and whether the
 * divider between them shows, depends on which button texts are set.
 */
package com.bradavia.android.weixin.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.helper.NightModeHelper;

/**
 * @Doc 自定义对话框
 */
public class MessageDialog extends Dialog
{

	public MessageDialog(Context context, int theme)
	{
		super(context, theme);
	}

	public MessageDialog(Context context)
	{
		super(context);
	}

	/**
	 * @Doc 自定义对话框Builder
	 */
	public static class Builder
	{

		/**
		 * Resolves resource strings and inflates and owns the dialog; it must be non-null before
		 * any Res setter or create() is called.
		 */
		private Context										context;
		private String										title;
		private String										message;
		private String										positiveText;
		private String										negativeText;
		private DialogInterface.OnCancelListener			cancelListener;
		/**
		 * Defaults to true, so the dialog can be cancelled unless setCancelable(false) is called.
		 */
		private boolean										cancelable	= true;
		/**
		 * Either listener may be null; LoginExpiredTask passes null for its negative button.
		 */
		DialogInterface.OnClickListener						positiveListener;
		DialogInterface.OnClickListener						negativeListener;

		public Builder(Context context)
		{
			this.context = context;
		}

		public Builder setMessage(String message)
		{
			this.message = message;
			return this;
		}

		public Builder setMessageRes(int message)
		{
			// The resource must be plain text, because the CharSequence from getText is cast to
			// String.
			this.message = (String) this.context.getText(message);
			return this;
		}

		public Builder setTitleRes(int titleRes)
		{
			this.title = (String) this.context.getText(titleRes);
			return this;
		}

		public Builder setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public Builder setPositiveButtonRes(int text, DialogInterface.OnClickListener listener)
		{
			this.positiveText = (String) this.context.getText(text);
			this.positiveListener = listener;
			return this;
		}

		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener)
		{
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButtonRes(int text, DialogInterface.OnClickListener listener)
		{
			this.negativeText = (String) this.context.getText(text);
			this.negativeListener = listener;
			return this;
		}

		public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener)
		{
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		/**
		 * Sets one listener for both buttons and replaces any set earlier; a button setter called
		 * after this replaces it for that button only.
		 */
		public Builder setDefaultClickListener(DialogInterface.OnClickListener listener)
		{
			this.negativeListener = listener;
			this.positiveListener = listener;
			return this;
		}

		public Builder setOnCancelListener(DialogInterface.OnCancelListener listener)
		{
			this.cancelListener = listener;
			return this;
		}

		public Builder setCancelable(boolean value)
		{
			this.cancelable = value;
			return this;
		}

		public MessageDialog create()
		{
			LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Always built with the CustomDialog style.
			final MessageDialog dialog = new MessageDialog(this.context, R.style.CustomDialog);
			View customizeView = null;

			Button positiveButton = null;
			Button negativeButton = null;
			View lineView = null;

			// The layout is chosen once, at creation, so a dialog created in day mode keeps the
			// day layout even if night mode changes while it is open.
			if (!NightModeHelper.isNightMode())
			{
				customizeView = inflater.inflate(R.layout.dialog_custom, null);
			}
			else
			{
				customizeView = inflater.inflate(R.layout.dialog_custom_night, null);
			}

			TextView textView = (TextView) customizeView.findViewById(R.id.txv_dialog_msg);
			TextView txvTitle = (TextView) customizeView.findViewById(R.id.txv_dialog_title);

			// A null or empty title hides the title view completely instead of leaving a blank
			// row.
			if (!TextUtils.isEmpty(this.title))
			{
				txvTitle.setText(this.title);
				txvTitle.setVisibility(View.VISIBLE);
			}
			else
			{
				txvTitle.setVisibility(View.GONE);
			}

			textView.setText(this.message);
			dialog.addContentView(customizeView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			dialog.setContentView(customizeView);
			dialog.setCancelable(cancelable);

			if (this.cancelListener != null)
			{
				dialog.setOnCancelListener(cancelListener);
			}

			// A single listener serves both buttons; it receives the Builder and the dialog so it
			// can reach the stored listeners and the dialog itself.
			DialogButtonClickListener clickListener = new DialogButtonClickListener(this, dialog);

			lineView = customizeView.findViewById(R.id.view_dialog_line);

			positiveButton = (Button) customizeView.findViewById(R.id.btn_dialog_ok);
			// The click listener is attached even when the button ends up hidden.
			positiveButton.setOnClickListener(clickListener);

			if (!TextUtils.isEmpty(this.positiveText))
			{
				positiveButton.setText(this.positiveText);
				positiveButton.setVisibility(View.VISIBLE);
			}
			else
			{
				positiveButton.setVisibility(View.GONE);
			}

			negativeButton = (Button) customizeView.findViewById(R.id.btn_dialog_no);
			negativeButton.setOnClickListener(clickListener);

			if (!TextUtils.isEmpty(this.negativeText))
			{
				negativeButton.setText(this.negativeText);
				negativeButton.setVisibility(View.VISIBLE);
			}
			else
			{
				negativeButton.setVisibility(View.GONE);
			}

			// When only one button text is set, both buttons get the same full background and the
			// divider is hidden. For example, positive text "OK" with no negative text gives one
			// visible button and no line.
			if (TextUtils.isEmpty(this.positiveText) || TextUtils.isEmpty(this.negativeText))
			{
				positiveButton.setBackgroundResource(R.drawable.bg_white_gray);
				negativeButton.setBackgroundResource(R.drawable.bg_white_gray);
				lineView.setVisibility(View.GONE);
			}
			else
			{
				lineView.setVisibility(View.VISIBLE);
			}

			return dialog;
		}
	}
}
