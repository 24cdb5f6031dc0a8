// Stand-in for the maker's dialogs library: BaseDialogEvent, the result a dialog sends to its caller.
package com.michaelflisar.dialogs.events

import android.os.Bundle
import com.michaelflisar.dialogs.classes.SimpleBaseDialogSetup

/**
 * [setupOrExtra] is the setup of the dialog that sends the event (its extra travels with the event)
 * or directly the extra bundle; [extraData], when given, is used as the extra instead.
 */
open class BaseDialogEvent @JvmOverloads constructor(setupOrExtra: Any?, val id: Int, extraData: Bundle? = null) {

    val setup: SimpleBaseDialogSetup? = setupOrExtra as? SimpleBaseDialogSetup

    val extra: Bundle? = extraData ?: (setupOrExtra as? Bundle) ?: setup?.extra

    /** The dialog id. */
    fun e(): Int = id

    /** The dialog id, as the request code. */
    fun c(): Int = id

    /** The caller's extra bundle. */
    fun d(): Bundle? = extra

    /** The caller's extra bundle. */
    fun b(): Bundle? = extra

    /** A value of the extra bundle. */
    fun c(key: String): Any? = extra?.get(key)

    /** Whether the extra bundle holds [key]. */
    fun f(key: String): Boolean = extra?.containsKey(key) ?: false

    /** A value of the extra bundle, or [default] when it holds no such key. */
    @Suppress("UNCHECKED_CAST")
    fun <T> a(key: String, default: T): T? = if (extra?.containsKey(key) == true) extra.get(key) as T? else default

    @Suppress("UNCHECKED_CAST")
    fun <T> getExtra(key: String): T? = extra?.get(key) as T?

    @Suppress("UNCHECKED_CAST")
    fun <T> getParam(key: String): T? = extra?.get(key) as T?

    override fun toString(): String = "${javaClass.simpleName}(id=$id, extra=$extra)"
}
