/*
 * Reaches the system window manager through reflection. windowManagerData fetches the window
 * service binder from android.os.ServiceManager, turns it into an interface object with
 * asInterface on the first nested class of android.view.IWindowManager, and returns that class
 * paired with the object. setOverscan invokes setOverscan on that pair with a leading 0 before the
 * four edges. It reports the outcome as a boolean instead of throwing.
 */
package com.michaelflisar.everywherelauncher.ui.utils

import android.annotation.SuppressLint
import android.content.Context

import com.michaelflisar.lumberjack.L

import java.lang.reflect.InvocationTargetException

import timber.log.Timber

object WindowTool {

    /**
     * The getter is not cached, so each access repeats every lookup. It may throw the declared
     * reflection exceptions, and the IBinder cast throws if getService returns null.
     */
    @get:SuppressLint("PrivateApi")
    @get:Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    val windowManagerData: Pair<Any?, Any?>
        get() {
            val serviceManagerClass = Class.forName("android.os.ServiceManager")

            val service = serviceManagerClass
                    .getMethod("getService", String::class.java)
                    .invoke(null, Context.WINDOW_SERVICE)

            val serviceBinder = service as android.os.IBinder

            val windowManagerClass = Class.forName("android.view.IWindowManager")

            // The first declared member class is treated as the class holding the static
            // asInterface.
            val windowStubClass = windowManagerClass.classes[0]

            val asInterfaceObject = windowStubClass.getMethod("asInterface", android.os.IBinder::class.java).invoke(null, serviceBinder)

            return Pair(windowStubClass, asInterfaceObject)
        }

    fun setOverscan(left: Int, top: Int, right: Int, bottom: Int): Boolean {
        // Any exception, including one from the getter, lands in the catch and yields false.
        try {
            val windowManagerData = windowManagerData
            (windowManagerData.first as Class<*>).getMethod(
                    "setOverscan",
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
            ).invoke(windowManagerData.second, 0, left, top, right, bottom)

            return true
        } catch (e: Exception) {
            // Logging happens only when L.b() holds and a Timber tree is planted.
            if (L.b() && Timber.treeCount() > 0) Timber.d(e)
            return false
        }
    }
}
