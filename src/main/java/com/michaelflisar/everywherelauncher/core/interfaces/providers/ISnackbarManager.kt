package com.michaelflisar.everywherelauncher.core.interfaces.providers

import androidx.databinding.ViewDataBinding

/**
 * Both take the same binding and data pair, with data typed Any.
 */
interface ISnackbarManager {
    fun showSnackbar(binding: ViewDataBinding, data: Any)
    fun showErrorSnackbar(binding: ViewDataBinding, data: Any)
}
