/*
 * Passes the raw content of a successful request to ImageShowActivity.handleResponse; failed
 * requests are ignored, and both callbacks return false.
 */
package com.bradavia.android.weixin.ui.act;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.net.RequestCallback;

class ImageShowRequestListener implements RequestCallback {
	final ImageShowActivity activity;

	ImageShowRequestListener(final ImageShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onRequestError(final int requestId, final String content, final VolleyError error, final Object... extras) {
		return false;
	}

	@Override
	public boolean onRequestSuccess(final int requestId, final String content, final Object... extras) {
		activity.handleResponse(content);
		return false;
	}
}
