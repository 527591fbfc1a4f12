/*
 * Gson TypeToken that captures the ResultRespEntity type for parsing, and holds its fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.ResultRespEntity;
import com.google.gson.reflect.TypeToken;

class RssMicrnoResultCallback extends TypeToken<ResultRespEntity>
{
	final RssMicrnoListFragment fragment;

	RssMicrnoResultCallback(RssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}
}
