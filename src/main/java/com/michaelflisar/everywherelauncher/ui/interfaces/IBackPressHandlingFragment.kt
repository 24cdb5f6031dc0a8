/*
 * Lets a fragment report whether it takes back presses; onBackPressed returns false by default.
 */
package com.michaelflisar.everywherelauncher.ui.interfaces

interface IBackPressHandlingFragment {
    fun canHandleBackPress() : Boolean
    fun onBackPressed() : Boolean { return false }
}
