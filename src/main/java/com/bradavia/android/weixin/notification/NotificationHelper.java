/*
 * Builds and posts one auto-cancelling notification per call that opens the given intent when
 * tapped; on API 26 and above it first creates the messages channel.
 */
package com.bradavia.android.weixin.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Posts a status-bar notification that opens the given intent when tapped.
 */
public final class NotificationHelper {

	private static final String CHANNEL_ID = "messages";

	private NotificationHelper() {
	}

	/**
	 * @param ticker the text shown in the status bar as it arrives; may be null
	 */
	public static void showNotification(Context context, int iconRes, String ticker, String title, String text,
			Intent intent) {
		if (context == null) {
			return;
		}
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Milliseconds cut to an int serve as both the notification id and the request code, so
		// every call adds a separate notification with its own PendingIntent.
		int id = (int) System.currentTimeMillis();
		// A null intent is replaced by an empty Intent so that the PendingIntent can still be
		// built.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent != null ? intent : new Intent(),
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// The channel takes this notification's title as its name.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
					NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(iconRes).setContentTitle(title).setContentText(text).setContentIntent(pendingIntent)
				.setAutoCancel(true).setWhen(System.currentTimeMillis());
		if (ticker != null) {
			builder.setTicker(ticker);
		}
		manager.notify(id, builder.build());
	}
}
