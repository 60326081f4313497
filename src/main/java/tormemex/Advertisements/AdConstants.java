/*
 * Holds the per-network identifiers and the integer status codes that the ad wrappers send to
 * native code through Advertisement.videoAdsLoaded. All fields are static and not final, so any
 * code can reassign them before the wrappers read them.
 */
package tormemex.Advertisements;

public class AdConstants {

    public static String ADMOB_APP_ID = "ADMOB_APP_ID_PLACEHOLDER";
    public static String ADMOB_INTERTENTIAL_UNIT_ID = "ADMOB_INTERSTITIAL_UNIT_ID_PLACEHOLDER";
    public static String ADMOB_REWARD_VIDEO_UNIT_ID = "ADMOB_REWARD_VIDEO_UNIT_ID_PLACEHOLDER";

    public static String CHARTBOOST_APP_ID = "CHARTBOOST_APP_ID_PLACEHOLDER";
    public static String CHARTBOOST_APP_SIGNATURE = "CHARTBOOST_APP_SIGNATURE_PLACEHOLDER";

    public static String VUNGLE_APP_ID = "VUNGLE_APP_ID_PLACEHOLDER";
    public static String VUNGLE_INTERTITIAL_PLACEMENT_ID = "VUNGLE_INTERSTITIAL_PLACEMENT_ID_PLACEHOLDER";
    public static String VUNGLE_REWARD_PLACEMENT_ID = "VUNGLE_REWARD_PLACEMENT_ID_PLACEHOLDER";
    /**
     * The array copies the two Vungle placement references when the class initialises, so
     * reassigning either field later leaves this array unchanged.
     */
    public static String[] VUNGLE_APP_PLACEMENT_LIST ={VUNGLE_INTERTITIAL_PLACEMENT_ID,VUNGLE_REWARD_PLACEMENT_ID};

    public static String FACEBOOK_APP_ID = "";
    public static String FACEBOOK_INTERTENTIAL_PLACEMENT_ID = "FACEBOOK_INTERSTITIAL_PLACEMENT_ID_PLACEHOLDER";
    public static String FACEBOOK_VIDEO_PLACEMENT_ID = "FACEBOOK_VIDEO_PLACEMENT_ID_PLACEHOLDER";

    public static String UNITY_GAME_ID = "UNITY_GAME_ID_PLACEHOLDER";
    public static String UNITY_INTERTENTIAL_PLACEMENT_ID = "video";
    public static String UNITY_VIDEO_PLACEMENT_ID = "rewardedVideo";

    public static String MAX_INTERTENTIAL_PLACEMENT_ID = "MAX_INTERSTITIAL_PLACEMENT_ID_PLACEHOLDER";
    public static String MAX_VIDEO_PLACEMENT_ID = "MAX_VIDEO_PLACEMENT_ID_PLACEHOLDER";

    /**
     * The five status codes are distinct (1 to 5), so the native receiver can tell them apart in
     * the "AdsStatus" value that videoAdsLoaded sends.
     */
    public static  int ADS_ENABLE = 1;
    public static  int ADS_DISABLE = 2;
    public static  int ADS_REMOVE = 3;
    public static  int FINISH_INTERSTITIAL_ADS = 4;
    public static  int ADS_UI_ENABLE = 5;
}
