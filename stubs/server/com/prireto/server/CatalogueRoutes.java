/* Backend stand-in (see BackendServer): car and bike brands, models, model details and variant details. */
package com.prireto.server;

class CatalogueRoutes {
    static void register(BackendServer server) {
    }
}
