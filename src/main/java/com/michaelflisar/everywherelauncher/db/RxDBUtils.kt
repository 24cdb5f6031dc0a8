/*
 * Provides RxJava transformers that open and close a DBManagerImpl transaction as values pass
 * through a stream, one that trims the leading item from a folder's item list, and helpers that
 * wrap items in a Single. Transaction steps run inside map, so they happen once for each emitted
 * value and leave the value unchanged. A chain is expected to apply a begin transformer before the
 * database work and endTransactionSingle after it, so that begin and end pair up on the same path.
 */
package com.michaelflisar.everywherelauncher.db

import com.michaelflisar.everywherelauncher.db.enums.FolderBaseStyle
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderItem
import com.michaelflisar.everywherelauncher.db.interfaces.IFolderOrSidebarItem
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBFolder
import com.michaelflisar.everywherelauncher.db.interfaces.models.IDBWidget
import com.michaelflisar.everywherelauncher.prefs.PrefManager

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer

object RxDBUtils
{

    // ---------------------
    // transformators
    // ---------------------

    fun <T : Any>  beginTransaction(info: String) = ObservableTransformer<T, T> {
        it.map {
            DBManagerImpl.beginTransaction(info + " | " + Thread.currentThread())
            it
        }
    }

    fun <T : Any>  beginTransactionSingle(info: String) = SingleTransformer<T, T> {
        it.map {
            DBManagerImpl.beginTransaction(info + " | " + Thread.currentThread())
            it
        }
    }

    // Commits by passing true when the value arrives. The doOnError sits after the map, so it
    // catches an upstream error or a failure in the commit itself, and then ends the transaction
    // with false.
    fun <T : Any>  endTransactionSingle(info: String) = SingleTransformer<T, T> {
        it.map {
            DBManagerImpl.endTransaction(info + " | " + Thread.currentThread(), true)
            it
        }
            .doOnError {
                DBManagerImpl.endTransaction(info + " | " + Thread.currentThread(), false)
            }
    }

    // Drops index 0 only when the list is non-empty, the folder's base style is Action, and the
    // preference check passes. With sidebarNotInHub false, the first item is always removed for
    // Action folders. With it true, the item is removed only when
    // showActionFolderItemInActionFolder is off.
    fun removeMainIfNecessary(folder: IDBFolder, sidebarNotInHub: Boolean = true) = ObservableTransformer<List<IFolderItem>, List<IFolderItem>> {
        it.flatMap { ituple ->
            Observable.just(ituple)
                    .map { tuple ->
                        if (tuple.size > 0 &&
                                folder.defaultStyle.baseStyle == FolderBaseStyle.Action
                                && (!sidebarNotInHub || !PrefManager.getPreferenceManager().showActionFolderItemInActionFolder()))
                            tuple.toMutableList().apply {
                                removeAt(0)
                            }.toList()
                        else
                            tuple
                    }
        }
    }

    // Rebuilds each emitted list so that it keeps only the widgets whose sticky is false.
    // flatMapSingle collects the filtered items into a new list for each emission.
    private val removeStickyWidgets = ObservableTransformer<List<IDBWidget>, List<IDBWidget>> {
        // sticky must not be null, because !! throws for such a widget.
        it.flatMapSingle {
            Observable.fromIterable(it)
                    .filter { !it.sticky!! }
                    .toList()
        }
    }

    // ---------------------
    // helper
    // ---------------------

    fun <T : IFolderOrSidebarItem> toSingleItem(item: T) = Single.just<T>(item)

    fun <T : IFolderOrSidebarItem> toSingleItems(items: List<T>) = Single.just<List<T>>(items)
}
