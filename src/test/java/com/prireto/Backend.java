/*
 * Shared helper for the Robolectric tests. start() resets process-wide state that the app keeps
 * between tests and makes sure one BackendServer runs on stubs/server/data. await() drives the
 * main looper until a condition holds. Tests call start() in @Before, before building any
 * activity, because it sets the GlobalReferenceEngine.siteUrl that the screens read.
 */
package com.prireto;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.prireto.server.BackendServer;
import com.prireto.utils.GlobalContext;
import com.prireto.utils.GlobalReferenceEngine;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in in-process once, points the app at it, and waits for replies. */
public class Backend {
    /**
     * Created by the first start() and kept for the rest of the JVM, so all test classes share one
     * server and port.
     */
    private static BackendServer server;
    /** GlobalReferenceEngine's settings as the app starts with them. */
    private static final Map<Field, Object> defaultSettings = new HashMap<>();

    /**
     * Starts the stand-in once and points the app at it, with the app's default settings (a test
     * or a start screen before may have changed them). GlobalContext and FileProvider keep what
     * the first test's application gave them, so they get this test's application first.
     */
    public static synchronized BackendServer start() throws Exception {
        // Only public, non-final fields are handled. The first call records each value and every
        // later call writes that value back, so the values recorded are the ones present before
        // any test had run.
        for (Field setting : GlobalReferenceEngine.class.getFields()) {
            if (!Modifier.isFinal(setting.getModifiers())) {
                if (defaultSettings.containsKey(setting)) {
                    setting.set(null, defaultSettings.get(setting));
                } else {
                    defaultSettings.put(setting, setting.get(null));
                }
            }
        }
        // Setting instance to null first lets initialize take this test's application.
        Field instance = GlobalContext.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        GlobalContext.initialize(RuntimeEnvironment.getApplication());
        // sCache is FileProvider's static cache of path strategies; clearing it makes them get
        // built again from the current application.
        Field providerPaths = FileProvider.class.getDeclaredField("sCache");
        providerPaths.setAccessible(true);
        ((Map<?, ?>) providerPaths.get(null)).clear();
        if (server == null) {
            server = new BackendServer(Paths.get("stubs/server/data")).start(0);
        }
        GlobalReferenceEngine.siteUrl = "http://localhost:" + server.port() + "/";
        return server;
    }

    /** Runs the main looper, frames included, until the condition holds, for at most ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Each pass advances the looper clock 20 ms and also sleeps 20 ms of real time so replies
        // from server threads can arrive; the condition is tested once more after the loop, so one
        // that turns true on the last pass still passes.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
