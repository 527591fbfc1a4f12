// Stands in for the outside framework com.tandy.android.fw2 (not available): the request callback. The framework's
// other callback interfaces extend it, so every callback has this one pair of methods.
package com.tandy.android.fw2.callback;

import com.android.volley.VolleyError;

public interface RequestCallback {

	/** the request's code (qt), the response body, the extras given with the request */
	boolean onRequestSuccess(int requestCode, String response, Object... extras);

	/** the request's code (qt), the error body or null, the error, the extras given with the request */
	boolean onRequestError(int requestCode, String response, VolleyError error, Object... extras);
}
