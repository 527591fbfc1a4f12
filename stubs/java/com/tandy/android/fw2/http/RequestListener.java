// Stands in for the outside framework com.tandy.android.fw2 (not available): another name of the request callback.
package com.tandy.android.fw2.http;

public interface RequestListener extends com.tandy.android.fw2.callback.RequestCallback {
}
