/*
 * Connects the game to a Play Games leaderboard. initVariables must run first: it creates the
 * sign-in helper, registers this object as its listener and keeps the activity. checkSignInOrNot
 * is the entry point. When online, it either shows the board at once or starts a sign-in and sets
 * the leaderboard flag, so the success callback opens the board afterwards. Showing the board
 * submits the stored chip count, multiplied by a million, and then launches the board screen.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import org.cocos2dx.lib.Cocos2dxHelper;

import tormemex.basegameutils.GameHelper;

public class LBClass implements GameHelper.GameHelperListener {
	private static LBClass instance;
    private boolean mSignedIn = false;
    private boolean leaderboard = false;
    private GameHelper gameHelper = null;
    private GoogleApiClient mGamesClient = null;
    GoogleApiClient mGoogleApiClient;
    private Activity act = null;

	/**
	 * Lazily creates one shared instance on the first call and returns that same instance
	 * afterwards.
	 */
	public static LBClass getInstance() {
		if (instance == null) {
			instance = new LBClass();
		}
		return instance;
	}

	/**
	 * The helper is created once and reused, but setup runs on every call. act must be set here
	 * before checkSignInOrNot or showToast run.
	 */
	public void initVariables(Activity ac) {
		if (gameHelper == null) {
			gameHelper = new GameHelper(ac, 1);
			gameHelper.enableDebugLog(true);//DEBUG
		}
		gameHelper.setup(this);
		mGamesClient = gameHelper.getApiClient();
        act = ac;
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting; no active
	 * network gives false.
	 */
	public static boolean isOnline(Context mContext) {
		ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

    public void checkSignInOrNot() {
    	if (LBClass.isOnline(this.act.getApplicationContext())) {
    		if (mSignedIn) {
    			showLeaderBoard();
    		} else {
    			// The flag makes onSignInSucceeded open the board once the sign-in that starts
    			// here completes.
    			leaderboard = true;
    			gameHelper.beginUserInitiatedSignIn();
    		}
    	}else{
    		showToast("No Network Available");
    	}
    }

	private void showLeaderBoard() {
		// Chips are stored as a string with a default of "5000". For example, 5000 becomes
		// 5,000,000,000 after scaling, and a non-numeric value makes parseLong throw
		// NumberFormatException.
		String chip=Cocos2dxHelper.getStringForKey("chips", "5000");
		long score = Long.parseLong(chip);
		score = score*1000000;
		String leaderBoardId="CgkIvbeigfwFEAIQAA";
		// Clearing the flag first keeps a later sign-in success from reopening the board.
		leaderboard = false;
		if (mSignedIn) {
            Games.Leaderboards.submitScoreImmediate(mGamesClient, leaderBoardId, score);
            safedkStartActivityForResult(act, Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(), leaderBoardId), 0);
		} else {
			showToast("connection error");
		}
	}

	private void showToast(final String msg) {
		// Toasts must be shown on the UI thread, so the message is posted through the activity.
		act.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(act, msg, Toast.LENGTH_LONG).show();
			}
		});
	}


	@Override
	public void onSignInFailed() {
		mSignedIn = false;
	}

	@Override
	public void onSignInSucceeded() {
		mSignedIn = true;
		// Opens the board only when a pending request from checkSignInOrNot set the flag.
		if (leaderboard) {
			showLeaderBoard();
		}
	}
	/**
	 * Returns without starting anything when the intent is null. Otherwise it logs the call,
	 * passes the intent to the brand-safety click detector and starts it with the given request
	 * code.
	 */
	public static void safedkStartActivityForResult(Activity activity, Intent i, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (i == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(i, "org.coco2dx");
        activity.startActivityForResult(i, requestCode);
    }
}
