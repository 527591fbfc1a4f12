// Stands in for the outside framework com.tandy.android.fw2 (not available): another name of the request callback.
package com.tandy.android.fw2.net;

public interface ResponseListener extends com.tandy.android.fw2.callback.RequestCallback {
}
