// Stands in for the outside framework com.tandy.android.fw2 (not available): dialogs.
package com.tandy.android.fw2.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {

	/** shows the view in a dialog placed by gravity, widthRatio of the screen wide, and returns the dialog */
	public static Dialog showDialog(Activity activity, View content, int gravity, float widthRatio) {
		Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(content);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = gravity;
		params.width = (int) (activity.getResources().getDisplayMetrics().widthPixels * widthRatio);
		window.setAttributes(params);
		dialog.show();
		return dialog;
	}
}
