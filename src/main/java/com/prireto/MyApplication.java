/*
 * Application object that stores itself in a static field, installs multidex support before
 * anything else runs, and on creation starts Firebase, the mobile ads SDK, an AppOpenManager,
 * OneSignal notifications and a ViewPump font interceptor, then hands itself to GlobalContext.
 * getContext and instance read that static field, so they return null until onCreate has run. The
 * analytics tracker is built on first request and shared after that.
 */
package com.prireto;

import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.prireto.helpers.GlobalTracker;
import com.prireto.utils.FontUtil;
import com.prireto.utils.GlobalContext;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.onesignal.OneSignal;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;

public class MyApplication extends MultiDexApplication implements GlobalTracker.Provider {


    /**
     * Log tag used when the second Firebase initialization throws.
     */
    private static final String tag = BaseApplication.class.getSimpleName();
    private static MyApplication baseInstance;

    public static Context getContext() {
        return instance();
    }

    /**
     * Volatile so the double-checked lock in getTracker hands other threads a fully built tracker.
     */
    protected volatile GlobalTracker mTracker;

    /**
     * Returns the application the system created, stored in onCreate; null before that.
     */
    public static synchronized MyApplication instance() {
        return baseInstance;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can load
        // on platforms without native multidex.
        MultiDex.install(this);
    }

    @Override
    public GlobalTracker getTracker() {
        // The volatile field is read once into a local. The lock is taken only while no tracker
        // exists, and the second check inside it stops two racing threads from each building one.
        GlobalTracker tracker = mTracker;
        if (tracker == null) {
            synchronized (this) {
                tracker = mTracker;
                if (tracker == null) {
                    tracker = new GlobalTracker(FirebaseAnalytics.getInstance(this));
                    mTracker = tracker;
                }
            }
        }
        return tracker;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the SDK calls, so later calls to instance() or getContext() get this object
        // instead of null.
        baseInstance = this;
        FirebaseApp.initializeApp(this);
        MobileAds.initialize(this);
        new AppOpenManager(this);


        // OneSignal Notificatons
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        // Every inflated view passes through the Calligraphy interceptor, which applies the font
        // named in the fontPath attribute, or the Source Sans Pro regular font when there is none.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                                new CalligraphyConfig.Builder()
                                        .setDefaultFontPath(FontUtil.FontType.SOURCE_SANS_PRO_REGULAR.toString())
                                        .setFontAttrId(R.attr.fontPath)
                                        .build()
                ))
                .build());

        GlobalContext.initialize(this);

        // A failure here is only logged, so startup continues.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Log.e(tag, " " + e.getMessage());
        }
    }

}
