/*
 * Captures WeeklySpecialRespEntity through Gson's TypeToken for parsing a load-more page of weekly
 * specials; holds the fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.WeeklySpecialRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 周刊加载上拉
 */
class FindWeeklySpecialMoreResponseHandler extends TypeToken<WeeklySpecialRespEntity> {

    final FindWeeklySpecialFragment host;

    FindWeeklySpecialMoreResponseHandler(FindWeeklySpecialFragment host) {
        this.host = host;
    }
}
