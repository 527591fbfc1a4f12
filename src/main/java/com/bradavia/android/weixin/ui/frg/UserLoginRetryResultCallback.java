/*
 * Gson TypeToken that captures UserLoginRespEntity for parsing a retried login reply, and holds
 * its fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.UserLoginRespEntity;
import com.google.gson.reflect.TypeToken;

class UserLoginRetryResultCallback extends TypeToken<UserLoginRespEntity>
{
	final UserLoginFragment fragment;

	UserLoginRetryResultCallback(UserLoginFragment fragment)
	{
		this.fragment = fragment;
	}
}
