/* Backend stand-in (see BackendServer): vehicles by registration number and the pushed vehicle details. */
package com.prireto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class VehicleRoutes {
    /** Lookups of each registration number since the server started. */
    private static final Map<String, Integer> lookups = new ConcurrentHashMap<>();
    /** Details the app pushed, by registration number; they answer later lookups. */
    private static final Map<String, JsonObject> pushed = new ConcurrentHashMap<>();

    static void register(BackendServer server) {
        server.route("vehicle/details", request -> {
            String regNo = key(request.query.get("registrationNo"));
            JsonObject record = null;
            for (JsonElement vehicle : server.data("vehicle_details.json", request).getAsJsonArray()) {
                if (key(vehicle.getAsJsonObject().get("registrationNo").getAsString()).equals(regNo)) {
                    record = vehicle.getAsJsonObject();
                }
            }
            JsonObject details = pushed.containsKey(regNo) ? pushed.get(regNo) : record;
            if (regNo.isEmpty() || details == null) {
                return BackendServer.notFound("No vehicle found for " + regNo);
            }
            // The data's searchCount is the count before this run; every lookup adds one.
            int before = record != null && record.has("searchCount") ? record.get("searchCount").getAsInt() : 0;
            details = details.deepCopy();
            details.addProperty("searchCount", before + lookups.merge(regNo, 1, Integer::sum));
            return BackendServer.ok("details", details);
        });
        server.route("vehicle/log", request -> {
            JsonObject body = request.json();
            String regNo = key(body.has("registrationNo") ? body.get("registrationNo").getAsString() : null);
            if (regNo.isEmpty() || !body.has("details")) {
                return BackendServer.envelope(400, "registrationNo and details are required", null, null);
            }
            JsonObject details = JsonParser.parseString(SettingsRoutes.decrypt(server, request, body.get("details").getAsString())).getAsJsonObject();
            details.remove("searchCount");
            pushed.put(regNo, details);
            return BackendServer.ok("details", details);
        });
    }

    /** A registration number as stored: letters and digits only, upper case. */
    private static String key(String regNo) {
        return regNo == null ? "" : regNo.replaceAll("[^A-Za-z0-9]", "").toUpperCase(Locale.ROOT);
    }
}
