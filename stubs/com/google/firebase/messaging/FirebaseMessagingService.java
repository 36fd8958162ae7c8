// Stand-in for Firebase Cloud Messaging's service base (a cloud service that can't be reached
// here): nothing is delivered from outside, so a message reaches a subclass only when it is handed
// to onMessageReceived directly, as a test does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    /**
     * Never called by this stub; Firebase calls it when a new token is issued.
     */
    public void onNewToken(String token) {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
