/*
 * Singleton object named for request codes that declares no members.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.constants

object RequestCodes {
}
