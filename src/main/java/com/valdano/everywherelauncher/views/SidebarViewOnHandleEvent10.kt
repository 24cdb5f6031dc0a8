package com.valdano.everywherelauncher.views

import com.michaelflisar.everywherelauncher.prefs.PrefManager

/**
 * Reads the preference on every call, so changes apply without recreating this object.
 */
internal object SidebarViewOnHandleEvent10 : (() -> Boolean) {

  /**
   * Returns whether the application is currently in advanced debugging mode.
   */
  val isAdvancedDebugging: Boolean
    get() = PrefManager.prefs.advancedDebugging()

  override fun invoke() = isAdvancedDebugging
}
