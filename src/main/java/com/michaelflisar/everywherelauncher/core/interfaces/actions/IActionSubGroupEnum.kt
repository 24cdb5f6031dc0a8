/*
 * A named sub group that can be shown through the adapter and is Parcelable, so it fits in Bundles
 * and Intents.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.actions

import android.os.Parcelable

import com.michaelflisar.everywherelauncher.core.interfaces.INameProvider
import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItemProvider

interface IActionSubGroupEnum : INameProvider, IFastAdapterItemProvider, Parcelable
