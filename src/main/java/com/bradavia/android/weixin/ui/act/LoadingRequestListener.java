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
    public boolean onRequestSuccess(final int errorCode, final String errorMessage, final Object... params) {
        // Routes each result by request code. Codes not listed are ignored and still return true.
        switch (errorCode) {
            case 1304:
                activity.onAdConfigLoaded(errorMessage, params);
                break;
            case 1310:
                activity.saveExtraConfig(errorMessage);
                break;
            case 1314:
                // For codes 1312 and 1314, errorMessage is passed to the activity's loaded
                // handlers.
                this.activity.onProjectConfigLoaded(errorMessage);
                break;
            case 1312:
                this.activity.onCitySupportLoaded(errorMessage);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onRequestError(final int resultCode, final String errorMessage, final VolleyError error,
                           final Object... params) {
        // On error, only 1304 and 1310 are forwarded, to the same handlers used on success. Those
        // handlers therefore see both outcomes, while errors for 1312 and 1314 reach no handler.
        switch (resultCode) {
            case 1304:
                activity.onAdConfigLoaded(errorMessage, params);
                break;
            case 1310:
                activity.saveExtraConfig(errorMessage);
                break;
            default:
                break;
        }

        // Always returns false here, whereas onResult always returns true.
        return false;
    }

    // //////////CONSTRUCT

    LoadingRequestListener(final LoadingActivity activity) {
        super();
        this.activity = activity;
    }

    final LoadingActivity activity;

}
