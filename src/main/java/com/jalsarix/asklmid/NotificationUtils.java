/*
 * A static helper with no state; it needs only a Context to reach the system notification service.
 */
package com.jalsarix.asklmid;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

	/** Removes every notification this app shows. */
	public static void clearNotifications(Context context) {
		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
	}
}
