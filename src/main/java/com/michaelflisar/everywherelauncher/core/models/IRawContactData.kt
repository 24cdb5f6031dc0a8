/*
 * A marker type for raw contact records that can be passed as Serializable or Parcelable.
 */
package com.michaelflisar.everywherelauncher.core.models

import android.os.Parcelable

import java.io.Serializable

interface IRawContactData: Serializable, Parcelable
