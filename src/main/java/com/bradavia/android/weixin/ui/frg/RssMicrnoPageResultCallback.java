/*
 * Gson TypeToken that captures the MicrnoResEntity type for parsing page results, and holds its
 * fragment.
 */
package com.bradavia.android.weixin.ui.frg;

import com.bradavia.android.weixin.entity.resp.MicrnoResEntity;
import com.google.gson.reflect.TypeToken;

class RssMicrnoPageResultCallback extends TypeToken<MicrnoResEntity>
{
	final RssMicrnoListFragment fragment;

	RssMicrnoPageResultCallback(RssMicrnoListFragment fragment)
	{
		this.fragment = fragment;
	}
}
