/*
 * Broadcast receiver that checks connectivity through CheckN on any broadcast that carries extras.
 * When there is no connection, it shows a non-cancelable alert whose OK button checks again.
 */
package com.prireto;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

public class NetworkChangeReceiver extends BroadcastReceiver {


    public void checkNetwork(Context context){
        if (!CheckN.isNetworkConnected(context)) {
            displayAlert(context,"Error","No Internet Connection Please Try Again....!!");
            return;
        }

    }

    /**
     * The OK handler runs checkNetwork before cancelling. While the device stays offline, a new
     * alert opens as the old one closes, and this repeats until a connection exists.
     */
    public void displayAlert(final Context context, String title, String msg) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.text_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        checkNetwork(context);
                        dialog.cancel();
                    }
                }).show();
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {

        // Broadcasts without extras are ignored.
        if (intent.getExtras()!=null) {
            checkNetwork(context);
        }


    }
}
