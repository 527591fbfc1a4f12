/*
 * Re-checks the comment input on each text change and switches the fragment's send button to
 * match; afterTextChanged and beforeTextChanged do nothing.
 */
package com.bradavia.android.weixin.ui.frg;

import android.text.Editable;
import android.text.TextWatcher;

import com.tandy.android.fw2.utils.ObjectUtils;

class ArticleCommentTextWatcher implements TextWatcher {
    final ArticleCommentListFragment fragment;

    ArticleCommentTextWatcher(ArticleCommentListFragment articlecommentlistfragment) {
       this.fragment = articlecommentlistfragment;
        
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        String s = fragment.inputEditText.getText().toString();
        // An empty input box is validated as the fragment's replyPrefix instead. The text comes
        // from inputEditText, not from the charsequence argument.
        if (!ObjectUtils.isNotEmpty(s)) {
            s = fragment.replyPrefix;
        }
        boolean flag = fragment.checkInputValid(s);
        // The send button is enabled exactly when checkInputValid returns true.
        fragment.sendButton.setEnabled(flag);
    }
}
