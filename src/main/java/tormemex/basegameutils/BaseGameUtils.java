/*
 * Static helpers that turn Google Play services connection failures and activity results into
 * dialogs the user can see, plus a startup check for unedited sample settings.
 * resolveConnectionFailure either launches the failure's own resolution flow or falls back to the
 * Play services error dialog, then to a plain alert via showAlert. showActivityResultError maps
 * known response codes to string-resource dialogs built by makeSimpleDialog and otherwise defers
 * to Play services. The class keeps no state, and each method works only on the Activity passed to
 * it.
 */
package tormemex.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentSender;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.tormemex.doubleJackpotSlots.R;

public class BaseGameUtils
{
    /**
     * Builds and shows the alert at once; its single neutral OK button has a null listener, so
     * pressing it only dismisses the dialog.
     */
    public static void showAlert ( Activity c , String message)
    {
        (new AlertDialog.Builder(c)).setMessage(message)
                .setNeutralButton(android.R.string.ok, null).create().show();
    }

    /**
     * Returns true only when a resolution activity was launched, so the caller should wait for
     * onActivityResult with requestCode; every other path returns false after showing an error or
     * retrying the connection.
     */
    public static boolean resolveConnectionFailure(Activity activity,
            GoogleApiClient client, ConnectionResult result, int requestCode,
            String fallbackErrorMessage) 
    {
        if (result.hasResolution()) 
        {
            try 
            {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } 
            catch (IntentSender.SendIntentException e) 
            {
                // The resolution intent could not be sent, so a fresh connect attempt is made
                // instead and the method falls through to return false.
                client.connect();
            }
        } 
        else 
        {
            // With no resolution, Play services may still supply its own dialog for this error
            // code; null means it has none.
            Dialog errorDialog = GooglePlayServicesUtil.getErrorDialog(
                    result.getErrorCode(), activity, requestCode);
            if (errorDialog != null) 
            {
                errorDialog.show();
            } 
            else 
            {
                // no built-in dialog: show the fallback error message
            	showAlert ( activity, fallbackErrorMessage );
            }
        }
        return false;
    }

    /**
     * Collects every finding into one message shown in a single alert and returns false, or
     * returns true when nothing is found.
     */
    public static boolean verifySampleSetup(Activity activity, int... resIds) 
    {
        boolean problemFound = false;
        StringBuilder problems = new StringBuilder();
        problems.append("The following set up problems were found:\n\n");

        // Are we still using the default package name?
        if (activity.getPackageName().startsWith("com.google.example.games")) 
        {
            problems.append("- Package name cannot be com.google.*. You need " +
                        "to change the sample's package name to your own package.");
            problems.append("\n");
            problemFound = true;
        }

        // Are we still using 'replaceme' as the value of any of the IDs?
        for (int resId : resIds) 
        {
            // The match ignores case, so REPLACEME also counts; the loop stops at the first hit,
            // so the placeholder note appears once however many IDs match.
            if (activity.getString(resId).toLowerCase().contains("replaceme")) 
            {
                problems.append("- You must replace all placeholder IDs in the " +
                        "ids.xml file by your project's IDs.");
                problems.append("\n");
                problemFound = true;
                break;
            }
        }

        if (problemFound) 
        {
            problems.append("\n\nThese problems may prevent the app from working " +
                    "properly.");
            showAlert ( activity , problems.toString() ) ;
            return false;
        }

        return true;
    }

    /**
     * Shows an "activity result error", that is, an error dialog tied to a specific
     * activity result code.
     *
     * @param activity the activity
     * @param requestCode the request code from onActivityResult
     * @param actResp the response code from onActivityResult
     * @param errorCode the error code
     * @param errorDescriptionResId an error description
     */
    public static void showActivityResultError(final Activity activity, final int requestCode,
            final int actResp, final int errorCode, final int errorDescriptionResId) 
    {
        // With no activity there is nothing to build or show a dialog on, so the call does
        // nothing.
        if (activity == null) 
        {
            return;
        }

        Dialog errorDialog = null;

        switch (actResp) 
        {
        case 10002: // sign-in failed
            errorDialog = makeSimpleDialog(activity,
                        activity.getString(R.string.gamehelper_sign_in_failed));
            break;
        case 10004: // app misconfigured
            errorDialog = makeSimpleDialog(activity,
                    activity.getString(R.string.gamehelper_app_misconfigured));
            break;
        case 10003: // license check failed
            errorDialog = makeSimpleDialog(activity,
                    activity.getString(R.string.gamehelper_license_failed));
            break;
        default:
            // No meaningful Activity response code, so generate default Google
            // Play services dialog
            errorDialog = GooglePlayServicesUtil.getErrorDialog(
                    errorCode, activity, requestCode, null);
            // The fallback text puts the raw code before the description, e.g. code 7 with
            // description "Network error" gives "7 Network error".
            if (errorDialog == null) {
                // get fallback dialog
                errorDialog = makeSimpleDialog(activity,
                        errorCode + " " +
                        activity.getString(errorDescriptionResId)
                        );
            }
            break;
        }

        // Every branch leaves a dialog here, since makeSimpleDialog returns the builder's created
        // dialog, so no null check is needed.
        errorDialog.show();
    }

    public static Dialog makeSimpleDialog(Activity activity, String text) 
    {
        return (new AlertDialog.Builder(activity)).setMessage(text)
                .setNeutralButton(android.R.string.ok, null).create();
    }

    /**
     * Like the two-argument form but also sets a title; neither overload shows the dialog, leaving
     * that to the caller.
     */
    public static Dialog makeSimpleDialog(Activity activity, String title, String text) 
    {
        return (new AlertDialog.Builder(activity)).setMessage(text)
                .setTitle(title).setNeutralButton(android.R.string.ok, null).create();
    }
}
