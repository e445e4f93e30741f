/* Backend stand-in (see BackendServer): e-challans by RC or DL number. */
package com.prireto.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class ChallanRoutes {
    static void register(BackendServer server) {
        // The challans of the record whose number and search type ("RC"/"DL") match the query.
        server.route("challan/details", request -> {
            String number = request.query.getOrDefault("registrationNo", "").trim();
            String type = request.query.getOrDefault("searchType", "");
            for (JsonElement element : server.data("challan_records.json", request).getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                if (record.get("registrationNo").getAsString().equalsIgnoreCase(number)
                        && record.get("searchType").getAsString().equalsIgnoreCase(type)) {
                    return BackendServer.ok("data", record.get("challans"));
                }
            }
            return BackendServer.notFound("No challans found for " + number);
        });
    }
}
