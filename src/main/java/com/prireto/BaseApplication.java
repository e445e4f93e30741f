/*
 * Application subclass that publishes its instance through static accessors and initializes
 * GlobalContext once the system has created it. It also holds static per-screen view counters,
 * which activities such as BikeBrandsActivity increment in their onCreate.
 */
package com.prireto;

import android.app.Application;
import android.content.Context;

import com.prireto.utils.GlobalContext;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Returns instance() typed as Context, for callers that only need a context.
     */
    public static Context getContext() {
        return instance();
    }

    /**
     * Returns the instance the system created, stored in onCreate; null before that.
     */
    public static synchronized BaseApplication instance() {
        return instance;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // instance is set before GlobalContext.initialize, so instance() already returns this
        // application if anything reached from that call asks for it.
        instance = this;
        GlobalContext.initialize(this);
    }

    /**
     * Static counters start at 0 in each new process and live as long as it does. Each screen
     * bumps its own with a plain ++ from onCreate; for example, the first opening of
     * BikeBrandsActivity takes BIKE_BRANDS_SCREEN_VIEW_COUNTER from 0 to 1.
     */
    public static int SEARCH_VEHICLE_SCREEN_VIEW_COUNTER = 0;
    public static int VEHICLE_DETAILS_SCREEN_VIEW_COUNTER = 0;

    public static int RESALE_VALUE_CALCULATOR_SCREEN_VIEW_COUNTER = 0;
    public static int RESALE_VALUE_RESULT_SCREEN_VIEW_COUNTER = 0;

    public static int SEARCH_CHALLAN_SCREEN_VIEW_COUNTER = 0;
    public static int CHALLAN_DETAILS_SCREEN_VIEW_COUNTER = 0;

    public static int SEARCH_LICENSE_SCREEN_VIEW_COUNTER = 0;
    public static int LICENSE_DETAILS_SCREEN_VIEW_COUNTER = 0;

    public static int FUEL_CITY_SEARCHING_SCREEN_VIEW_COUNTER = 0;

    public static int RTO_QUESTION_SCREEN_VIEW_COUNTER = 0;
    public static int RTO_DETAILS_SCREEN_VIEW_COUNTER = 0;

    public static int RTO_INFORMATION_SCREEN_VIEW_COUNTER = 0;

    public static int TRAFFIC_SIGNAL_SCREEN_VIEW_COUNTER = 0;

    public static int BIKE_BRANDS_SCREEN_VIEW_COUNTER = 0;
    public static int BIKE_MODELS_SCREEN_VIEW_COUNTER = 0;
    public static int BIKE_MODEL_DETAILS_SCREEN_VIEW_COUNTER = 0;
    public static int BIKE_VARIANT_DETAILS_SCREEN_VIEW_COUNTER = 0;

    public static int CAR_BRANDS_SCREEN_VIEW_COUNTER = 0;
    public static int CAR_MODELS_SCREEN_VIEW_COUNTER = 0;
    public static int CAR_MODEL_DETAILS_SCREEN_VIEW_COUNTER = 0;
    public static int CAR_VARIANT_DETAILS_SCREEN_VIEW_COUNTER = 0;

}
