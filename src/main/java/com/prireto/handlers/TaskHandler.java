/*
 * Builds each server call's URL from GlobalReferenceEngine and wraps the caller's typed handler in
 * a JsonResponseHandler that converts the JSON, then hands both to get or post. Both go through
 * send, which shows and hides the progress dialog, queues a JsonObjectRequest and routes Volley's
 * success and error callbacks. One Volley queue is created lazily from the application context and
 * shared by every instance, so newInstance costs nothing beyond the object. By default Volley
 * delivers callbacks on the main thread.
 */
package com.prireto.handlers;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.prireto.CheckN;
import com.prireto.datamodels.ChallanDetailsResponse;
import com.prireto.datamodels.FuelCityResponse;
import com.prireto.datamodels.FuelPricesResponse;
import com.prireto.datamodels.RTOInformationResponse;
import com.prireto.datamodels.RTOQuestionResponse;
import com.prireto.datamodels.ResaleValueVehicleDataResponse;
import com.prireto.datamodels.TrafficSignResponse;
import com.prireto.datamodels.VehicleValuationDataResponse;
import com.prireto.datamodels.bikes.BikeBrandsResponse;
import com.prireto.datamodels.bikes.BikeModelDetailsResponse;
import com.prireto.datamodels.bikes.BikeModelsResponse;
import com.prireto.datamodels.bikes.BikeVariantDetailsResponse;
import com.prireto.datamodels.cars.CarBrandsResponse;
import com.prireto.datamodels.cars.CarModelDetailsResponse;
import com.prireto.datamodels.cars.CarModelsResponse;
import com.prireto.datamodels.cars.CarVariantDetailsResponse;
import com.prireto.handlers.response.GsonResponseHandler;
import com.prireto.handlers.response.RTOQuestionsResponseHandler;
import com.prireto.handlers.response.ResaleValueVehicleDataResponseHandler;
import com.prireto.handlers.response.TrafficSignsResponseHandler;
import com.prireto.handlers.response.VehicleDetailsResponseHandler;
import com.prireto.handlers.response.VehicleValuationDataResponseHandler;
import com.prireto.helpers.EncryptionHandler;
import com.prireto.utils.GlobalReferenceEngine;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's calls to its server. Each call is a Volley JSON request to a node of
 * GlobalReferenceEngine; showProgress shows CheckN's progress dialog while it runs. A reply whose
 * body is the server's envelope reaches onResponse whatever its HTTP status, so callers read its
 * statusCode; a network failure or a body that is not JSON reaches onError.
 */
public class TaskHandler {

    /**
     * The typed end of a call. onResponse receives the converted reply, and onError receives a
     * message string.
     */
    public interface ResponseHandler<T> {
        void onResponse(T response);

        void onError(String error);
    }

    /**
     * The raw JSON stage between send and a typed handler. The response classes, such as
     * GsonResponseHandler, implement it and convert the JSONObject.
     */
    public interface JsonResponseHandler {
        void onResponse(JSONObject response);

        void onError(String error);
    }

    /**
     * Shared by all instances and null until the first request.
     */
    private static RequestQueue requestQueue;

    public static TaskHandler newInstance() {
        return new TaskHandler();
    }

    /**
     * The method is synchronized so that two first calls cannot create two queues. The application
     * context keeps the queue from holding on to the first Activity passed in.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    public void fetchRTOInformation(Activity activity, boolean showProgress, ResponseHandler<RTOInformationResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.RTO_INFORMATION_NODE), showProgress, new GsonResponseHandler<>(handler, RTOInformationResponse.class));
    }

    /**
     * Questions and traffic signs use their own response handlers instead of GsonResponseHandler.
     * Their conversion lives in those classes.
     */
    public void fetchRTOQuestions(Activity activity, boolean showProgress, ResponseHandler<RTOQuestionResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.RTO_QUESTIONS_NODE), showProgress, new RTOQuestionsResponseHandler(handler));
    }

    public void fetchTrafficSignals(Activity activity, boolean showProgress, ResponseHandler<TrafficSignResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.TRAFFIC_SIGNS_NODE), showProgress, new TrafficSignsResponseHandler(handler));
    }

    /**
     * Both query values are URL-encoded, so a space or & in a registration number stays inside its
     * parameter.
     */
    public void fetchChallanDetails(Activity activity, String registrationNo, String searchType, boolean showProgress, ResponseHandler<ChallanDetailsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.CHALLAN_DETAILS_NODE) + "?registrationNo=" + Uri.encode(registrationNo) + "&searchType=" + Uri.encode(searchType), showProgress, new GsonResponseHandler<>(handler, ChallanDetailsResponse.class));
    }

    /** The licence with this number and date of birth; the second flag is not used by the request. */
    public void fetchLicenseDetails(Activity activity, String dlNo, String dob, boolean showProgress, boolean flag, ResponseHandler<JSONObject> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.LICENSE_DETAILS_NODE) + "?dlNo=" + Uri.encode(dlNo) + "&dob=" + Uri.encode(dob), showProgress, new VehicleDetailsResponseHandler(handler));
    }

    /**
     * Replaces the details string in the caller's own map with its encrypted form before posting,
     * so the map is changed in place. A non-String value under details throws ClassCastException
     * here. This post never shows progress.
     */
    public void pushLicenseDetails(Activity activity, HashMap<String, Object> params, ResponseHandler<JSONObject> handler) {
        params.put("details", EncryptionHandler.encrypt((String) params.get("details")));
        post(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.PUSH_LICENSE_DETAILS_NODE), params, false, new VehicleDetailsResponseHandler(handler));
    }

    /**
     * The vehicle reply stays a JSONObject. VehicleDetailsResponseHandler wraps every call here
     * that returns raw JSON.
     */
    public void fetchVehicleDetails(Activity activity, String registrationNo, boolean showProgress, ResponseHandler<JSONObject> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.VEHICLE_DETAILS_NODE) + "?registrationNo=" + Uri.encode(registrationNo), showProgress, new VehicleDetailsResponseHandler(handler));
    }

    /**
     * Works like pushLicenseDetails: the map's details entry is encrypted in place and no progress
     * dialog is shown.
     */
    public void pushVehicleDetails(Activity activity, HashMap<String, Object> params, ResponseHandler<JSONObject> handler) {
        params.put("details", EncryptionHandler.encrypt((String) params.get("details")));
        post(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.PUSH_VEHICLE_DETAILS_NODE), params, false, new VehicleDetailsResponseHandler(handler));
    }

    /**
     * Unlike the other calls, the caller supplies the full URL, and it is used as given.
     */
    public void fetchResaleValueVehiclesData(Activity activity, String url, boolean showProgress, ResponseHandler<ResaleValueVehicleDataResponse> handler) {
        get(activity, url, showProgress, new ResaleValueVehicleDataResponseHandler(handler));
    }

    /**
     * The params map becomes the JSON body of a POST.
     */
    public void fetchVehicleValuationData(Activity activity, HashMap<String, Object> params, boolean showProgress, ResponseHandler<VehicleValuationDataResponse> handler) {
        post(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.VEHICLE_VALUATION_NODE), params, showProgress, new VehicleValuationDataResponseHandler(handler));
    }

    /**
     * The settings reply is passed on as a raw JSONObject through the same wrapper that the
     * vehicle and licence calls use.
     */
    public void fetchAppSettings(Activity activity, boolean showProgress, ResponseHandler<JSONObject> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.APP_SETTINGS_NODE), showProgress, new VehicleDetailsResponseHandler(handler));
    }

    public void fetchBikeBrands(Activity activity, boolean showProgress, ResponseHandler<BikeBrandsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.BIKE_BRANDS_NODE), showProgress, new GsonResponseHandler<>(handler, BikeBrandsResponse.class));
    }

    /**
     * The bike and car catalogues are fetched level by level: brands, the models of a brandId, one
     * model's details, then one variant's details. GsonResponseHandler reads each level into its
     * reply type.
     */
    public void fetchBikeModels(Activity activity, String brandId, boolean showProgress, ResponseHandler<BikeModelsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.BIKE_MODELS_NODE) + "?brandId=" + brandId, showProgress, new GsonResponseHandler<>(handler, BikeModelsResponse.class));
    }

    public void fetchBikeModelDetails(Activity activity, String modelId, boolean showProgress, ResponseHandler<BikeModelDetailsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.BIKE_MODEL_DETAILS_NODE) + "?modelId=" + modelId, showProgress, new GsonResponseHandler<>(handler, BikeModelDetailsResponse.class));
    }

    public void fetchBikeVariantDetails(Activity activity, String variantId, boolean showProgress, ResponseHandler<BikeVariantDetailsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.BIKE_VARIANT_DETAILS_NODE) + "?variantId=" + variantId, showProgress, new GsonResponseHandler<>(handler, BikeVariantDetailsResponse.class));
    }

    public void fetchCarBrands(Activity activity, boolean showProgress, ResponseHandler<CarBrandsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.CAR_BRANDS_NODE), showProgress, new GsonResponseHandler<>(handler, CarBrandsResponse.class));
    }

    public void fetchCarModels(Activity activity, String brandId, boolean showProgress, ResponseHandler<CarModelsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.CAR_MODELS_NODE) + "?brandId=" + brandId, showProgress, new GsonResponseHandler<>(handler, CarModelsResponse.class));
    }

    public void fetchCarModelDetails(Activity activity, String modelId, boolean showProgress, ResponseHandler<CarModelDetailsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.CAR_MODEL_DETAILS_NODE) + "?modelId=" + modelId, showProgress, new GsonResponseHandler<>(handler, CarModelDetailsResponse.class));
    }

    /**
     * The reply fills CarVariantDetailsResponse, whose details hold the variant's three tabs of
     * attribute groups.
     */
    public void fetchCarVariantDetails(Activity activity, String variantId, boolean showProgress, ResponseHandler<CarVariantDetailsResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.CAR_VARIANT_DETAILS_NODE) + "?variantId=" + variantId, showProgress, new GsonResponseHandler<>(handler, CarVariantDetailsResponse.class));
    }

    /**
     * Prices are fetched for one cityId. The list of cities comes from fetchFuelCities.
     */
    public void fetchFuelPrices(Activity activity, String cityId, boolean showProgress, ResponseHandler<FuelPricesResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.FUEL_PRICES_NODE) + "?cityId=" + cityId, showProgress, new GsonResponseHandler<>(handler, FuelPricesResponse.class));
    }

    public void fetchFuelCities(Activity activity, boolean showProgress, ResponseHandler<FuelCityResponse> handler) {
        get(activity, GlobalReferenceEngine.prependSiteUrl(GlobalReferenceEngine.FUEL_CITIES_NODE), showProgress, new GsonResponseHandler<>(handler, FuelCityResponse.class));
    }

    private void get(Activity activity, String url, boolean showProgress, JsonResponseHandler handler) {
        // A null body makes JsonObjectRequest send no body.
        send(activity, Request.Method.GET, url, null, showProgress, handler);
    }

    private void post(Activity activity, String url, Map<String, Object> params, boolean showProgress, JsonResponseHandler handler) {
        // The map is turned into a JSONObject that becomes the request body.
        send(activity, Request.Method.POST, url, new JSONObject(params), showProgress, handler);
    }

    private void send(Activity activity, int method, String url, JSONObject body, boolean showProgress, JsonResponseHandler handler) {
        // The dialog is shown before queueing and hidden in whichever callback Volley delivers, so
        // a request that completes leaves no dialog up.
        if (showProgress) {
            CheckN.showProgressDialog(activity);
        }
        JsonObjectRequest request = new JsonObjectRequest(method, url, body,
                response -> {
                    if (showProgress) {
                        CheckN.hideProgressDialog();
                    }
                    // A 2xx reply parsed as JSON is passed on whatever statusCode it carries.
                    handler.onResponse(response);
                },
                error -> {
                    if (showProgress) {
                        CheckN.hideProgressDialog();
                    }
                    // An error status whose body is a JSON object with statusCode counts as a
                    // normal reply. For example, a 404 with body {"statusCode":404} reaches
                    // onResponse, while a timeout, or a 500 with an HTML body, reaches onError.
                    JSONObject envelope = envelopeOf(error);
                    if (envelope != null) {
                        handler.onResponse(envelope);
                    } else {
                        // When the error has no message, toString still gives at least its class
                        // name.
                        handler.onError(error.getMessage() != null ? error.getMessage() : error.toString());
                    }
                });
        // The callers keep their own caches of the replies they reuse.
        request.setShouldCache(false);
        // Adding the request starts it, and Volley runs it off the main thread.
        getRequestQueue(activity).add(request);
    }

    /** The server's JSON envelope carried by an error status, or null. */
    private static JSONObject envelopeOf(VolleyError error) {
        NetworkResponse networkResponse = error.networkResponse;
        // networkResponse is null when no response arrived at all, as on a timeout or with no
        // connection.
        if (networkResponse == null || networkResponse.data == null) {
            return null;
        }
        try {
            // The body is decoded as UTF-8 regardless of the response's charset header.
            JSONObject json = new JSONObject(new String(networkResponse.data, StandardCharsets.UTF_8));
            // Only objects with a statusCode key count as the envelope, so an unrelated JSON error
            // body still goes to onError.
            return json.has("statusCode") ? json : null;
        } catch (Exception e) {
            // A body that is not a JSON object also falls back to onError.
            return null;
        }
    }
}
