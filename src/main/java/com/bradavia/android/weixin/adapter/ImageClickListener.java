/*
 * Forwards a tap on one pager image to the adapter's click callback with that page's position,
 * doing nothing when no callback was given.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;

import com.tandy.android.fw2.utils.ObjectUtils;

class ImageClickListener implements View.OnClickListener
{
	final ImagePagerAdapter	parent;
	final int				position;

	ImageClickListener(ImagePagerAdapter parent, int position)
	{
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		if (ObjectUtils.isNotNull(this.parent.clickCallback))
		{
			this.parent.clickCallback.onItemClick(this.position);
		}
	}

}
