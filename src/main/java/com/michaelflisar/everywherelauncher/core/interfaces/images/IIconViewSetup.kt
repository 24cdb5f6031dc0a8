/*
 * Declares an empty interface, so implementers gain only the type and no members.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.images

interface IIconViewSetup
