/*
 * Holds one process-wide Context: initialize creates the shared instance only on its first call
 * and ignores later calls, and getInstance returns null until initialize has run.
 */
package com.prireto.utils;

import android.content.Context;

public class GlobalContext {

    private Context context;
    private static GlobalContext instance = null;

    public GlobalContext(Context context) {
        if (this.context == null) {
            this.context = context;
        }
    }

    public static void initialize(Context context) {
        if (instance == null) {
            instance = new GlobalContext(context);
        }
    }

    public static GlobalContext getInstance() {
        return instance;
    }

    public Context getContext() {
        return context;
    }

}
