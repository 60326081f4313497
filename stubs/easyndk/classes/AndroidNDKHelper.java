/*
 * Stand-in for EasyNDK's bridge to the native game, which is not part of this project: each
 * message that the game would receive is logged (tag "AndroidNDKHelper") as its name and JSON.
 */
package easyndk.classes;

import android.util.Log;

import org.json.JSONObject;

public class AndroidNDKHelper {

    public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
        Log.i("AndroidNDKHelper", methodToCall + " " + paramList);
    }
}
