/*
 * Stand-in for Firebase Cloud Messaging's message (a push service that cannot be had here): the
 * data pairs it was delivered with.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> mData;

    public RemoteMessage(Map<String, String> data) {
        mData = data;
    }

    public Map<String, String> getData() {
        return mData;
    }
}
