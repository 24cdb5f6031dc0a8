/*
 * Attaches a view to, or detaches it from, the WindowManager obtained from the view's own context.
 * Each call catches one exception: a BadTokenException on add falls back to updateViewLayout with
 * the same params, and an IllegalArgumentException on remove is swallowed after an optional debug
 * log.
 */
package com.michaelflisar.everywherelauncher.service.extensions

import android.content.Context
import android.view.View
import android.view.WindowManager

import com.michaelflisar.lumberjack.L

import timber.log.Timber

fun View.attachToWindowManager(lp: WindowManager.LayoutParams) {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    try {
        windowManager.addView(this, lp)
    } catch (e: WindowManager.BadTokenException) {
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("attachToWindowManager skipped - trying to update LayoutParams...")
        }
        windowManager.updateViewLayout(this, lp)
    }
}

fun View.detachFromWindowManager() {
    val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    try {
        windowManager.removeView(this)
    } catch (ex: IllegalArgumentException) {
        if (L.b.b() && Timber.treeCount() > 0) {
            Timber.d("detachFromWindowManager skipped")
        }
    }
}
