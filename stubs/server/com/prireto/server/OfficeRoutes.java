/* Backend stand-in (see BackendServer): RTO offices. */
package com.prireto.server;

class OfficeRoutes {
    static void register(BackendServer server) {
    }
}
