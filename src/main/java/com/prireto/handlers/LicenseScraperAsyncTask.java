/*
 * Fetches a licence with two HTTP calls to a host and paths from GlobalReferenceEngine's settings,
 * then scrapes the result page's cells into a LicenseDetails. doInBackground first checks the
 * settings. It then calls request once for the form page and once to post the form, and uses cell
 * to find each field by its id. Exactly one of the three callbacks fires per run. An AsyncTask can
 * be executed only once, so each search needs a new task.
 */
package com.prireto.handlers;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import com.prireto.datamodels.LicenseDetails;
import com.prireto.utils.GlobalReferenceEngine;
import com.prireto.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a driving licence from the "local source", a web form: it opens the form's page, posts the
 * DL number and the date of birth under the field names the settings give, and reads the result
 * page. Run with {dlNumber, dob}; the callbacks fire on the background thread.
 */
public class LicenseScraperAsyncTask extends AsyncTask<String, Void, Void> {

    /**
     * onResponse gets the parsed details. onNotFound fires when the page has no licenseNo cell.
     * onError gets a message when settings are missing or any exception is thrown.
     */
    public interface IResponseCallback {
        void onResponse(LicenseDetails licenseDetails);

        void onError(String exception);

        void onNotFound();
    }

    /** The result page's cells, one per LicenseDetails field, each with the field's name as id. */
    private static final String[] FIELDS = {"licenseNo", "holderName", "dob", "dateOfIssue", "currentStatus",
            "lastTransactionAt", "validFrom", "validTo", "vehicleClass", "gender", "rtoCode"};

    private final IResponseCallback callback;

    /**
     * @param tag the loader passes an empty string; it is not used
     */
    public LicenseScraperAsyncTask(Activity activity, String tag, IResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(String... params) {
        String host = GlobalReferenceEngine.localSourceHostUrl;
        // The host, both paths and both field names must all be non-empty. Otherwise nothing is
        // sent and onError fires.
        if (Utils.isNullOrEmpty(host) || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceInitUrl)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceFinalUrl)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceField1)
                || Utils.isNullOrEmpty(GlobalReferenceEngine.licenseLocalSourceField2)) {
            callback.onError("The licence local source is not set");
            return null;
        }
        try {
            // The form's page is opened first, as a person would, then the form is posted.
            request(host + GlobalReferenceEngine.licenseLocalSourceInitUrl, null);
            // params[0] is the DL number and params[1] the date of birth. Each is URL-encoded so
            // that an & or = inside it cannot split the form. With fewer than two params this line
            // throws inside the try, and the task ends in onError.
            String form = GlobalReferenceEngine.licenseLocalSourceField1 + "=" + Uri.encode(params[0])
                    + "&" + GlobalReferenceEngine.licenseLocalSourceField2 + "=" + Uri.encode(params[1]);
            // Passing a form body makes this request a POST. Its page text feeds every cell lookup
            // below.
            String page = request(host + GlobalReferenceEngine.licenseLocalSourceFinalUrl, form);

            // A missing licenseNo cell means the page holds no licence, so the search is reported
            // as not found rather than as an error.
            if (cell(page, "licenseNo") == null) {
                callback.onNotFound();
                return null;
            }
            // The cells are collected into a JsonObject keyed by the FIELDS names so that Gson can
            // map them onto LicenseDetails by field name. A cell missing from the page goes in as
            // a JSON null.
            JsonObject values = new JsonObject();
            for (String field : FIELDS) {
                values.addProperty(field, cell(page, field));
            }
            callback.onResponse(new Gson().fromJson(values, LicenseDetails.class));
        } catch (Exception ex) {
            // Network failures, non-200 statuses from request and mapping errors all end here and
            // are reported by the exception's toString.
            callback.onError(ex.toString());
        }
        return null;
    }

    /** GETs the page, or POSTs the form when one is given; a status other than 200 throws. */
    private static String request(String url, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The finally block disconnects whether reading succeeds or throws.
        try {
            // A null form leaves the default GET. For a POST the body must be written before
            // getResponseCode, which sends the request.
            if (form != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " from " + url);
            }
            ByteArrayOutputStream page = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte chunks until read stops returning data.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    page.write(buffer, 0, n);
                }
            }
            // The page is decoded as UTF-8 whatever charset the server declares.
            return page.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    /** The text of the page's cell with the given id, or null when there is none. */
    private static String cell(String page, String id) {
        // The pattern finds the id attribute closed directly by >, then takes the text up to the
        // next <. For a cell written as id="licenseNo"> AB12 </td, the trimmed group is AB12.
        // Nested markup cuts the text at its first tag, and only the first match on the page
        // counts.
        Matcher matcher = Pattern.compile("id=\"" + id + "\">([^<]*)<").matcher(page);
        return matcher.find() ? matcher.group(1).trim() : null;
    }
}
