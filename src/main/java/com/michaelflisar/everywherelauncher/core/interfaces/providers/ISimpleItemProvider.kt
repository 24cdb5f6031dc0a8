/*
 * Declares item loading for adapters. Each load method takes a reload flag and returns an RxJava
 * Single of an untyped List<Any>. createItem builds one IFastAdapterItem from a filter string.
 */
package com.michaelflisar.everywherelauncher.core.interfaces.providers

import com.michaelflisar.everywherelauncher.core.interfaces.adapter.IFastAdapterItem
import io.reactivex.Single

interface ISimpleItemProvider {
    fun loadItems(reload: Boolean): Single<List<Any>>
    fun loadContactItems(reload: Boolean): Single<List<Any>>
    fun loadAppItems(reload: Boolean): Single<List<Any>>
    fun loadShortcutItems(reload: Boolean): Single<List<Any>>
    fun loadWidgetItems(reload: Boolean): Single<List<Any>>

    fun createItem(filter: String): IFastAdapterItem
}
