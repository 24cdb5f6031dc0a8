package com.michaelflisar.everywherelauncher.core.interfaces.providers

import androidx.databinding.ViewDataBinding

/**
 * Show and dismiss take the same binding and data pair, with data typed Any.
 */
interface ISnackbarManager {
    fun showSnackbar(binding: ViewDataBinding, data: Any)
    fun dismissSnackbar(binding: ViewDataBinding, data: Any)
}
