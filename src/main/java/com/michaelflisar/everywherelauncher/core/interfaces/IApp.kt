/*
 * A Parcelable app whose name and package may both be null.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import android.os.Parcelable

interface IApp : Parcelable {
    val appName: String?
    val packageName: String?
}
