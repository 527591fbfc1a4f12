/*
 * Collects a request, a callback and extras; send then posts the request's parameters with Volley
 * and routes the answer back. send copies qt, the request's parameters and, when a user is logged
 * in, uid and token into one map. ResponseDispatcher captures qt, callback and extras at that
 * moment, so the builder can be changed and sent again afterwards.
 */
package com.bradavia.android.weixin.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.common.ApiConfigProvider;
import com.bradavia.android.weixin.helper.RequestSigner;
import com.bradavia.android.weixin.helper.TeaCryptoHelper;
import com.tandy.android.fw2.callback.RequestCallback;
import com.tandy.android.fw2.net.RequestQueueManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求构造器：设置请求、回调和附加参数后发送。回调在主线程得到 (qt, 响应内容, 附加参数)。
 */
public class RequestBuilder {

	private ApiRequest request;

	private RequestCallback callback;

	/**
	 * Empty by default, so callbacks receive an empty array when no extras were set.
	 */
	private Object[] extras = new Object[0];

	public RequestBuilder setRequest(ApiRequest request) {
		this.request = request;
		return this;
	}

	public RequestBuilder request(ApiRequest request) {
		return setRequest(request);
	}

	public RequestBuilder addRequest(ApiRequest request) {
		return setRequest(request);
	}

	public RequestBuilder setParams(ApiRequest request) {
		return setRequest(request);
	}

	public RequestBuilder setParam(ApiRequest request) {
		return setRequest(request);
	}

	public RequestBuilder setCallback(RequestCallback callback) {
		this.callback = callback;
		return this;
	}

	public RequestBuilder setCallBack(RequestCallback callback) {
		return setCallback(callback);
	}

	public RequestBuilder setListener(RequestCallback callback) {
		return setCallback(callback);
	}

	public RequestBuilder callback(RequestCallback callback) {
		return setCallback(callback);
	}

	/** extras handed back to the callback */
	public RequestBuilder setParams(Object... extras) {
		this.extras = extras;
		return this;
	}

	public RequestBuilder setExtras(Object... extras) {
		return setParams(extras);
	}

	public RequestBuilder setTag(Object tag) {
		// The tag becomes a one-element extras array and replaces any extras set earlier.
		return setParams(tag);
	}

	public void send() {
		final Map<String, String> params = new LinkedHashMap<String, String>();
		// send needs setRequest to have been called first. qt goes in before the request's own
		// parameters, and uid and token are added last, so they override parameters with the same
		// names.
		params.put("qt", String.valueOf(request.getQt()));
		params.putAll(request.getParams());
		if (UserSession.isLogin()) {
			params.put("uid", String.valueOf(UserSession.getUid()));
			params.put("token", UserSession.getToken());
		}
		RequestSigner.signRequest(TeaCryptoHelper.encryptParams(params));

		// A null callback is allowed; the dispatcher then drops both kinds of answer.
		ResponseDispatcher dispatcher = new ResponseDispatcher(request.getQt(), callback, extras);
		Request<String> httpRequest = new StringRequest(Request.Method.POST, ApiConfigProvider.getConfig(0), dispatcher, dispatcher) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}

			@Override
			public Map<String, String> getHeaders() {
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("User-Agent1", RequestQueueManager.getUserAgent());
				return headers;
			}

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// The body is always decoded as UTF-8, whatever charset the response headers name.
				return Response.success(ResponseDispatcher.body(response), HttpHeaderParser.parseCacheHeaders(response));
			}
		};
		// Every call goes to the network; Volley keeps no cached copy of these responses.
		httpRequest.setShouldCache(false);
		RequestQueueManager.getRequestQueue().add(httpRequest);
	}

	public void execute() {
		send();
	}

	public void submit() {
		send();
	}

	public void request() {
		send();
	}

	/** Volley answers on the main thread; this hands them to the callback */
	private static class ResponseDispatcher implements Response.Listener<String>, Response.ErrorListener {

		final int qt;

		final RequestCallback callback;

		final Object[] extras;

		ResponseDispatcher(int qt, RequestCallback callback, Object[] extras) {
			this.qt = qt;
			this.callback = callback;
			this.extras = extras;
		}

		static String body(NetworkResponse response) {
			// Errors without a network response, such as timeouts or no connection, give the
			// callback null as the content.
			if (response == null || response.data == null) {
				return null;
			}
			try {
				return new String(response.data, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// Falls back to the platform default charset if UTF-8 is not available.
				return new String(response.data);
			}
		}

		@Override
		public void onResponse(String response) {
			if (callback != null) {
				callback.onRequestSuccess(qt, response, extras);
			}
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (callback != null) {
				callback.onRequestError(qt, body(error.networkResponse), error, extras);
			}
		}
	}
}
