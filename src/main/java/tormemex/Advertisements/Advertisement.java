/*
 * Acts as the single entry point for ad calls from the game. initialiseAllNetworkSdk must run
 * first: it stores the Activity and starts each network whose flag in the JSON object is positive.
 * The show methods then route a network code to the matching wrapper singleton. Each wrapper
 * reports results back through videoAdsLoaded, which forwards them to native code as a
 * "checkVideoAdsLoaded" message. A static progress dialog is shown at the start of each show
 * request and dismissed about a second later.
 */
package tormemex.Advertisements;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.ProgressBar;

import easyndk.classes.AndroidNDKHelper;

import org.cocos2dx.cpp.LBClass;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

public class Advertisement {

    private static Advertisement instance;
    private Activity appActivity =null;
    /**
     * These record the network code of the most recent interstitial and rewarded-video request.
     */
    String adIntertitialNetworkName = "";
    String adRewardvedioNetworkName = "";
    private static ProgressDialog ringProgressDialog ;

    private Advertisement() {
    }
    public static Advertisement getInstance() {
        if (instance == null) {
            instance = new Advertisement();
        }
        return instance;
    }

    /**
     * Each key is read in its own try, because getInt throws JSONException for a missing or
     * non-numeric value; a bad entry skips only that network. "U" also starts AppLovin, so with
     * {"A":1,"U":1} AppLovin's initialiseSdk runs twice, and the second run replaces all of its ad
     * objects.
     */
    public void initialiseAllNetworkSdk(Activity activity, JSONObject networkObj){
        this.appActivity = activity;
        if(this.appActivity!=null ) {

            try {
                int networkAP = networkObj.getInt("A");
                if (networkAP > 0) {
                    ApplovinAdvertisement.getInstance().initialiseSdk(this.appActivity);
                }
            }catch(JSONException e){
            }

            try {
                int networkMax = networkObj.getInt("X");
                if (networkMax > 0) {
                    MaxAdvertisement.getInstance().initialiseSdk(this.appActivity);
                }
            }catch(JSONException e){
            }

            // Chartboost and Vungle entries are read but no SDK is started for them
            try{
                networkObj.getInt("M");
            }catch(JSONException e){
            }

            try{
                networkObj.getInt("V");
            }catch(JSONException e){
            }

            // Only this block also catches other exceptions, so a failure inside either SDK start
            // is logged instead of escaping.
            try {
                int networkunity = networkObj.getInt("U");
                if (networkunity > 0) {
                    UnityAdvertisement.getInstance().initialiseSdk(this.appActivity);
                    ApplovinAdvertisement.getInstance().initialiseSdk(this.appActivity);
                }
            }catch(JSONException e){
                e.printStackTrace();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * When appActivity is unset or the device is offline, nothing happens and no status reaches
     * native code. Codes are matched ignoring case, as one letter or doubled, and "UA" also maps
     * to Unity. An unknown code just shows and hides the wait dialog. For Facebook, initialiseSdk
     * does its work only on the first call, so the first request begins loading and shows nothing
     * until isAdLoaded is true.
     */
    public void showIntertentialAds(String networkname,String SceneName){
        if(appActivity!=null &&
                LBClass.isOnline(appActivity)) {
            Cocos2dxHelper.setStringForKey("SceneName", SceneName);
            adIntertitialNetworkName = networkname;
            setWaitScreen(true,0);
            if (networkname.equalsIgnoreCase("A")||networkname.equalsIgnoreCase("AA")) {
                ApplovinAdvertisement.getInstance().showApplovinIntertential();
            } else if (networkname.equalsIgnoreCase("X") || networkname.equalsIgnoreCase("XX")) {
                MaxAdvertisement.getInstance().showMaxIntertential();
            } else if ((networkname.equalsIgnoreCase("C")||networkname.equalsIgnoreCase("CC")) ||(networkname.equalsIgnoreCase("M")|| networkname.equalsIgnoreCase("MM"))
                    || (networkname.equalsIgnoreCase("V")|| networkname.equalsIgnoreCase("VV"))) {
                // Chartboost and Vungle show nothing
            } else if ((networkname.equalsIgnoreCase("F")|| networkname.equalsIgnoreCase("FF"))) {
                FacebookAdvertisement.getInstance().initialiseSdk(appActivity);
                FacebookAdvertisement.getInstance().showFacebookIntertential();
            }else if ((networkname.equalsIgnoreCase("U")|| networkname.equalsIgnoreCase("UU")||networkname.equalsIgnoreCase("UA"))) {
                UnityAdvertisement.getInstance().showUnityIntertential();
            }
            // The dismissal is queued after the dispatch call returns, so the dialog stays up for
            // about a second after that point.
            setWaitScreen(false,1000);
        }

    }
    /**
     * Routes the same codes as showIntertentialAds, but SceneName is not stored here.
     */
    public void showRewardVideoAds(String networkname,String SceneName){
        if(appActivity!=null &&
                LBClass.isOnline(appActivity)) {
            setWaitScreen(true,0);
            adRewardvedioNetworkName = networkname;
            if (networkname.equalsIgnoreCase("A")||networkname.equalsIgnoreCase("AA")) {
                ApplovinAdvertisement.getInstance().showApplovinVideoAd();
            } else if (networkname.equalsIgnoreCase("X") || networkname.equalsIgnoreCase("XX")) {
                MaxAdvertisement.getInstance().showMaxVideoAd();
            } else if ((networkname.equalsIgnoreCase("C")||networkname.equalsIgnoreCase("CC")) || (networkname.equalsIgnoreCase("M")||networkname.equalsIgnoreCase("MM"))
                    || (networkname.equalsIgnoreCase("V")|| networkname.equalsIgnoreCase("VV"))) {
                // Chartboost and Vungle show nothing
            } else if ((networkname.equalsIgnoreCase("F")|| networkname.equalsIgnoreCase("FF"))) {
                FacebookAdvertisement.getInstance().initialiseSdk(appActivity);
                FacebookAdvertisement.getInstance().showFacebookVideoAd();
            } else if ((networkname.equalsIgnoreCase("U")|| networkname.equalsIgnoreCase("UU")||networkname.equalsIgnoreCase("UA"))) {
                UnityAdvertisement.getInstance().showUnityVideoAd();
            }
            setWaitScreen(false,1000);
        }

    }

    /**
     * Packs the code and status as, for example, {"AdsName":"A","AdsStatus":3} for a verified
     * AppLovin reward. If the JSON cannot be built, the message is dropped.
     */
    public void videoAdsLoaded(String networkName,int adsStatus) {

        JSONObject obj;
        try{
             obj = new JSONObject();
             obj.put("AdsName", networkName);
             obj.put("AdsStatus", adsStatus);
             AndroidNDKHelper.SendMessageWithParameters("checkVideoAdsLoaded", obj);
        }
        catch(JSONException e){
        }
    }

    /**
     * Dialogs must be created on the UI thread, so both branches run there. The Handler is created
     * inside that run, so the delayed dismissal also runs on the UI thread. The delayed task
     * closes whatever dialog the field holds when it fires. A dialog opened by a new request
     * within that second is therefore closed by the earlier request's timer. Exceptions are
     * swallowed, so a dialog failure never stops the ad call. Callers must have set appActivity
     * first.
     */
    private void setWaitScreen(boolean setFlag,int delayInMills){
        appActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (setFlag) {
                        // Only one dialog is tracked in the static field, so a dialog still showing
                        // is dismissed before the next one replaces it.
                        if (ringProgressDialog != null) {
                            ringProgressDialog.dismiss();
                        }
                        ringProgressDialog = ProgressDialog.show(appActivity, "Please wait ...", null, true);
                        ringProgressDialog.setContentView(new ProgressBar(appActivity));
                    } else {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (ringProgressDialog != null) {
                                    ringProgressDialog.dismiss();
                                    ringProgressDialog = null;
                                }
                            }
                        }, delayInMills);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

}
