/*
 * Gson TypeToken that captures UserLoginRespEntity for parsing the login reply, and holds its
 * fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.UserLoginRespEntity;
import com.google.gson.reflect.TypeToken;

class UserLoginResultCallback extends TypeToken<UserLoginRespEntity>
{
	final UserLoginFragment fragment;

	UserLoginResultCallback(UserLoginFragment fragment)
	{
		this.fragment = fragment;
	}
}
