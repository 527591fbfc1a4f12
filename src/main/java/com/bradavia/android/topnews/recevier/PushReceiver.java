/*
 * Handles JPush broadcasts. A custom message's extras are parsed into a PushEntity and filtered by
 * the user's push switch and the message's minimum app version before being shown as a local
 * notification. The notification's tap target comes from buildIntent, which picks a screen from
 * the entity's operate code. An opened notification is reported back to JPush. Each received
 * intent's extras are logged first through bundleToString.
 */
package com.bradavia.android.topnews.recevier;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.topnews.R;
import com.bradavia.android.topnews.entity.resp.PushEntity;
import com.bradavia.android.topnews.log.Logger;
import com.bradavia.android.topnews.ui.act.LoadingActivity;
import com.bradavia.android.topnews.ui.act.MainActivity;
import com.bradavia.android.topnews.util.NotificationUtils;
import com.tandy.android.fw2.utils.DeviceIdUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.PreferencesUtils;
import com.tandy.android.fw2.utils.TypeCheckUtils;

/**
 * 自定义接收器
 */
public class PushReceiver extends BroadcastReceiver {
    
    private static final String TAG = "JPush";

    @Override
	public void onReceive(Context context, Intent intent) {
        
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + bundleToString(bundle));
        
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
        	
        	String extras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        	// The custom JSON payload comes from EXTRA_EXTRA, while the text shown comes from
        	// EXTRA_MESSAGE below; a null entity ends handling at the next check.
        	PushEntity pushEntity = JsonUtils.fromJson(extras, PushEntity.class);
        	
        	if(TypeCheckUtils.isNull(pushEntity)){
        		return;
        	}else if(!PreferencesUtils.getInstance().getBoolean("PUSH_SWITCH", true)){
        		return;
        	}else{
        		 String pvCache = pushEntity.getPv();                      	
                 try {
                 	// An empty pv drops the message, and so does a pv above this app's version
                 	// code: pv "120" against version code 110 returns. A non-numeric pv throws
                 	// NumberFormatException, which is only logged, so the notification still
                 	// shows.
                 	if(TypeCheckUtils.isEmpty((Object) pvCache)){
                 		return;
                 	}else if(Integer.parseInt(pvCache) > DeviceIdUtils.getVersionCode()){
                 		return;
                 	}
				} catch (Exception e) {
					Logger.error(e.toString());
				}
        	}
        	
            String title = pushEntity.getMessage_title();  
            // The message text is passed twice to showNotification, with the entity's title
            // between them.
            String message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
            
            // buildIntent runs inside this try, so a non-numeric operate code that makes
            // Integer.parseInt throw is caught and logged, and no notification is shown.
            try {
	            NotificationUtils.showNotification(context, R.drawable.ic_launcher, message, 
	            		title, message, buildIntent(context, pushEntity, intent.getStringExtra(JPushInterface.EXTRA_MSG_ID)));
            }catch (Exception e) {
            	e.printStackTrace();
            	Log.i("push_error", "推送参数设置有误！");
			}

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Only opened notifications are reported; any other action is logged above and
            // otherwise ignored.
            JPushInterface.reportNotificationOpened(context, intent.getStringExtra(JPushInterface.EXTRA_MSG_ID));
        }
	}
    
    /**
     * 创建Intent
     */
    private Intent buildIntent(Context context, PushEntity pushEntity,String pushID){
    	Intent openIntent = null;
    	
    	//没有操作类型的默认转发到启动页
    	if(TypeCheckUtils.isNotNull(pushEntity) && TypeCheckUtils.isEmpty((Object) pushEntity.getOperate())){
    		openIntent = new Intent(context, LoadingActivity.class);
    		return openIntent;
    	}
    	
    	// Codes 1 to 5 open MainActivity with the whole entity and the JPush message id as extras.
    	// Code 6 opens the entity's url. Any other number falls back to LoadingActivity.
    	switch (Integer.parseInt(pushEntity.getOperate())) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
			openIntent = new Intent(context, MainActivity.class);
			openIntent.putExtra("KEY_PUSH_ENTITY", pushEntity);
			openIntent.putExtra("KEY_PUSH_ID", pushID);
			break;
		case 6:      //web页推送
			// No component is set, so the system resolves the url to whichever installed app can
			// view it, such as a browser.
			openIntent = new Intent();
			openIntent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(pushEntity.getUrl());
			openIntent.setData(content_url);
			break;
		default:
			openIntent = new Intent(context, LoadingActivity.class);
			break;
		}
    	return openIntent;
    }
	
	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// The notification id and connection-change extras are read with their own typed getters;
		// every other key is read as a String.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

}
