/*
 * Turns the checked radio button into a gender code stored on the fragment: 2 when the button's
 * label equals a fixed string, 1 for any other label.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * @Description: 性別选择
 */
class GenderSelectCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final GenderSelectFragment host;
    final View view;

    GenderSelectCheckedListener(GenderSelectFragment host, View view) {
        this.host = host;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The callback's checkedId is replaced by the group's current checked id before the button
        // is looked up in the root view.
        checkedId = group.getCheckedRadioButtonId();
        RadioButton rb = ((RadioButton) view
                .findViewById(checkedId));
        if ("\u5973".equals(rb.getText())) {
            host.selectedGender = 2;
        } else {
            host.selectedGender = 1;
        }
    }
}
