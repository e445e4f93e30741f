/* Backend stand-in (see BackendServer): the app's settings, and the key that opens the details the app pushes. */
package com.prireto.server;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

class SettingsRoutes {
    static void register(BackendServer server) {
        server.route("app/settings", request -> BackendServer.ok("data", server.data("app_settings.json", request)));
    }

    /** Opens a pushed details value, encrypted by the app with the settings' dataAccessKey. */
    static String decrypt(BackendServer server, BackendServer.Request request, String encrypted) throws Exception {
        String key = server.data("app_settings.json", request).getAsJsonObject().get("dataAccessKey").getAsString();
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
    }
}
