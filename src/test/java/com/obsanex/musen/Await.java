package com.obsanex.musen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * Robolectric's main looper is paused: this runs it, with short sleeps for the app's worker threads
 * (xUtils, OkHttp, timers), until a condition holds, for 30 s at most (a first request in a
 * busy JVM loads and instruments many classes).
 */
public final class Await {
    private Await() {
    }

    public static void until(String what, Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            Thread.sleep(20);
        }
    }
}
