/* Backend stand-in (see BackendServer): vehicles by registration number and the pushed vehicle details. */
package com.prireto.server;

class VehicleRoutes {
    static void register(BackendServer server) {
    }
}
