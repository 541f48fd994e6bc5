// Stand-in for Firebase's FirebaseInstanceIdService: each start of the service counts as a token
// refresh (Firebase starts it when the token is made or changes) and runs onTokenRefresh on a
// worker thread, off the main thread, as its network work needs.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(this::onTokenRefresh).start();
        return START_NOT_STICKY;
    }

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
