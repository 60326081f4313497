package tormemex.basegameutils;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tormemex.doubleJackpotSlots.R;

/**
 * Keeps one Play Games client for the activity it was built with and tells its listener how
 * each sign-in ended.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    /** Request code of a sign-in resolution started by resolveConnectionFailure. */
    static final int RC_RESOLVE = 9001;

    private final Activity mActivity;
    private boolean mDebugLog = false;
    private GoogleApiClient mGoogleApiClient = null;
    private GameHelperListener mListener = null;

    /**
     * @param clientsToUse 1 for the games client, the only client this helper builds
     */
    public GameHelper(Activity activity, int clientsToUse) {
        mActivity = activity;
    }

    public void enableDebugLog(boolean enabled) {
        mDebugLog = enabled;
    }

    /** May be called again: the new listener replaces the old one and the client is kept. */
    public void setup(GameHelperListener listener) {
        mListener = listener;
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(mActivity, this, this).build();
        }
    }

    public GoogleApiClient getApiClient() {
        return mGoogleApiClient;
    }

    public void beginUserInitiatedSignIn() {
        debugLog("beginUserInitiatedSignIn: connecting");
        mGoogleApiClient.connect();
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        debugLog("onConnected: signed in");
        mListener.onSignInSucceeded();
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        debugLog("onConnectionFailed: error " + result.getErrorCode());
        if (!BaseGameUtils.resolveConnectionFailure(mActivity, mGoogleApiClient, result, RC_RESOLVE,
                mActivity.getString(R.string.gamehelper_sign_in_failed))) {
            mListener.onSignInFailed();
        }
    }

    private void debugLog(String message) {
        if (mDebugLog) {
            Log.d("GameHelper", message);
        }
    }
}
