/* Backend stand-in (see BackendServer): car and bike brands, models, model details and variant details. */
package com.prireto.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Serves catalogue_bikes.json and catalogue_cars.json. Each holds brands and models; a model
 * carries its brandId, colours, variants and its specification and feature groups. A variant's
 * overview tab is built from the variant's and its model's own fields.
 */
class CatalogueRoutes {
    static void register(BackendServer server) {
        register(server, "bikes", "catalogue_bikes.json", "bikeModelName");
        register(server, "cars", "catalogue_cars.json", "carModelName");
    }

    private static void register(BackendServer server, String kind, String file, String nameKey) {
        server.route(kind + "/brands", request -> BackendServer.ok("data", server.data(file, request).getAsJsonObject().get("brands")));

        server.route(kind + "/models", request -> {
            JsonObject data = server.data(file, request).getAsJsonObject();
            JsonObject brand = byId(data.getAsJsonArray("brands"), request.query.get("brandId"));
            if (brand == null) {
                return BackendServer.notFound("No brand with id " + request.query.get("brandId"));
            }
            JsonArray models = new JsonArray();
            for (JsonElement element : data.getAsJsonArray("models")) {
                JsonObject model = element.getAsJsonObject();
                if (model.get("brandId").getAsInt() == brand.get("id").getAsInt()) {
                    JsonObject row = new JsonObject();
                    for (String key : new String[]{"id", nameKey, "imageUrl", "exShowroomPrice", "isBS6Compliant"}) {
                        row.add(key, model.get(key));
                    }
                    row.add("brandName", brand.get("brandName"));
                    models.add(row);
                }
            }
            return BackendServer.ok("data", models);
        });

        server.route(kind + "/model", request -> {
            JsonObject data = server.data(file, request).getAsJsonObject();
            JsonObject model = byId(data.getAsJsonArray("models"), request.query.get("modelId"));
            if (model == null) {
                return BackendServer.notFound("No model with id " + request.query.get("modelId"));
            }
            JsonObject details = model.deepCopy();
            details.remove("brandId");
            details.remove("specifications");
            details.remove("features");
            details.add("brandName", byId(data.getAsJsonArray("brands"), model.get("brandId").getAsString()).get("brandName"));
            return BackendServer.ok("details", details);
        });

        server.route(kind + "/variant", request -> {
            JsonObject data = server.data(file, request).getAsJsonObject();
            for (JsonElement element : data.getAsJsonArray("models")) {
                JsonObject model = element.getAsJsonObject();
                JsonObject variant = byId(model.getAsJsonArray("variants"), request.query.get("variantId"));
                if (variant != null) {
                    JsonObject brand = byId(data.getAsJsonArray("brands"), model.get("brandId").getAsString());
                    JsonObject details = new JsonObject();
                    details.add("overview", overview(kind, brand, model, nameKey, variant));
                    details.add("specifications", groups(model.getAsJsonObject("specifications")));
                    details.add("features", groups(model.getAsJsonObject("features")));
                    return BackendServer.ok("details", details);
                }
            }
            return BackendServer.notFound("No variant with id " + request.query.get("variantId"));
        });
    }

    /** The record whose id equals the given id, or null (also for a missing or non-numeric id). */
    private static JsonObject byId(JsonArray records, String id) {
        for (JsonElement record : records) {
            if (record.getAsJsonObject().get("id").getAsString().equals(id)) {
                return record.getAsJsonObject();
            }
        }
        return null;
    }

    /** Price, engine, the kind's own groups and the model's status, leaving out empty values. */
    private static JsonArray overview(String kind, JsonObject brand, JsonObject model, String nameKey, JsonObject variant) {
        JsonArray groups = new JsonArray();
        addGroup(groups, "Price", "Ex-showroom price", "₹ " + variant.get("variantPrice").getAsString());
        if (kind.equals("bikes")) {
            addGroup(groups, "Engine", "Displacement", variant.get("engineDisplacement").getAsString(),
                    "Max power", variant.get("maxPower").getAsString());
            addGroup(groups, "Weight", "Kerb weight", variant.get("kerbWeight").getAsString());
        } else {
            addGroup(groups, "Engine", "Displacement", variant.get("engineDisplacement").getAsString(),
                    "Fuel", variant.get("fuelType").getAsString());
            addGroup(groups, "Transmission", "Type", variant.get("transmissionType").getAsString());
        }
        addGroup(groups, "Model", "Brand", brand.get("brandName").getAsString(),
                "Model", model.get(nameKey).getAsString(),
                "Variant", variant.get("variantName").getAsString(),
                "Emission norm", model.get("isBS6Compliant").getAsBoolean() ? "BS6" : "BS4",
                "Status", model.get("isDiscontinued").getAsBoolean() ? "Discontinued" : "On sale");
        return groups;
    }

    /** Adds a group of name/value pairs; empty values are left out, and so is a group left empty. */
    private static void addGroup(JsonArray groups, String key, String... pairs) {
        JsonArray items = new JsonArray();
        for (int i = 0; i < pairs.length; i += 2) {
            if (!pairs[i + 1].isEmpty()) {
                items.add(item(pairs[i], pairs[i + 1]));
            }
        }
        if (items.size() > 0) {
            JsonObject group = new JsonObject();
            group.addProperty("key", key);
            group.add("items", items);
            groups.add(group);
        }
    }

    /** {"Group": {"Name": "Value"}} as [{"key": "Group", "items": [{"attrName", "attrValue"}]}]. */
    private static JsonArray groups(JsonObject stored) {
        JsonArray groups = new JsonArray();
        for (Map.Entry<String, JsonElement> group : stored.entrySet()) {
            JsonArray items = new JsonArray();
            for (Map.Entry<String, JsonElement> attribute : group.getValue().getAsJsonObject().entrySet()) {
                items.add(item(attribute.getKey(), attribute.getValue().getAsString()));
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("key", group.getKey());
            entry.add("items", items);
            groups.add(entry);
        }
        return groups;
    }

    private static JsonObject item(String name, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("attrName", name);
        item.addProperty("attrValue", value);
        return item;
    }
}
