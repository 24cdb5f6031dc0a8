package com.michaelflisar.everywherelauncher.core.interfaces

interface IIconicsIconSetup {

    /**
     * Both resource ids are nullable and can be null independently.
     */
    val iconRes: Int?
    val colorRes: Int?
}
