/*
 * On every change to the search input while it is non-empty, fires a KeywordSearchRequest with the
 * search fragment handling the reply, and reveals the search button if it is GONE.
 */
package com.bradavia.android.weixin.ui.frg;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.KeywordSearchRequest;
import com.tandy.android.fw2.utils.ObjectUtils;

/**
 * @Description: 微信No--搜索
 */
class FindMicroNoSearchQueryWatcher implements TextWatcher {

    final FindMicroNoSearchFragment host;

    FindMicroNoSearchQueryWatcher(FindMicroNoSearchFragment host) {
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
        // The text is taken from searchInput, not from s, and is not trimmed; only a zero-length
        // string returns early.
        String key = host.searchInput.getText().toString();
        if (ObjectUtils.isEmpty(key)) {
            return;
        } else {
            // Only the GONE state is changed, so an INVISIBLE button stays hidden.
            if (host.searchButton.getVisibility() == View.GONE) {
                host.searchButton.setVisibility(View.VISIBLE);
            }
            /** 构造请求 **/
            new RequestBuilder().request(new KeywordSearchRequest(
                    10,
                    key)).callback(host).execute();
        }
    }
}
