// Stand-in for Firebase Cloud Messaging: the topics this app subscribed to, and a message sent to
// one of them shown as this app's notification, whose tap opens the app's launcher with the data.
// Its first use in a process starts the app's token service.
package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging instance = new FirebaseMessaging();
    private final Set<String> topics = new HashSet<>();
    private int notificationId;
    private Application process;

    public static FirebaseMessaging getInstance() {
        instance.startTokenService();
        return instance;
    }

    /**
     * Once a process (one Application each): starts the services that answer INSTANCE_ID_EVENT, as
     * Firebase does when the app first uses messaging; they read the token FirebaseInstanceId made.
     */
    private synchronized void startTokenService() {
        Application app = ActivityThread.currentApplication();
        if (app == process) {
            return;
        }
        process = app;
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        for (ResolveInfo service : app.getPackageManager().queryIntentServices(event, 0)) {
            app.startService(new Intent(event).setClassName(app, service.serviceInfo.name));
        }
    }

    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
    }

    public synchronized void unsubscribeFromTopic(String topic) {
        topics.remove(topic);
    }

    /** Delivers title and body to this app when it subscribed to the topic; data become the extras. */
    public synchronized void send(Context context, String topic, String title, String body, Bundle data) {
        // Firebase has no such call; its send takes a RemoteMessage bound for the app's server.
        if (!topics.contains(topic)) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName()).putExtras(data);
        Notification.Builder builder = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, notificationId, open, PendingIntent.FLAG_UPDATE_CURRENT));
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(topic, topic, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(topic);
        }
        manager.notify(notificationId++, builder.build());
    }
}
