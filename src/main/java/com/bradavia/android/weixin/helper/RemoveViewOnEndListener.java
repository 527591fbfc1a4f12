package com.bradavia.android.weixin.helper;

import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Removes the +1 label from the wrapper's parent, which is the container PlusOneAnimator added it
 * to. The other callbacks do nothing.
 */
final class RemoveViewOnEndListener implements com.a.a.a_2.a_3
{
	final ViewGroup	group;
	final TextView	label;
	
	RemoveViewOnEndListener(ViewGroup zanIconWrapper, TextView txtPlus)
	{
		this.group = zanIconWrapper;
		this.label = txtPlus;
	}
	
	@Override
	public void a(com.a.a.a_2 arg0)
	{}
	
	@Override
	public void b(com.a.a.a_2 arg0)
	{
		ViewGroup itemContainer = (ViewGroup) group.getParent();
		itemContainer.removeView(label);
	}
	
	@Override
	public void c(com.a.a.a_2 arg0)
	{}
	
	@Override
	public void d(com.a.a.a_2 arg0)
	{}
}
