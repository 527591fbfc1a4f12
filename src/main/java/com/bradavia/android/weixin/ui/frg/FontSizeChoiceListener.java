/*
 * Handles a font size choice: it stores the chosen position on the fragment, saves it in
 * preferences under ARTICLE_DETAIL_FONT_SIZE, then calls applyFontSize.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.widget.MulitChoiceCheckBox;
import com.tandy.android.fw2.utils.PrefsManager;

class FontSizeChoiceListener implements MulitChoiceCheckBox.OnChoiceChangedListener {
    final ArticleDetailFragment fragment;
    FontSizeChoiceListener(ArticleDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onChoiceChanged(int pos) {
        fragment.fontSize = pos;
        PrefsManager.getInstance().putInt("ARTICLE_DETAIL_FONT_SIZE",
                fragment.fontSize);
        // Runs last, once both the field and the preference hold the new position.
        fragment.applyFontSize();
    }
}
