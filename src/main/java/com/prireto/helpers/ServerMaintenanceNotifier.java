/*
 * Shows a single blocking server-maintenance dialog whose only action exits the activity, and
 * hides it on request. One static reference to the current dialog fragment is shared by showDialog
 * and hideDialog. Because of this, repeated show calls do not stack dialogs, and hide can find the
 * one on screen.
 */
package com.prireto.helpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.prireto.MainActivity;
import com.prireto.R;

public class ServerMaintenanceNotifier {

    private static ServerMaintenanceDialog maintenanceDialog;

    public static void hideDialog() {
        if (maintenanceDialog != null && maintenanceDialog.getDialog() != null && maintenanceDialog.getDialog().isShowing()) {
            // Dismissing while allowing state loss lets this run even after the activity has saved
            // its state.
            maintenanceDialog.dismissAllowingStateLoss();
        }
    }

    public static void showDialog(Activity activity) {
        FragmentManager fragmentManager = null;
        // Only a MainActivity supplies a fragment manager; for any other activity the call does
        // nothing.
        if (activity instanceof MainActivity) {
            fragmentManager = ((MainActivity) activity).getSupportFragmentManager();
        }

        if (fragmentManager != null) {
            // A new fragment is created only when none is showing. showNow adds it immediately, so
            // a following check sees it as showing.
            if (maintenanceDialog == null || maintenanceDialog.getDialog() == null || !maintenanceDialog.getDialog().isShowing()) {
                maintenanceDialog = ServerMaintenanceDialog.newInstance(activity.getString(R.string.dialog_server_down_title), activity.getString(R.string.dialog_server_down_message));
                maintenanceDialog.setCancelable(false);
                maintenanceDialog.showNow(fragmentManager, ServerMaintenanceDialog.class.getSimpleName());
            }
        }
    }

    public static class ServerMaintenanceDialog extends DialogFragment {

        /**
         * Dismisses the fragment, then finishes the hosting activity if it is still attached.
         */
        private void exitApp(DialogInterface dialog, int which) {
            dismissAllowingStateLoss();
            if (getActivity() != null)
                getActivity().finish();
        }

        public static ServerMaintenanceDialog newInstance(String title, String message) {
            ServerMaintenanceDialog dialog = new ServerMaintenanceDialog();
            // Title and message travel in the arguments bundle so a recreated fragment can rebuild
            // the same dialog.
            Bundle args = new Bundle();
            args.putString("title", title);
            args.putString("message", message);
            dialog.setArguments(args);
            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String title = "", message = "";

            if (getArguments() != null) {
                title = getArguments().getString("title");
                message = getArguments().getString("message");
            }

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
            alertDialogBuilder.setIcon(R.drawable.ic_alert).setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton("Exit",  (dialog, which) -> exitApp(dialog, which));

            return alertDialogBuilder.create();
        }
    }
}
