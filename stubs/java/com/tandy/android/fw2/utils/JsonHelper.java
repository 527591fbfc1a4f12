// Stands in for the outside framework com.tandy.android.fw2 (not available): older name of JsonUtils.
package com.tandy.android.fw2.utils;

public class JsonHelper extends JsonUtils {
}
