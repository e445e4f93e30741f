/*
 * Static helpers that an Android screen calls for a network check, alert dialogs, toasts, one
 * shared progress dialog, and date text. The progress dialog lives in a single static field, so
 * showProgressDialog and hideProgressDialog work as a pair: a second show before a hide does
 * nothing, and a hide with none showing is ignored. The date helpers format the device's current
 * time, or a millisecond value, with fixed patterns in the default time zone and locale, and
 * getFromDateString parses the dd-MM-yyyy form back into a DateTime.
 */
package com.prireto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class CheckN {



    /**
     * Used as the log tag when getFromDateString fails to parse.
     */
    public static String TAG = "L";
    /**
     * showToast resets this to empty after each toast; no other code here writes it.
     */
    public static String errorMsg = "";
    /**
     * Null means no dialog is showing, and every show or hide decision is based on this.
     */
    private static ProgressDialog progressDialog;

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the presence of active network info is tested, not its connection state.
        return cm.getActiveNetworkInfo() != null;
    }

    public static void displayAlert(final Context context, String title, String message) {
        // The listener is empty, so OK just closes the dialog; setCancelable(false) means OK is
        // the only way to close it.
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

            }
        }).show();
    }

    public static void displayAlertAndFinish(final Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {

                ((Activity) context).finish();

            }
        }).show();
    }

    public static void showToast(final Context context, String message) {

        // Prefixing "" turns a null message into the text "null" instead of passing null to
        // makeText.
        Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
        errorMsg = "";

    }

    public static void showProgressDialog(Context mContext) {

        // Guards against stacking dialogs; a second call while one is showing returns without
        // touching the field.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    public static void hideProgressDialog() {

        if (progressDialog != null) {
            progressDialog.dismiss();
            // Clearing the field lets the next showProgressDialog build a fresh dialog for
            // whatever context it is given.
            progressDialog = null;
        }
    }

    public static String getCurrentDate() {
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd");
        return mdformat.format(Calendar.getInstance().getTime());
    }

    public static String getCurrentTime() {
        SimpleDateFormat mdformat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return mdformat.format(Calendar.getInstance().getTime());
    }
    public static String getFormattedCurrentDate() {
        SimpleDateFormat mdformat = new SimpleDateFormat("dd-MM-yyyy");
        return mdformat.format(Calendar.getInstance().getTime());
    }

    public static String getFormattedDate(long longDate) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        // format(Object) receives the long boxed as a Long, which SimpleDateFormat treats as epoch
        // milliseconds.
        return dateFormat.format(longDate);
    }

    public static DateTime getFromDateString(String dateString) {
        try {
            // parseDateTime throws on text that does not match dd-MM-yyyy, which the catch turns
            // into a logged error; the millis are then rewrapped as a DateTime in the default
            // zone.
            return new DateTime(DateTimeFormat.forPattern("dd-MM-yyyy").parseDateTime(dateString).getMillis());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "getCalendarDayFromString" + e);
        }
        // On a parse failure this returns null, so callers can tell bad input from a date.
        return null;
    }

}
