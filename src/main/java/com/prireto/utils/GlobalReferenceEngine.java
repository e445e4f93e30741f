/*
 * Holds the server's base URL, the relative node paths that the network code joins onto it, and
 * static switches that settings code fills in at run time. The nodes have no leading slash because
 * siteUrl ends in one. The settings fields start empty or false, so the features that check them
 * stay off until settings arrive.
 */
package com.prireto.utils;

/**
 * The server's address, the nodes the app calls on it and the switches the app's settings set.
 */
public class GlobalReferenceEngine {

    /** The backend's address; every node is joined to it. */
    public static String siteUrl = "http://localhost:8080/";

    public static final String RTO_INFORMATION_NODE = "rto/information";
    public static final String RTO_QUESTIONS_NODE = "rto/questions";
    public static final String TRAFFIC_SIGNS_NODE = "rto/traffic-signs";
    /**
     * Unlike the other nodes this one names a script file, but it is joined the same way.
     */
    public static final String RTO_OFFICES_NODE = "get_rto_office_all.php";
    public static final String VEHICLE_DETAILS_NODE = "vehicle/details";
    public static final String PUSH_VEHICLE_DETAILS_NODE = "vehicle/log";
    public static final String LICENSE_DETAILS_NODE = "license/details";
    public static final String PUSH_LICENSE_DETAILS_NODE = "license/log";
    public static final String CHALLAN_DETAILS_NODE = "challan/details";
    public static final String BIKE_BRANDS_NODE = "bikes/brands";
    public static final String BIKE_MODELS_NODE = "bikes/models";
    public static final String BIKE_MODEL_DETAILS_NODE = "bikes/model";
    public static final String BIKE_VARIANT_DETAILS_NODE = "bikes/variant";
    public static final String CAR_BRANDS_NODE = "cars/brands";
    public static final String CAR_MODELS_NODE = "cars/models";
    public static final String CAR_MODEL_DETAILS_NODE = "cars/model";
    public static final String CAR_VARIANT_DETAILS_NODE = "cars/variant";
    public static final String RESALE_VALUE_VEHICLE_DATA_NODE = "resale/vehicles";
    public static final String VEHICLE_VALUATION_NODE = "resale/valuation";
    public static final String FUEL_CITIES_NODE = "fuel/cities";
    public static final String FUEL_PRICES_NODE = "fuel/prices";
    public static final String APP_SETTINGS_NODE = "app/settings";

    /** Set from the app's settings. */
    public static String licenseScreen = "";
    /**
     * The licence scraper needs both paths, both field names and localSourceHostUrl to be
     * non-empty. Each path is appended to the host to form the form URL and the result URL.
     */
    public static String licenseLocalSourceInitUrl = "";
    public static String licenseLocalSourceFinalUrl = "";
    public static String localSourceHostUrl = "";
    public static String licenseLocalSourceField1 = "";
    public static String licenseLocalSourceField2 = "";
    /**
     * Each switch stays false, and its feature off, until the settings set it.
     */
    public static boolean showSearchChallanButton = false;
    public static boolean showRatingDialog = false;
    public static boolean isLogServerData = false;
    public static boolean isLogLicenseServerData = false;
    public static String dataAccessKey = "";

    /**
     * Plain concatenation: for the node cars/brands the result is siteUrl followed directly by
     * cars/brands, so siteUrl must keep its trailing slash.
     */
    public static String prependSiteUrl(String node) {
        return siteUrl + node;
    }
}
