/*
 * Routes the results of the loading screen's HTTP requests to handlers on LoadingActivity, keyed
 * by request code. On success, 1304 goes to the ad-config handler, 1310 to the extra-config saver,
 * 1312 to the city-support handler and 1314 to the project-config handler; unknown codes are
 * ignored. On error, only 1304 and 1310 are forwarded, with whatever response string the framework
 * supplies, so a failed 1312 or 1314 reaches no handler at all.
 */
package com.bradavia.android.weixin.ui.act;

import com.android.volley.VolleyError;
import com.tandy.android.fw2.http.RequestCallback;

/**
 * 
 * 加载页请求监听
 * 
 */
class LoadingRequestListener implements RequestCallback {
    // /////////PUBLIC

    @Override
    public boolean onRequestSuccess(final int requestCode, final String response, final Object... params) {
        switch (requestCode) {
            case 1304:
                // Only 1304 receives the request's varargs params, passed through unchanged.
                activity.onAdConfigLoaded(response, params);
                break;
            case 1310:
                activity.saveExtraConfig(response);
                break;
            case 1314:
                // For codes 1312 and 1314, response is passed to the activity's loaded
                // handlers.
                this.activity.onProjectConfigLoaded(response);
                break;
            case 1312:
                this.activity.onCitySupportLoaded(response);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(final int requestCode, final String response, final VolleyError error,
                           final Object... params) {
        switch (requestCode) {
            case 1304:
                activity.onAdConfigLoaded(response, params);
                break;
            case 1310:
                activity.saveExtraConfig(response);
                break;
            default:
                break;
        }

        // Always returns false here, whereas onRequestSuccess always returns true.
        return false;
    }

    // //////////CONSTRUCT

    LoadingRequestListener(final LoadingActivity activity) {
        super();
        this.activity = activity;
    }

    final LoadingActivity activity;

}
