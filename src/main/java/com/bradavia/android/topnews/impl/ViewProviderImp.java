/*
 * Contract for classes that turn one list item object into its View.
 */
package com.bradavia.android.topnews.impl;

import android.view.LayoutInflater;
import android.view.View;

/**
 * AdapterItem对应视图View提供类需实现的接口
 */
public interface ViewProviderImp {
    View getItemView(View convertView, LayoutInflater inflater, Object object);
}
