/* Backend stand-in (see BackendServer): resale-value vehicle data and valuations. */
package com.prireto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.TreeSet;

class ResaleRoutes {
    /** Price share per condition: FAIR, GOOD, VERY_GOOD and EXCELLENT, each a min and a max. */
    private static final String[] CONDITIONS = {"FAIR", "GOOD", "VERY_GOOD", "EXCELLENT"};
    private static final double[][] CONDITION_SHARES = {{0.80, 0.88}, {0.88, 0.95}, {0.95, 1.00}, {1.00, 1.06}};

    static void register(BackendServer server) {
        server.route("resale/vehicles", request -> vehicles(server.data("resale_vehicles.json", request).getAsJsonArray(), request));
        server.route("resale/valuation", request -> valuation(server.data("resale_vehicles.json", request).getAsJsonArray(), request.json()));
    }

    /**
     * No query: every brand with its vehicle type; brandId: its models; and modelId: the years its
     * variants were sold in, newest first; and year: the variants sold in that year.
     */
    private static BackendServer.Reply vehicles(JsonArray brands, BackendServer.Request request) {
        JsonArray data = new JsonArray();
        String brandId = request.query.get("brandId");
        if (brandId == null) {
            for (JsonElement brand : brands) {
                data.add(pick(brand.getAsJsonObject(), "vehicleType", "brandId", "brandName"));
            }
            return BackendServer.ok("data", data);
        }
        JsonObject brand = find(brands, "brandId", brandId);
        if (brand == null) {
            return BackendServer.notFound("No brand " + brandId);
        }
        String modelId = request.query.get("modelId");
        if (modelId == null) {
            for (JsonElement model : brand.getAsJsonArray("models")) {
                data.add(pick(model.getAsJsonObject(), "modelId", "modelName"));
            }
            return BackendServer.ok("data", data);
        }
        JsonObject model = find(brand.getAsJsonArray("models"), "modelId", modelId);
        if (model == null) {
            return BackendServer.notFound("No model " + modelId + " of brand " + brandId);
        }
        String year = request.query.get("year");
        if (year == null) {
            TreeSet<Integer> years = new TreeSet<>();
            for (JsonElement variant : model.getAsJsonArray("variants")) {
                for (int y = variant.getAsJsonObject().get("fromYear").getAsInt(); y <= variant.getAsJsonObject().get("toYear").getAsInt(); y++) {
                    years.add(y);
                }
            }
            for (int y : years.descendingSet()) {
                JsonObject entry = new JsonObject();
                entry.addProperty("year", String.valueOf(y));
                data.add(entry);
            }
            return BackendServer.ok("data", data);
        }
        for (JsonElement variant : model.getAsJsonArray("variants")) {
            if (soldIn(variant.getAsJsonObject(), year)) {
                data.add(pick(variant.getAsJsonObject(), "variantId", "variantName"));
            }
        }
        return data.size() == 0 ? BackendServer.notFound("No variant of model " + modelId + " in " + year) : BackendServer.ok("data", data);
    }

    /**
     * The value of the chosen variant: its new price, less 15 % in the first year and 10 % of the
     * rest each further year (a new one keeps 95 %), less 3 % per 10,000 km of the range's upper
     * end (at most 30 %); then a min and max share of that per condition, to the nearest 100.
     */
    private static BackendServer.Reply valuation(JsonArray brands, JsonObject body) {
        String type = text(body, "vehicle_type");
        JsonObject brand = find(brands, "brandId", text(body, "brand_id"));
        if (brand == null || !brand.get("vehicleType").getAsString().equalsIgnoreCase(type)) {
            return BackendServer.notFound("No " + type + " brand " + text(body, "brand_id"));
        }
        JsonObject model = find(brand.getAsJsonArray("models"), "modelId", text(body, "model_id"));
        JsonObject variant = model == null ? null : find(model.getAsJsonArray("variants"), "variantId", text(body, "variant_id"));
        String year = text(body, "year");
        String kmDriven = text(body, "km_driven");
        if (variant == null || !soldIn(variant, year) || kmDriven == null) {
            return BackendServer.notFound("No such model, variant or year");
        }
        int age = Math.max(0, LocalDate.now().getYear() - Integer.parseInt(year));
        double ageShare = age == 0 ? 0.95 : 0.85 * Math.pow(0.90, age - 1);
        String[] kmEnds = kmDriven.replace("+", "").split("-");
        double kmShare = Math.max(0.70, 1 - 0.03 * Integer.parseInt(kmEnds[kmEnds.length - 1].trim()) / 10000.0);
        double value = variant.get("newPrice").getAsInt() * ageShare * kmShare;

        JsonArray valuations = new JsonArray();
        for (int i = 0; i < CONDITIONS.length; i++) {
            JsonObject valuation = new JsonObject();
            valuation.addProperty("condition", CONDITIONS[i]);
            valuation.addProperty("minValue", Math.round(value * CONDITION_SHARES[i][0] / 100) * 100);
            valuation.addProperty("maxValue", Math.round(value * CONDITION_SHARES[i][1] / 100) * 100);
            valuations.add(valuation);
        }
        JsonObject data = new JsonObject();
        data.add("selectedBrand", pick(brand, "brandName"));
        data.add("selectedModel", pick(model, "modelName"));
        data.add("selectedYear", one("year", year));
        data.add("selectedVariant", pick(variant, "variantName"));
        data.add("selectedKmDriven", one("kmDriven", kmDriven));
        data.add("priceValuations", valuations);
        return BackendServer.ok("data", data);
    }

    private static JsonObject find(JsonArray records, String key, String id) {
        for (JsonElement record : records) {
            if (record.getAsJsonObject().get(key).getAsString().equals(id)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean soldIn(JsonObject variant, String year) {
        int y = Integer.parseInt(year);
        return y >= variant.get("fromYear").getAsInt() && y <= variant.get("toYear").getAsInt();
    }

    private static JsonObject pick(JsonObject record, String... keys) {
        JsonObject picked = new JsonObject();
        for (String key : keys) {
            picked.add(key, record.get(key));
        }
        return picked;
    }

    private static JsonObject one(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }

    private static String text(JsonObject body, String key) {
        return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsString() : null;
    }
}
