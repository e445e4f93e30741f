/* Stand-in for Firebase: no Firebase service is reached; initializing keeps the app's context only. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    private final Context context;

    private FirebaseApp(Context context) {
        this.context = context;
    }

    public static FirebaseApp initializeApp(Context context) {
        return new FirebaseApp(context.getApplicationContext());
    }
}
