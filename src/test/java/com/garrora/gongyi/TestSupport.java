package com.garrora.gongyi;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test helper: starts the stand-in servers of stubs/servers.txt once per JVM and waits on the main looper. */
public final class TestSupport {
    private TestSupport() {}

    /** Each stand-in's start() points its setting (a system property) at itself. */
    public static synchronized void startServers() throws Exception {
        if (Boolean.getBoolean("test.servers.started")) return;
        Path list = Paths.get("stubs/servers.txt");
        for (String line : Files.readAllLines(list)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            Class.forName(line).getMethod("start").invoke(null);
        }
        System.setProperty("test.servers.started", "true");
    }

    /**
     * Idles the main looper until the condition holds (background work posts back to it), or fails after the timeout,
     * given for a fast machine and tripled for slower ones.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + 3 * timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in " + timeoutMillis + " ms");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }
}
