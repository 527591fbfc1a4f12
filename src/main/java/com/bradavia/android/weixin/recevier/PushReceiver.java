/*
 * Handles JPush broadcasts. A custom message is parsed into a PushEntity, filtered by the push
 * switch and a minimum app version, turned into a launch intent, and shown as a notification. A
 * notification-opened broadcast is only reported back to JPush. Building the intent may also
 * prefetch content into the local database, so articles or topics can be cached before the user
 * taps.
 */
package com.bradavia.android.weixin.recevier;

import java.util.Set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.bradavia.android.weixin.R;
import com.bradavia.android.weixin.log.ErrorLogger;
import com.bradavia.android.weixin.notification.NotificationHelper;
import com.bradavia.android.weixin.net.RequestBuilder;
import com.bradavia.android.weixin.net.request.ArticleDetailRequest;
import com.bradavia.android.weixin.net.request.SpecialArticleRequest;
import com.bradavia.android.weixin.entity.resp.PushEntity;
import com.bradavia.android.weixin.ui.act.LoadingActivity;
import com.bradavia.android.weixin.ui.act.MainActivity;
import com.tandy.android.fw2.utils.AppVersionUtils;
import com.tandy.android.fw2.utils.JsonUtils;
import com.tandy.android.fw2.utils.ObjectUtils;
import com.tandy.android.fw2.utils.PrefsManager;

/**
 * 类描述：推送消息广播接收者
 */
public class PushReceiver extends BroadcastReceiver {

	private static final String TAG = "JPush";

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		Log.d(TAG,
				"[MyReceiver] onReceive - " + intent.getAction()
						+ ", extras: " + dumpExtras(bundle));

		if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

			String jsonExtra = intent
					.getStringExtra(JPushInterface.EXTRA_EXTRA);

			PushEntity pushEntity = JsonUtils.fromJson(jsonExtra, PushEntity.class);

			if (!ObjectUtils.isNull(pushEntity)) {

				// Pushes are allowed unless the switch has been stored as false.
				if (PrefsManager.getInstance().getBoolean("PUSH_SWITCH", true)) {

					String pv = pushEntity.getPv();

					try {

						// An empty version field drops the message. A version above this app's
						// version code also drops it; for example, pv "12" with version code 10
						// shows nothing. A non-numeric pv is only logged, and the notification
						// still goes ahead.
						if (ObjectUtils.isEmpty((Object)pv)) {
							return;
						}

						int pvValue = Integer.parseInt(pv);

						if (pvValue > AppVersionUtils.getVersionCode()) {
							return;
						}
					} catch (Exception e) {
						ErrorLogger.log(e.toString());
					}

					String title = pushEntity.getMessage_title();

					String content = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
					
					Intent pushIntent = null;

					String notificationId = intent.getStringExtra(JPushInterface.EXTRA_MSG_ID);

					// Any exception from buildIntent, such as a non-numeric operate or id, is
					// caught here, so no notification is shown for that message.
					try {
						pushIntent = buildIntent(context, pushEntity,notificationId);
						
						// content is passed in two argument positions of the notification call.
						NotificationHelper.showNotification(context,R.drawable.ic_launcher, content, title, content, pushIntent);
					} catch (Exception e) {
						e.printStackTrace();
						Log.i("push_error", "推送参数设置有误！");
					}
				}
			}
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			
			JPushInterface.reportNotificationOpened(context,intent.getStringExtra(JPushInterface.EXTRA_MSG_ID));
		}
	}

	/**
	 * 根据Operate生成启动意图的Intent对象
	 */
	private Intent buildIntent(Context context, PushEntity pushEntity,String notificationId) {
		
		Intent intent = null;
		
		// A missing operate code opens LoadingActivity with no extras and starts no prefetch.
		if (ObjectUtils.isNotNull(pushEntity)&& ObjectUtils.isEmpty((Object)pushEntity.getOperate())) {
			
			intent = new Intent(context, LoadingActivity.class);
			
			return intent;
		}

		int pushOperate = Integer.parseInt(pushEntity.getOperate());
		
		intent = new Intent(context, MainActivity.class);
		
		intent.putExtra("KEY_PUSH_ENTITY", pushEntity);
		
		intent.putExtra("KEY_PUSH_ID", notificationId);

		// Codes 1, 7 and 9 start a background fetch before the notification exists. Code 6
		// replaces the intent with a view of the pushed URL. Codes 2 to 5 and 8 keep the
		// MainActivity intent. Any other code falls back to a bare LoadingActivity intent, which
		// drops the extras.
		switch (pushOperate) {
		case 1: 
			fetchArticle(context,Integer.parseInt(pushEntity.getId()));
			break;
		case 2:
			break;
			
		case 3:
			break;
			
		case 4:
			break;
			
		case 5:
			break;
			
		case 6:
			
			intent = new Intent(); 
	        intent.setAction(Intent.ACTION_VIEW);
	        intent.setData(Uri.parse(pushEntity.getUrl()));
			
			break;
		case 7:
			
			fetchTopic(context,Integer.parseInt(pushEntity.getId()));
			
			break;
			
		case 8:
			break;
			
		case 9:
			fetchArticles(context,pushEntity.getIds());
			break;
		default:
			intent = new Intent(context, LoadingActivity.class);
		}
		
		return intent;
	}
	
	/**
	 * 拉取文章并缓存至本地数据库
	 * @param context
	 * @param contentId
	 */
	private void fetchArticle(Context context,int contentId){
		new RequestBuilder()
		.setRequest(new ArticleDetailRequest(contentId))
		.setCallback(new ArticleDetailCallback(this,context,contentId))
		.execute();
	}
	
	/**
	 * 拉取专题并缓存至本地数据库
	 * @param context
	 * @param topicId
	 */
	private void fetchTopic(Context context,int topicId){
		new RequestBuilder()
		.setRequest(new SpecialArticleRequest(topicId))
		.setCallback(new TopicInfoCallback(this,context))
		.execute();
	}
	
	/**
	 * 拉取多篇文章
	 * @param context
	 * @param ids
	 */
	private void fetchArticles(Context context,String ids){
		
		if(ObjectUtils.isNull(context)||ObjectUtils.isEmpty((Object)ids)){
			return;
		}
		
		// Ids are split on commas. One that fails to parse is logged and skipped while the rest
		// are still fetched; for example, "3,x,5" fetches 3 and 5.
		String[] idsValues = ids.split(",");
		
		for(int i=0;i<idsValues.length;i++){
			
			try {
				
				fetchArticle(context,Integer.parseInt(idsValues[i]));
				
			} catch (Exception e) {
				
				ErrorLogger.log(e.toString());
			}
		}
	}


	// 打印所有的 intent extra 数据
	private static String dumpExtras(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		Set<String> keys = bundle.keySet();
		// Each key is read with the getter for the type that key carries: the notification id as
		// an int, the connection flag as a boolean, and everything else as a string.
		for (String key : keys) {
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
