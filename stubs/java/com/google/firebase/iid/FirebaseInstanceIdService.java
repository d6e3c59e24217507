// Stand-in for com.google.firebase.iid.FirebaseInstanceIdService, which no served firebase-iid has.
// It is the service that the system starts with com.google.firebase.INSTANCE_ID_EVENT when the
// app's token changes; onTokenRefresh runs then. FirebaseInstanceId itself is the served one.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && "com.google.firebase.INSTANCE_ID_EVENT".equals(intent.getAction())) {
            onTokenRefresh();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
