package com.prireto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalReferenceEngine;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in in-process once, points the app at it, and waits for replies. */
public class Backend {
    private static BackendServer server;

    public static synchronized BackendServer start() throws Exception {
        if (server == null) {
            server = new BackendServer(Paths.get("stubs/server/data")).start(0);
        }
        GlobalReferenceEngine.siteUrl = "http://localhost:" + server.port() + "/";
        return server;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
