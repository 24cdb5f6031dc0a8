/*
 * Write-ahead logging choices: leave it unchanged, enable it conditionally, force it, or disable
 * it.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.enums

enum class DBMode {
    Unchanged,
    EnableWALInHelperIfWALMode,
    ForceWAL,
    ForceDisableWAL
}
