/*
 * Stores cached server replies and their fetch times in one private SharedPreferences file,
 * reached through GlobalContext. Each pair of typed getters and setters maps to a fixed key.
 * Objects are stored as Gson JSON strings and times as longs. A reply and its fetch time are
 * written by separate calls, so callers set both.
 */
package com.prireto.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.prireto.datamodels.FuelCity;
import com.prireto.datamodels.FuelCityResponse;
import com.prireto.datamodels.FuelPricesResponse;
import com.prireto.datamodels.RTOInformationResponse;
import com.prireto.datamodels.RTOQuestionResponse;
import com.prireto.datamodels.TrafficSignResponse;

/**
 * The app's stored values: the last fetch time and reply of each cached server call, kept in
 * SharedPreferences; replies are stored as Gson JSON.
 */
public class PreferencesHelper {

    /**
     * Every key lives in this one file, opened in MODE_PRIVATE.
     */
    private static final String PREFERENCES_NAME = "prireto_preferences";

    /**
     * Each cached reply has a time key and a reply key. Renaming a key leaves the old value
     * unreachable, and the next read behaves as if nothing had been stored.
     */
    private static final String RTO_INFORMATION_LAST_FETCH_TIME = "RTO_INFORMATION_LAST_FETCH_TIME";
    private static final String RTO_INFORMATION_RESPONSE = "RTO_INFORMATION_RESPONSE";
    private static final String RTO_QUESTION_LAST_FETCH_TIME = "RTO_QUESTION_LAST_FETCH_TIME";
    private static final String RTO_QUESTION_RESPONSE = "RTO_QUESTION_RESPONSE";
    private static final String TRAFFIC_SIGNAL_LAST_FETCH_TIME = "TRAFFIC_SIGNAL_LAST_FETCH_TIME";
    private static final String TRAFFIC_SIGNAL_RESPONSE = "TRAFFIC_SIGNAL_RESPONSE";

    /**
     * The fuel values: the picked city, a last server connection time, the prices reply, and the
     * city list with its own fetch time.
     */
    private static final String SELECTED_FUEL_CITY = "SELECTED_FUEL_CITY";
    private static final String LAST_CONNECTION_TIME_TO_SERVER = "LAST_CONNECTION_TIME_TO_SERVER";
    private static final String FUEL_PRICES_RESPONSE = "FUEL_PRICES_RESPONSE";
    private static final String FUEL_CITY_SEARCHING_LAST_FETCH_TIME = "FUEL_CITY_SEARCHING_LAST_FETCH_TIME";
    private static final String FUEL_CITY_RESPONSE = "FUEL_CITY_RESPONSE";

    /**
     * Looked up on every call. Within a process, getSharedPreferences returns the same instance
     * for a given name, so the file is loaded only once.
     */
    private static SharedPreferences getPreferences() {
        return GlobalContext.getInstance().getContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private static long getLong(String key) {
        // 0 means never stored, which sorts before any real fetch time.
        return getPreferences().getLong(key, 0);
    }

    private static void setLong(String key, long value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so an
        // immediate get sees it.
        getPreferences().edit().putLong(key, value).apply();
    }

    private static <T> T getObject(String key, Class<T> type) {
        // A missing key gives null, not an empty object. Stored JSON that does not parse as the
        // type makes Gson throw JsonSyntaxException.
        String json = getPreferences().getString(key, null);
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private static void setObject(String key, Object value) {
        // Gson writes the object's fields as they are now. A null value is stored as the text
        // null, which getObject reads back as null.
        getPreferences().edit().putString(key, new Gson().toJson(value)).apply();
    }

    public static long getRtoInformationLastFetchTime() {
        return getLong(RTO_INFORMATION_LAST_FETCH_TIME);
    }

    public static void setRtoInformationLastFetchTime(long time) {
        setLong(RTO_INFORMATION_LAST_FETCH_TIME, time);
    }

    public static RTOInformationResponse getRtoInformationResponse() {
        return getObject(RTO_INFORMATION_RESPONSE, RTOInformationResponse.class);
    }

    public static void setRtoInformationResponse(RTOInformationResponse response) {
        // The whole reply is stored, replacing any earlier one under the same key.
        setObject(RTO_INFORMATION_RESPONSE, response);
    }

    public static long getRtoQuestionLastFetchTime() {
        return getLong(RTO_QUESTION_LAST_FETCH_TIME);
    }

    public static void setRtoQuestionLastFetchTime(long time) {
        setLong(RTO_QUESTION_LAST_FETCH_TIME, time);
    }

    public static RTOQuestionResponse getRtoQuestionResponse() {
        return getObject(RTO_QUESTION_RESPONSE, RTOQuestionResponse.class);
    }

    public static void setRtoQuestionResponse(RTOQuestionResponse response) {
        setObject(RTO_QUESTION_RESPONSE, response);
    }

    public static long getTrafficSignalLastFetchTime() {
        return getLong(TRAFFIC_SIGNAL_LAST_FETCH_TIME);
    }

    public static void setTrafficSignalLastFetchTime(long time) {
        setLong(TRAFFIC_SIGNAL_LAST_FETCH_TIME, time);
    }

    public static TrafficSignResponse getTrafficSignalResponse() {
        return getObject(TRAFFIC_SIGNAL_RESPONSE, TrafficSignResponse.class);
    }

    public static void setTrafficSignalResponse(TrafficSignResponse response) {
        setObject(TRAFFIC_SIGNAL_RESPONSE, response);
    }

    public static FuelCity getSelectedFuelCity() {
        // Null until a city has been saved.
        return getObject(SELECTED_FUEL_CITY, FuelCity.class);
    }

    public static void setSelectedFuelCity(FuelCity city) {
        setObject(SELECTED_FUEL_CITY, city);
    }

    public static long getLastConnectionTimeToServer() {
        return getLong(LAST_CONNECTION_TIME_TO_SERVER);
    }

    public static void setLastConnectionTimeToServer(long time) {
        setLong(LAST_CONNECTION_TIME_TO_SERVER, time);
    }

    public static FuelPricesResponse getFuelPricesResponse() {
        return getObject(FUEL_PRICES_RESPONSE, FuelPricesResponse.class);
    }

    public static void setFuelPricesResponse(FuelPricesResponse response) {
        setObject(FUEL_PRICES_RESPONSE, response);
    }

    public static long getFuelCitySearchingLastFetchTime() {
        return getLong(FUEL_CITY_SEARCHING_LAST_FETCH_TIME);
    }

    public static void setFuelCitySearchingLastFetchTime(long time) {
        setLong(FUEL_CITY_SEARCHING_LAST_FETCH_TIME, time);
    }

    public static FuelCityResponse getFuelCityResponse() {
        return getObject(FUEL_CITY_RESPONSE, FuelCityResponse.class);
    }

    public static void setFuelCityResponse(FuelCityResponse response) {
        setObject(FUEL_CITY_RESPONSE, response);
    }
}
