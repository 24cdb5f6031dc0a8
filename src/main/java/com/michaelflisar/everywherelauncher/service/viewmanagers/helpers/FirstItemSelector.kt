/*
 * Turns a list into a stream holding only its first element; an empty list makes items[0] throw.
 */
package com.michaelflisar.everywherelauncher.service.viewmanagers.helpers

import com.mikepenz.fastadapter.IItem
import io.reactivex.Observable
import io.reactivex.functions.Function

internal object FirstItemSelector : Function<List<IItem<*>>, Observable<IItem<*>>> {
    override fun apply(items: List<IItem<*>>): Observable<IItem<*>> = Observable.fromArray(items[0])
}
