/*
 * Holds the app-wide ICoreModelCreator; assign instance before any read.
 */
package com.michaelflisar.everywherelauncher.core.models.providers

object CoreModelCreatorProvider {

    lateinit var instance: ICoreModelCreator

}
