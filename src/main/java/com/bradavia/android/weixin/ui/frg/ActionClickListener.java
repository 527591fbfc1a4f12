/*
 * Sends the clicks from the account article list to MicrnoArticleListFragment, picking the action
 * by view id. The back and shortcut buttons call the fragment, and the info row opens the
 * account's detail page. The subscribe button either asks a logged-out user to log in or sends a
 * subscribe or cancel operation.
 */
package com.bradavia.android.weixin.ui.frg;

import android.view.View;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.account.UserSession;
import com.bradavia.android.weixin.cache.ChannelCache2;
import com.bradavia.android.weixin.constants.ProjectConstants;
import com.bradavia.android.weixin.helper.PageRouter;

/**
 * Buttons of an account's article list: back, shortcut, account info and subscribe.
 */
class ActionClickListener implements View.OnClickListener {

	final MicrnoArticleListFragment host;

	ActionClickListener(MicrnoArticleListFragment host) {
		this.host = host;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imb_microno_article_list_back:
			host.goBack();
			break;
		case R.id.txv_microno_article_list_short_cut:
			host.addShortcut();
			break;
		case R.id.rel_wxuser_article_list_info:
			// The account shown is the host's micronoId field, so that field must be set before
			// this row can be clicked.
			PageRouter.openMicrnoDetail(host.getActivity(), host.micronoId);
			break;
		case R.id.txv_wxaccount_article_list_rss:
			// subscribing needs a login
			if (!UserSession.isLogin()) {
				PageRouter.openUserLogin(host.getActivity());
			} else {
				// The choice follows the local ChannelCache2: if the id is already there the
				// request is a cancel, otherwise a subscribe.
				host.sendArticleOperate(ChannelCache2.getInstance().contains(host.micronoId)
						? ProjectConstants.OperateType.CANCEL_MICRNO_RSS : ProjectConstants.OperateType.TO_MICRNO_RSS);
			}
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}
}
