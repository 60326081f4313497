/*
 * Stand-in for Google Play services' API client (a sign-in service, not rebuilt): connect() signs
 * the player in while the device has a network, and fails with NETWORK_ERROR when it has none.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {

    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final GoogleApiClient mClient = new GoogleApiClient();

        public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener) {
            mClient.mContext = context;
            mClient.mCallbacks = callbacks;
            mClient.mFailedListener = failedListener;
        }

        public GoogleApiClient build() {
            return mClient;
        }
    }

    private Context mContext;
    private ConnectionCallbacks mCallbacks;
    private OnConnectionFailedListener mFailedListener;

    public void connect() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            mCallbacks.onConnected(null);
        } else {
            mFailedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR, null));
        }
    }
}
