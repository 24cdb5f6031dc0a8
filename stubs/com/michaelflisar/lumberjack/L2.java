// Stand-in for the maker's lumberjack library (Java API): printf-style log calls written through Timber.
package com.michaelflisar.lumberjack;

import android.util.Log;

import timber.log.Timber;

/**
 * Static loggers for Java callers. Messages are format strings with arguments ({@code %s}, {@code %d});
 * a line is written only when {@link L#getEnabled()} is on and a Timber tree is planted.
 * {@code a}, {@code b}, {@code d} and {@code log} write debug lines; {@code a(Throwable)}, {@code e},
 * {@code log(Throwable)} and {@code logError} write errors.
 */
public final class L2 {

    private L2() {
    }

    public static void a(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void a(Throwable t) {
        write(Log.ERROR, t, null);
    }

    public static void b(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void d(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void e(Throwable t) {
        write(Log.ERROR, t, null);
    }

    public static void log(String message, Object... args) {
        write(Log.DEBUG, null, message, args);
    }

    public static void log(Throwable t) {
        write(Log.ERROR, t, null);
    }

    public static void logError(String message, Object... args) {
        write(Log.ERROR, null, message, args);
    }

    private static void write(int priority, Throwable t, String message, Object... args) {
        if (!L.getEnabled() || Timber.treeCount() == 0)
            return;
        Timber.tag(L.callerTag());
        if (message == null)
            Timber.log(priority, t);
        else
            Timber.log(priority, t, message, args);
    }
}
