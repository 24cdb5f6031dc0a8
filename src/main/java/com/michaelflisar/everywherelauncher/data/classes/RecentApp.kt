/*
 * Holds only the package name of a recent app.
 */
package com.michaelflisar.everywherelauncher.data.classes

class RecentApp(val packageName: String)
