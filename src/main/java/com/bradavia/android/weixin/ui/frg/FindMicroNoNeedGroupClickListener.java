/*
 * Returns true for every group click, which consumes the event so the expandable list never
 * expands or collapses a group when it is tapped.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * @Description: 屏蔽分组点击展开收起
 */
class FindMicroNoNeedGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final FindMicroNoNeedFragment host;

    FindMicroNoNeedGroupClickListener(FindMicroNoNeedFragment host) {
        this.host = host;
    }

    @Override
    public boolean onGroupClick(ExpandableListView arg0, View arg1, int arg2, long arg3) {
        return true;
    }
}
