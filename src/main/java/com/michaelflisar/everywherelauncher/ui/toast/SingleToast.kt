package com.michaelflisar.everywherelauncher.ui.toast

import android.widget.Toast
import com.michaelflisar.everywherelauncher.core.interfaces.providers.AppProvider

/**
 * Shows one toast at a time: a new message cancels the toast still on screen.
 */
object SingleToast {

    private var toast: Toast? = null

    fun show(text: String) {
        toast?.cancel()
        toast = Toast.makeText(AppProvider.app.getContext(), text, Toast.LENGTH_SHORT).also { it.show() }
    }
}
