// Stand-in for Firebase Analytics (a cloud service): logged events and the user id are kept in
// memory instead of being sent.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics sInstance;

    private final List<Map.Entry<String, Bundle>> mEvents = new ArrayList<>();
    private String mUserId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setUserId(String id) {
        mUserId = id;
    }

    public void logEvent(String name, Bundle params) {
        mEvents.add(new AbstractMap.SimpleEntry<>(name, new Bundle(params)));
    }
}
