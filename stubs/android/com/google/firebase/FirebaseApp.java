/* Stand-in for Firebase: no Firebase service is reached; initializing does nothing. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    public static FirebaseApp initializeApp(Context context) {
        // Returns a new object on every call, whereas Firebase hands back its one default app.
        return new FirebaseApp();
    }
}
