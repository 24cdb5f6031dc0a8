/*
 * Holds the shared IIDGenerator; reading instance before assignment throws.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

object IDGeneratorProvider {

    lateinit var instance: IIDGenerator

}
