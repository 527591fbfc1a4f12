/*
 * Gson type token that captures WeeklySpecialRespEntity so a parser can read the generic type at
 * runtime; it also keeps its FindFragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.WeeklySpecialRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * 每周专刊
 * @ClassName:FindWeeklySpecialCallback
 * 
 */
class FindWeeklySpecialCallback extends TypeToken<WeeklySpecialRespEntity> {

	final FindFragment fragment;
	
	FindWeeklySpecialCallback(FindFragment fragment) {
		this.fragment = fragment;
	}
}
