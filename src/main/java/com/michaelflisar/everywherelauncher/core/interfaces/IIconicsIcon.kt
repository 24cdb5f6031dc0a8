/*
 * A Parcelable icon that is identified only by its name string.
 */
package com.michaelflisar.everywherelauncher.core.interfaces

import android.os.Parcelable

interface IIconicsIcon : Parcelable {

    val name: String
}
