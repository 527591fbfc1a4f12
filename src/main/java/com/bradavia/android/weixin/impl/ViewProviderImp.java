/*
 * Builds the view for one list position from an item, and takes a fragment to call back.
 */
package com.bradavia.android.weixin.impl;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

public interface ViewProviderImp {
	
	public View getItemView(View convertView, LayoutInflater layoutInflater, int position, Object item);
	
	public void setCallBack(Fragment fragment);
}
