// Stands in for the outside framework com.tandy.android.fw2 (not available): another name of JsonUtils.fromJson.
package com.tandy.android.fw2.utils;

public class NetParam extends JsonUtils {
}
