/*
 * Nests the Mode enum, which lists five icon display modes from Default to StrikeThrough.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.images

interface ISpecialIcon {
    enum class Mode {
        Default,
        Cutout,
        Toggle,
        ToggleHorizontal,
        StrikeThrough
    }
}
