/*
 * Item-click handler for the reply list. It maps the clicked row to its comment entity and opens
 * the fragment's popup for it.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.entity.resp.MyCommentItemResEntity;
import com.bradavia.android.weixin.log.ErrorLogger;

class ReplyItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MyReplyFragment fragment;

    ReplyItemClickListener(MyReplyFragment myreplyfragment) {
        fragment = myreplyfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i,
                            long l) {
        try {
            // Header rows come before adapter items in the list. With one header, row 3 maps to
            // adapter item 2.
            MyCommentItemResEntity myCommentItemResEntity = (MyCommentItemResEntity) fragment.commentAdapter
                    .getItem(i - fragment.listView.getHeaderViewsCount());
            fragment.showPopup(view, myCommentItemResEntity);
        } catch (IndexOutOfBoundsException e) {
            ErrorLogger.log(e.toString());
        }
    }

}
