/* Backend stand-in (see BackendServer): e-challans by RC or DL number. */
package com.prireto.server;

class ChallanRoutes {
    static void register(BackendServer server) {
    }
}
