package org.cocos2dx.cpp;

import android.os.Bundle;

import com.tormemex.doubleJackpotSlots.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

import tormemex.Advertisements.Advertisement;
import tormemex.Advertisements.FacebookAdvertisement;
import tormemex.Advertisements.UnityAdvertisement;

/**
 * The activity Android launches: the engine's activity, with the Play Games helper and the ad
 * networks named in R.string.ad_networks set going.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LBClass.getInstance().initVariables(this);
        try {
            Advertisement.getInstance().initialiseAllNetworkSdk(this, new JSONObject(getString(R.string.ad_networks)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        FacebookAdvertisement.getInstance().onDestroy();
        UnityAdvertisement.getInstance().onDestroy();
        super.onDestroy();
    }
}
