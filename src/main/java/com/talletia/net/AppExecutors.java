package com.talletia.net;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs network work off the main thread, one task after another.
 */
public class AppExecutors {
    private static final Executor NETWORK_IO = Executors.newSingleThreadExecutor();

    public static void runNetworkIO(Runnable runnable) {
        NETWORK_IO.execute(runnable);
    }
}
