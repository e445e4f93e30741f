/* Backend stand-in (see BackendServer): resale-value vehicle data and valuations. */
package com.prireto.server;

class ResaleRoutes {
    static void register(BackendServer server) {
    }
}
