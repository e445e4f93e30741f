/* Backend stand-in (see BackendServer): fuel cities and prices. */
package com.prireto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

class FuelRoutes {
    static void register(BackendServer server) {
        // Every city, grouped under its state in the order the states first appear.
        server.route("fuel/cities", request -> {
            Map<String, JsonArray> byState = new LinkedHashMap<>();
            for (JsonElement city : server.data("fuel_cities.json", request).getAsJsonArray()) {
                String state = city.getAsJsonObject().get("stateName").getAsString();
                byState.computeIfAbsent(state, s -> new JsonArray()).add(city);
            }
            JsonArray states = new JsonArray();
            byState.forEach((state, cities) -> {
                JsonObject group = new JsonObject();
                group.addProperty("name", state);
                group.add("cityList", cities);
                states.add(group);
            });
            return BackendServer.ok("data", states);
        });
        // Today's prices of the city whose id is the cityId parameter.
        server.route("fuel/prices", request -> {
            String cityId = request.query.get("cityId");
            JsonObject city = find(server.data("fuel_cities.json", request), "id", cityId);
            JsonObject price = find(server.data("fuel_prices.json", request), "cityId", cityId);
            if (city == null || price == null) {
                return BackendServer.notFound("No fuel prices for city id " + cityId);
            }
            JsonObject data = new JsonObject();
            data.addProperty("city", city.get("cityName").getAsString());
            data.addProperty("state", city.get("stateName").getAsString());
            data.add("petrol", price.get("petrol"));
            data.add("diesel", price.get("diesel"));
            return BackendServer.ok("data", data);
        });
    }

    private static JsonObject find(JsonElement records, String key, String value) {
        for (JsonElement record : records.getAsJsonArray()) {
            if (record.getAsJsonObject().get(key).getAsString().equals(value)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }
}
