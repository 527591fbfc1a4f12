/*
 * Tracks whether a network is usable and whether it is Wi-Fi, and notifies registered observers.
 * State is read on construction and again only when refreshConnectivityState runs, which re-reads
 * it and passes the connected flag to every observer. getInstance lazily builds one shared
 * instance from the first context it receives; later contexts are ignored.
 */
package com.bradavia.android.weixin.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bradavia.android.weixin.impl.ConnectivityImpl;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.tandy.android.fw2.utils.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class ConnectivityMonitor
{
	private static ConnectivityMonitor	instance;
	/**
	 * The list is static, but each constructor call replaces it, so building another monitor drops
	 * the observers of the earlier one.
	 */
	private static List<ConnectivityImpl>				observers;
	
	private final Context				context;
	private boolean						connected;
	private boolean						wifi;
	
	public static ConnectivityMonitor getInstance(Context context)
	{
		if (ObjectUtils.isNull(instance))
			instance = new ConnectivityMonitor(context);
		
		return instance;
	}
	
	public ConnectivityMonitor(Context context)
	{
		this.context = context;
		//观察者也是单例，只不过跟监视器绑定在一起
		//所以这儿的观察者也是列表
		observers = new ArrayList<ConnectivityImpl>();
		connected = checkNetworkState();
	}
	
	public boolean isConnected()
	{
		return this.connected;
	}
	
	public boolean isWifi()
	{
		return this.wifi;
	}
	
	public void addObserver(ConnectivityImpl observer)
	{
		if (ObjectUtils.isNull(observer))
		{
			ErrorLogger.log("Try to add null ConnectivityObserver!");
		}
		else
		{
			observers.add(observer);
			// A new observer gets the current state at once, without waiting for a refresh.
			observer.onConnectivityStateChange(connected);
		}
	}
	
	public void removeObserver(ConnectivityImpl observer)
	{
		if (ObjectUtils.isNull(observer))
		{
			ErrorLogger.log("Try to remove null ConnectivityObserver!");
		}
		else
		{
			observers.remove(observer);
		}
	}
	
	public void refreshConnectivityState()
	{
		connected = checkNetworkState();
		
		for (ConnectivityImpl observer : observers)
		{
			observer.onConnectivityStateChange(connected);
		}
	}
	
	private boolean checkNetworkState()
	{
		try
		{
			ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkinfo = manager.getActiveNetworkInfo();

			// wifi is set as a side effect of each check, so isWifi reflects the latest check; a
			// network that is still connecting counts as connected.
			wifi = ObjectUtils.isNotNull(networkinfo) && networkinfo.getType() == ConnectivityManager.TYPE_WIFI;
			
			if (!ObjectUtils.isNotNull(networkinfo) || !networkinfo.isConnectedOrConnecting())
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		catch (Exception e)
		{}
		
		// Any exception, such as a missing service, is reported as not connected.
		return false;
	}
}
