/*
 * Keeps the search button's enabled state in step with the search box: blank text disables it and
 * any other text enables it.
 */
package com.bradavia.android.weixin.ui.frg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Description: 搜索输入框监听
 */
class FindMicroNoSearchMoreTextWatcher implements TextWatcher {

    final FindMicroNoSearchMoreFragment host;

    FindMicroNoSearchMoreTextWatcher(FindMicroNoSearchMoreFragment host) {
        this.host = host;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes space-only input count as blank; the button then stays visible but
        // disabled, so two spaces disable it while a space and a letter enable it.
        if (ObjectUtils.isEmpty(host.searchEdit.getText().toString().trim())) {
            host.searchButton.setEnabled(false);
            host.searchButton.setVisibility(View.VISIBLE);
        } else {
            host.searchButton.setEnabled(true);
        }
    }
}
