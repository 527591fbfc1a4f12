/*
 * Click listener that forwards every click on its view to the given fragment's goBack method.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

class AboutMeBackListener implements View.OnClickListener {
    final AbountMeFragment fragment;

    AboutMeBackListener(AbountMeFragment abountmefragment) {
       this.fragment = abountmefragment;
        
    }

    @Override
    public void onClick(View view) {
       this.fragment.goBack();
    }
}
