/* Backend stand-in (see BackendServer): fuel cities and prices. */
package com.prireto.server;

class FuelRoutes {
    static void register(BackendServer server) {
    }
}
