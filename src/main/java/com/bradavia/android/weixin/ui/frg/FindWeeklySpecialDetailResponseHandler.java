/*
 * Captures WeeklySpecialDetailRespEntity through Gson's TypeToken so a weekly special detail
 * response can be parsed; keeps the detail fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.WeeklySpecialDetailRespEntity;
import com.google.gson.reflect.TypeToken;

/**
 * @Description: 加载文章详情
 */
class FindWeeklySpecialDetailResponseHandler extends TypeToken<WeeklySpecialDetailRespEntity> {

    final FindWeeklySpecialDetailFragment host;

    FindWeeklySpecialDetailResponseHandler(FindWeeklySpecialDetailFragment host) {
        this.host = host;
    }
}
