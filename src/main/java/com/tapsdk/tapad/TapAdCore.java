/*
 * Installs a process-wide RxJava error handler once, so that errors with no subscriber left to
 * receive them are logged through TapADLogger. An error handler the app has already set is kept.
 * The flag and the synchronized method make repeated or concurrent calls do this work at most
 * once.
 */
package com.tapsdk.tapad;

import com.tapsdk.tapad.internal.utils.TapADLogger;

import io.reactivex.plugins.RxJavaPlugins;

/**
 * The SDK's core set-up that the background reports rely on, done once per process: an error of a
 * report that nobody waits for is logged instead of crashing the app.
 */
public class TapAdCore {
    private static boolean initialized;

    public static synchronized void ensureInit() {
        if (initialized) {
            return;
        }
        if (RxJavaPlugins.getErrorHandler() == null) {
            RxJavaPlugins.setErrorHandler(error -> TapADLogger.e("undelivered error: " + error));
        }
        initialized = true;
    }
}
