/* Backend stand-in (see BackendServer): driving licences, their local-source pages and the pushed licence details. */
package com.prireto.server;

class LicenseRoutes {
    static void register(BackendServer server) {
    }
}
