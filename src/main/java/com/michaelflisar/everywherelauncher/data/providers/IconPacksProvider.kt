/*
 * Holds the IIconPacks implementation; reading instance before it is assigned makes lateinit
 * throw.
 */
package com.michaelflisar.everywherelauncher.data.providers

object IconPacksProvider {

    lateinit var instance: IIconPacks
}
