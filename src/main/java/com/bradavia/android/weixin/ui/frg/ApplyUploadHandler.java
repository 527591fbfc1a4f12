package com.bradavia.android.weixin.ui.frg;

import android.os.Handler;
import android.os.Message;

import com.bradavia.android.weixin.R;
import com.tandy.android.fw2.utils.ToastUtils;

/**
 * Turns message codes into toasts and UI changes on this handler's thread. Codes 0–3 report upload
 * and submit results, and 5 resets the form.
 */
class ApplyUploadHandler extends Handler {
	
	final FindApplyIncludeFragment fragment;
	
	ApplyUploadHandler(FindApplyIncludeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				ToastUtils.show("图片上传失败,请重试");
				// After a failed upload, both the stored path and the preview image are cleared.
				fragment.avatarPath = "";
				fragment.avatarButton.setImageBitmap(null);
				break;
			case 1:
				ToastUtils.show("图片上传成功");
				break;
			case 2:
				ToastUtils.showRes(R.string.hint_submit_success);
				break;
			case 3:
				ToastUtils.showRes(R.string.hint_submit_fail);
				break;
			case 5:
				fragment.resetForm();
				break;
			// Code 4 and any other code are ignored.
			default:
				break;
		}
		
	}

}
