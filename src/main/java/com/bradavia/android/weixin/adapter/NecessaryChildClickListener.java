/*
 * Opens the detail page for the account tapped in a group's grid. It reads the entry from the same
 * list the grid adapter draws and uses the owning adapter's context.
 */
package com.bradavia.android.weixin.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.entity.resp.MicrnoItemResEntity;
import com.bradavia.android.weixin.helper.PageRouter;

import java.util.List;

/**
 * 必订介绍-item点击处理
 * 
 */
class NecessaryChildClickListener implements AdapterView.OnItemClickListener
{

	final MicrnoExpandableAdapter	adapter;
	final List	entities;

	NecessaryChildClickListener(MicrnoExpandableAdapter adapter,List entities)
	{
		this.adapter = adapter;
		this.entities = entities;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		try
		{
			// Any failure, such as a position outside the list or an element of another type, is
			// logged instead of thrown.
			MicrnoItemResEntity entity = (MicrnoItemResEntity)entities.get(position);
			PageRouter.openMicrnoDetail(adapter.context, entity.getWxuserid());
		} catch (Exception e)
		{
			ErrorLogger.log(e.toString());
		}
	}
}
