/*
 * Handles the night mode checkbox: it closes the dialog and the menu, starts the switch animation
 * on the given view and switches the mode through NightModeHelper. It then posts
 * NightModeRestoreTask 800 ms later to restyle the page and enable the box again.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.util.EventTracker;
import com.bradavia.android.weixin.helper.NightModeHelper;

class NightModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final ArticleDetailFragment fragment;
    final View view;
    /**
     * NightModeRestoreTask reads this box through its owner to enable it again.
     */
    final CheckBox box;


    NightModeSwitchListener(ArticleDetailFragment fragment,
                            View view, CheckBox box) {
        this.fragment = fragment;
        this.view = view;
        this.box = box;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.dismissDialog();
        // 关闭菜单
        fragment.closeMenu();
        // 等待动画完毕，再设置当前模式
        fragment.startModeSwitchAnimation(view);
        NightModeHelper.switchMode(fragment.getActivity());
        // The new styling is applied only in NightModeRestoreTask after 800 ms, which gives the
        // animation time to run first.
        view.postDelayed(new NightModeRestoreTask(this), 800);

        EventTracker.onEvent(R.string.event_type_pager, R.string.event_name_pager_night);
    }
}
