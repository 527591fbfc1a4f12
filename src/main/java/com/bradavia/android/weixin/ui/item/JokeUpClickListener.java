/*
 * Forwards a tap on a joke's up button to the fragment registered on its JokeViewProvider, passing
 * the tapped view and the list position captured when the row was bound.
 */
package com.bradavia.android.weixin.ui.item;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.weixin.impl.JokeOperateImpl;
import com.tandy.android.fw2.utils.ObjectUtils;

/** 
 * @ClassName: JokeUpClickListener 
 * @Description: 赞一个
 */ 
class JokeUpClickListener implements OnClickListener {
//====================================  Fields  ==============================================// 
	final JokeViewProvider provider;
	final int position;
//====================================  Fields  ==============================================//

	JokeUpClickListener(JokeViewProvider provider, int position) {
		this.provider = provider;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// The fragment is read at click time, so a later setCallBack takes effect. A null
		// fragment, or one not implementing JokeOperateImpl, makes the tap do nothing.
		if(!ObjectUtils.isNull(provider.fragment) && provider.fragment instanceof JokeOperateImpl) {
			((JokeOperateImpl)provider.fragment).onJokeUpOperate(view, position);
		}
	}
}
