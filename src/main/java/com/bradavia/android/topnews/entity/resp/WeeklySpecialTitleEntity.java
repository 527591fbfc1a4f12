/*
 * Marks a title row in a mixed list. It carries only the title text and names
 * WeeklySpecialTitleViewProvider as the class that draws it.
 */
package com.bradavia.android.topnews.entity.resp;

import com.bradavia.android.topnews.impl.ItemEntityImp;
import com.bradavia.android.topnews.impl.ViewProviderImp;
import com.bradavia.android.topnews.ui.viewprovider.WeeklySpecialTitleViewProvider;

/**
 * 周刊标题实体
 */
public class WeeklySpecialTitleEntity implements ItemEntityImp {
    public String title;

    @Override
    public Class<? extends ViewProviderImp> getViewProviderClass() {
        return WeeklySpecialTitleViewProvider.class;
    }
}
