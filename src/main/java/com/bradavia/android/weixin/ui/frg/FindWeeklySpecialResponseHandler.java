/*
 * Captures WeeklySpecialRespEntity through Gson's TypeToken for parsing a refreshed page of weekly
 * specials; holds the fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.WeeklySpecialRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 周刊加载下拉
 */
class FindWeeklySpecialResponseHandler extends TypeToken<WeeklySpecialRespEntity> {

    final FindWeeklySpecialFragment host;

    FindWeeklySpecialResponseHandler(FindWeeklySpecialFragment host) {
        this.host = host;
    }
}
