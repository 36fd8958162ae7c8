// Stand-in for Firebase Cloud Messaging's RemoteMessage (a cloud service that can't be reached
// here): a pushed message's data, built from a Bundle of strings.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> mData = new HashMap<>();

    public RemoteMessage(Bundle bundle) {
        for (String key : bundle.keySet()) {
            // Keeps every key, unlike Firebase, which leaves its reserved keys such as from out of
            // the data.
            mData.put(key, bundle.getString(key));
        }
    }

    public Map<String, String> getData() {
        return mData;
    }
}
