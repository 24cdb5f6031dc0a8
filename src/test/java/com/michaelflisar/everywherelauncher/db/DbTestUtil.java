package com.michaelflisar.everywherelauncher.db;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import static org.junit.Assert.fail;

/** Waits for the stores and the database: they work on Rx background threads. */
final class DbTestUtil {

    private DbTestUtil() {
    }

    /** The first value the observable emits that fits, or fails after 60 s. */
    static <T> T await(Observable<T> observable, Predicate<T> fits) {
        return observable.filter(fits).timeout(60, TimeUnit.SECONDS).blockingFirst();
    }

    /** Waits until the condition holds, or fails after 60 s. */
    static void awaitTrue(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                fail("condition not met within 60 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
