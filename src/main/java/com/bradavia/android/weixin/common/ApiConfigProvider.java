/*
 * Returns the API host, letting a non-empty saved test host replace the configured one first.
 */
package com.bradavia.android.weixin.common;

import com.bradavia.android.weixin.constants.ProjectConstants;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * 接口配置：0 = 接口地址。测试页保存的测试地址(TEST_HOST)优先。
 */
public class ApiConfigProvider {

	/**
	 * index is not read; every call checks TEST_HOST again, and an empty value leaves the current
	 * host as it is.
	 */
	public static String getConfig(int index) {
		String testHost = PrefsManager.getInstance().getString("TEST_HOST", "");
		if (ObjectUtils.isNotEmpty(testHost)) {
			ProjectConstants.Url.setAPI_HOST(testHost);
		}
		return ProjectConstants.Url.getAPI_HOST();
	}
}
