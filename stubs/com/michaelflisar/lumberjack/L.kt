// Stand-in for the maker's lumberjack library (Kotlin API): switchable, lazily built log lines written through Timber.
package com.michaelflisar.lumberjack

import android.util.Log
import timber.log.Timber

/**
 * Logging front end. Every check answers from [enabled]; messages are built (lambda called) only when
 * logging is on and at least one Timber tree is planted. Lines are tagged with the calling class, or
 * with the tag given through [tag] / [e].
 *
 * The callers also use the compiled member names: [a] / [b] hand back this logger, `a()` / `b()` are the
 * enabled checks, `a { }` / `c { }` / [logIf] give this logger or null, `e(tag)` gives a tagged logger.
 */
object L {

    /** The switch every enabled check reads. */
    @JvmStatic
    var enabled: Boolean = true

    @get:JvmName("isEnabledProperty")
    val isEnabled: Boolean
        get() = enabled

    @JvmField
    val a: L = this
    @JvmField
    val b: L = this

    fun isEnabled(): Boolean = enabled
    fun isLoggingEnabled(): Boolean = enabled
    fun a(): Boolean = enabled
    fun b(): Boolean = enabled

    /** This logger when logging is on and [check] holds, else null. */
    fun logIf(check: () -> Boolean): L? = if (enabled && check()) this else null
    fun a(check: () -> Boolean): L? = logIf(check)
    fun c(check: () -> Boolean): L? = logIf(check)

    /** A logger whose lines carry [tag]. */
    fun tag(tag: String): TaggedLogger = TaggedLogger(tag)
    fun e(tag: String): TaggedLogger = tag(tag)

    fun v(message: () -> String) = log(Log.VERBOSE, null, null, message)
    fun d(message: () -> String) = log(Log.DEBUG, null, null, message)
    fun i(message: () -> String) = log(Log.INFO, null, null, message)
    fun w(message: () -> String) = log(Log.WARN, null, null, message)
    fun e(t: Throwable? = null, message: () -> String) = log(Log.ERROR, null, t, message)

    /** `L { "..." }`: a line at error level (callers use it for cases that should never happen). */
    operator fun invoke(message: () -> String) = log(Log.ERROR, null, null, message)

    fun d(t: Throwable?) = log(Log.DEBUG, null, t, null)
    fun e(t: Throwable?) = log(Log.ERROR, null, t, null)

    internal fun canLog(): Boolean = enabled && Timber.treeCount() > 0

    internal fun log(priority: Int, tag: String?, t: Throwable?, message: (() -> String)?) {
        if (!canLog())
            return
        Timber.tag(tag ?: callerTag())
        val msg = message?.invoke()
        if (msg == null)
            Timber.log(priority, t)
        else
            Timber.log(priority, t, "%s", msg)
    }

    /** Simple name of the first class on the stack outside this library. */
    @JvmStatic
    fun callerTag(): String {
        for (element in Throwable().stackTrace) {
            val cls = element.className
            if (!cls.startsWith("com.michaelflisar.lumberjack.")) {
                var name = cls.substringAfterLast('.')
                // anonymous and lambda classes: keep the outer class name
                name = name.substringBefore('$')
                return if (name.length > 23 && android.os.Build.VERSION.SDK_INT < 26) name.substring(0, 23) else name
            }
        }
        return "L"
    }

    /** Logger bound to one tag; `b()` is the enabled check (and tags the next Timber line), `c { }` gives it or null, `d { }` and (for Java) `a { }` log a debug line. */
    class TaggedLogger internal constructor(val tag: String) {

        fun b(): Boolean {
            if (!enabled)
                return false
            // the caller logs through Timber right after this check: that line gets this tag
            Timber.tag(tag)
            return true
        }

        fun c(check: () -> Boolean): TaggedLogger? = if (enabled && check()) this else null

        /** Debug line (the name Java callers use). */
        fun a(message: () -> String) = log(Log.DEBUG, tag, null, message)

        fun d(message: () -> String) = log(Log.DEBUG, tag, null, message)
    }
}
