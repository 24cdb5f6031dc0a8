/*
 * Error consumer for the filtering stream.
 */
package com.valdano.everywherelauncher.views

import com.michaelflisar.lumberjack.L

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object SidebarViewStartFiltering8 : Consumer<Throwable> {

  override fun accept(it: Throwable) = handleError(it)

  /**
   * Logs an error raised while filtering.
   */
  fun handleError(error: Throwable) {
    // Logs only when L.a() is true and a Timber tree is planted. Otherwise the error is dropped.
    if (L.a() && Timber.treeCount() > 0) {
      Timber.e(error)
    }
  }
}
