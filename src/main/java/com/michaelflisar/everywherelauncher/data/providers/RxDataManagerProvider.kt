/*
 * Holds the IRxDataManager implementation; reading instance before it is assigned makes lateinit
 * throw.
 */
package com.michaelflisar.everywherelauncher.data.providers

object RxDataManagerProvider {
    lateinit var instance: IRxDataManager
}
