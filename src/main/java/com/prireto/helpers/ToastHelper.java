/*
 * Shows a toast, short when tempDisplay is true and long otherwise.
 */
package com.prireto.helpers;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context ctx, String message, boolean tempDisplay) {
        Toast.makeText(ctx, message, tempDisplay ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }
}
