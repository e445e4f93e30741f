/* Backend stand-in (see BackendServer): RTO information, RTO questions and traffic signs. */
package com.prireto.server;

class RtoRoutes {
    static void register(BackendServer server) {
        server.route("rto/information", request -> BackendServer.ok("details", server.data("rto_information.json", request)));
        server.route("rto/questions", request -> BackendServer.ok("data", server.data("rto_questions.json", request)));
        server.route("rto/traffic-signs", request -> BackendServer.ok("data", server.data("traffic_signs.json", request)));
    }
}
