/* Backend stand-in (see BackendServer): RTO offices. */
package com.prireto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class OfficeRoutes {
    static void register(BackendServer server) {
        // All offices as flat rows, each carrying its state, as RTOOfficeActivity reads them.
        server.route("get_rto_office_all.php", request -> {
            JsonArray offices = new JsonArray();
            for (JsonElement state : server.data("office_states.json", request).getAsJsonArray()) {
                for (JsonElement office : state.getAsJsonObject().getAsJsonArray("offices")) {
                    JsonObject row = office.getAsJsonObject().deepCopy();
                    row.add("state", state.getAsJsonObject().get("state"));
                    offices.add(row);
                }
            }
            return BackendServer.ok("rto_offices", offices);
        });
    }
}
