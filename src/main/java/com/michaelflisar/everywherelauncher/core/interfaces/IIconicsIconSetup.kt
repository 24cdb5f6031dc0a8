package com.michaelflisar.everywherelauncher.core.interfaces

interface IIconicsIconSetup {

    /**
     * Both values are nullable and can be null independently.
     */
    val iconColor: Int?
    val iconSize: Int?
}
