// Stands in for the outside framework com.tandy.android.fw2 (not available): older name of ObjectUtils.
package com.tandy.android.fw2.utils;

public class Helper extends ObjectUtils {
}
