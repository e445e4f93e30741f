/* Backend stand-in (see BackendServer): driving licences, their local-source pages and the pushed licence details. */
package com.prireto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class LicenseRoutes {
    /** The local-source form's field names. */
    static final String FIELD_DL_NO = "licence_number";
    static final String FIELD_DOB = "date_of_birth";

    /** Pushed (logged) details by licence number, kept in memory. */
    private static final Map<String, List<JsonObject>> logged = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.route("license/details", request -> {
            JsonObject record = find(server, request, request.query.get("dlNo"), request.query.get("dob"));
            return record != null ? BackendServer.ok("details", record) : BackendServer.notFound("No licence matches this number and date of birth");
        });
        server.route("license/log", request -> {
            JsonObject pushed = request.json();
            pushed.add("details", JsonParser.parseString(SettingsRoutes.decrypt(server, request, pushed.get("details").getAsString())));
            String licenseNo = pushed.has("licenseNo") ? pushed.get("licenseNo").getAsString() : "";
            List<JsonObject> entries = logged.computeIfAbsent(licenseNo, key -> new ArrayList<>());
            synchronized (entries) {
                entries.add(pushed);
                JsonObject reply = new JsonObject();
                reply.addProperty("licenseNo", licenseNo);
                reply.addProperty("logged", entries.size());
                reply.add("details", pushed.get("details"));
                return BackendServer.ok("data", reply);
            }
        });
        server.route("license/source/form", request -> BackendServer.html("<html><body><h1>Driving licence status</h1>"
                + "<form method=\"post\" action=\"result\">"
                + "<label>Driving licence number <input name=\"" + FIELD_DL_NO + "\"></label>"
                + "<label>Date of birth <input name=\"" + FIELD_DOB + "\" placeholder=\"dd-MM-yyyy\"></label>"
                + "<input type=\"submit\" value=\"Check status\"></form></body></html>"));
        server.route("license/source/result", request -> {
            JsonObject form = request.json();
            JsonObject record = find(server, request, text(form, FIELD_DL_NO), text(form, FIELD_DOB));
            if (record == null) {
                return BackendServer.html("<html><body><p class=\"error\">No DL details found.</p></body></html>");
            }
            StringBuilder page = new StringBuilder("<html><body><table>");
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                page.append("<tr><td>").append(field.getKey()).append("</td><td id=\"").append(field.getKey())
                        .append("\">").append(field.getValue().getAsString()).append("</td></tr>");
            }
            return BackendServer.html(page.append("</table></body></html>").toString());
        });
    }

    private static String text(JsonObject object, String name) {
        return object.has(name) ? object.get(name).getAsString() : null;
    }

    /** The record with this licence number (any case) and date of birth, or null. */
    private static JsonObject find(BackendServer server, BackendServer.Request request, String dlNo, String dob) throws IOException {
        for (JsonElement element : server.data("license_records.json", request).getAsJsonArray()) {
            JsonObject record = element.getAsJsonObject();
            if (record.get("licenseNo").getAsString().equalsIgnoreCase(dlNo) && record.get("dob").getAsString().equals(dob)) {
                return record;
            }
        }
        return null;
    }
}
