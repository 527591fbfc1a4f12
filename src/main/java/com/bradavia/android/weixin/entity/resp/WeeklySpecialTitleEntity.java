/*
 * Marks the header row of a special-issue list as an item entity carrying only a title, and binds
 * that row to WeeklySpecialTitleProvider for display.
 */
package com.bradavia.android.weixin.entity.resp;

import com.bradavia.android.weixin.impl.ItemEntityImp;
import com.bradavia.android.weixin.impl.ViewProviderImp;
import com.bradavia.android.weixin.ui.item.WeeklySpecialTitleProvider;

/**
 * @Description: 周刊头信息数据结构
 */

public class WeeklySpecialTitleEntity implements ItemEntityImp {

    public String title;

    @Override
    public Class<? extends ViewProviderImp> getViewProviderClass() {
        return WeeklySpecialTitleProvider.class;
    }

}
